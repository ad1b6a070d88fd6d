// Stand-in for the Google Mobile Ads API (com.google.android.gms.ads), which no registry here
// serves in the version the code uses: the media of a native ad.
package com.google.android.gms.ads

interface MediaContent
