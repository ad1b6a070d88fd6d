// Stand-in for the Google Mobile Ads API (com.google.android.gms.ads), which no registry here
// serves in the version the code uses: the errors that ad loads report.
package com.google.android.gms.ads

open class AdError(val code: Int, val message: String, val domain: String)

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain)
