/*
 * Maps each WidgetSize to a fixed analytics label that does not depend on the enum constant names.
 */
@file:JvmName("WidgetSizeKt")

package co.cyranex.cyranex.features.widgets.cyranexWidget.domain

val WidgetSize.analyticsName
    get() =
        when(this){
            WidgetSize.Small -> "Small"
            WidgetSize.Medium -> "Medium"
            WidgetSize.Large -> "Large"
        }
