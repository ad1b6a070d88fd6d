/*
 * Resolves INotificationUtils from the Katana context on each invoke, keyed by class and optional
 * name with isInternal forwarded, so callers can put off the lookup until first use.
 */
package co.cyranex.cyranex.features.widgets.cyranexWidget.domain

import co.cyranex.cyranex.services.notifications.INotificationUtils

import org.rewedigital.katana.ComponentContext
import org.rewedigital.katana.Key

internal class NotificationUtilsLookup(private val context: ComponentContext, private val name: Any?, private val isInternal: Boolean) : () -> INotificationUtils {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): INotificationUtils = context.findInstanceOrThrow(Key.of(INotificationUtils::class.java, name), isInternal).value as INotificationUtils
}
