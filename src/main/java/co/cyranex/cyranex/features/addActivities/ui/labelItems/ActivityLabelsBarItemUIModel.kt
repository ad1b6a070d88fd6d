/*
 * Holds an activity label's id, name, icon URL and changeable selection flag, which starts false.
 */
package co.cyranex.cyranex.features.addActivities.ui.labelItems

class ActivityLabelsBarItemUIModel(
    val labelId: String,
    val name : String,
    val iconUrl : String,
    var isSelected: Boolean = false
)
