/*
 * Records a widget's size as whole grid cells, width and height.
 */
package co.cyranex.cyranex.features.widgets.cyranexWidget.domain

class WidgetCellSize(val widthInCells: Int, val heightInCells: Int) {
    fun toAnalyticsValue(): String {
        // Width comes first, so 4 wide by 2 high yields "4*2".
        return "$widthInCells*$heightInCells"
    }
}
