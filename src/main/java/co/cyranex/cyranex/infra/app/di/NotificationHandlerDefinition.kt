/*
 * Registers a notification handler that needs nothing from the container. Each call to invoke
 * ignores the ProviderDsl argument and constructs a new NotificationHandler.
 */
package co.cyranex.cyranex.infra.app.di

import co.cyranex.cyranex.services.notifications.domain.INotificationHandler
import co.cyranex.cyranex.services.notifications.domain.NotificationHandler
import org.rewedigital.katana.dsl.ProviderDsl

internal object NotificationHandlerDefinition : (ProviderDsl) -> INotificationHandler {
  override fun invoke(singleton: ProviderDsl): INotificationHandler {
    return NotificationHandler()
  }
}
