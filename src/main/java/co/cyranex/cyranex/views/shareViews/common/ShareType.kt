/*
 * Lists the share formats, each paired with the string reported to analytics.
 */
package co.cyranex.cyranex.views.shareViews.common

enum class ShareType(val analyticsValue: String){
    Card("card"),
    Timeline("timeline")
}
