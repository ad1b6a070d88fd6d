// Stand-in for com.PinkiePie, which is no library: the code calls PinkiePie.DianePie() where an ad
// load would be; it does nothing, as there is no ad server.
package com

object PinkiePie {
    @JvmStatic
    fun DianePie() {}
}
