/*
 * Pairs a widget's background opacity, held as an Int, with its AppTheme.
 */
package co.cyranex.cyranex.features.widgets.cyranexWidget.domain

import co.cyranex.cyranex.services.appTheme.domain.AppTheme

class WidgetAttributesLegacy(
    val backgroundOpacity: Int,
    val theme: AppTheme,
)
