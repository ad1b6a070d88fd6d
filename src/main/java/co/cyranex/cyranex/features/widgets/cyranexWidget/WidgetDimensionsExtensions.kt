/*
 * Converts widget dimensions into a cell-based size by handing the whole dimensions object to two
 * WidgetUtils helpers, one for each axis.
 */
package co.cyranex.cyranex.features.widgets.cyranexWidget

import co.cyranex.cyranex.features.widgets.cyranexWidget.domain.WidgetCellSize
import co.cyranex.cyranex.features.widgets.cyranexWidget.domain.WidgetDimensions
import co.cyranex.cyranex.features.widgets.cyranexWidget.domain.WidgetUtils

fun WidgetDimensions.toWidgetCellSize() =
    WidgetCellSize(
        widthInCells = WidgetUtils.getWidthInCells(this),
        heightInCells = WidgetUtils.getHeightInCells(this)
    )
