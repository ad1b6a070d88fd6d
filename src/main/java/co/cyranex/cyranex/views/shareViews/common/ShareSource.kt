/*
 * Names where a share starts, each paired with a lowercase analytics string.
 */
package co.cyranex.cyranex.views.shareViews.common

enum class ShareSource(val analyticsValue: String){
    ActivityDetails("activityDetails"),
    Forecast("forecast"),
    Activities("activities")
}
