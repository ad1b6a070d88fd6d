// Stand-in for the Google Mobile Ads API (com.google.android.gms.ads), which no registry here
// serves in the version the code uses: an ad request, which carries nothing here.
package com.google.android.gms.ads

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}
