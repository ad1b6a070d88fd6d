package co.cyranex.cyranex.features.weatherForecast.weatherForecastReorder.domain

import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import co.cyranex.cyranex.services.user.domain.IUserUseCase
import co.cyranex.core.extensions.getStackTraceString
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error
import co.cyranex.core.serialization.JsonSerializer
import co.cyranex.core.serialization.KotlinXJsonSerializerProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlin.coroutines.CoroutineContext

/**
 * The cards the app places itself, which the user's order leaves out: an embedded in-app message
 * right under the realtime card, and the in-app purchase card at the end of the feed.
 */
private val PREDEFINED_POSITIONED_COMPONENTS = listOf(
    WeatherForecastFeedOrderComponent(
        ForecastFeedComponent.EmbeddedInAppMessage,
        afterComponent = ForecastFeedComponent.ForecastRealtime.apiName
    ),
    WeatherForecastFeedOrderComponent(ForecastFeedComponent.IAPTableCard),
)

class WeatherForecastOrderUseCase(
    private val userUseCase: IUserUseCase,
    private val defaultDispatcher: CoroutineContext = Dispatchers.Default
) : IWeatherForecastOrderUseCase {
    /**
     * Lazy, so the remote config is read and decoded once per instance. A blank or undecodable
     * string leaves an empty list that is not retried.
     */
    private val configuredWeatherForecastFeedOrderComponents: List<WeatherForecastFeedOrderComponent> by lazy {
        val weatherForecastFeedOrderComponentAsJsonString =
            RemoteConfigManager.config.weatherForecastFeedOrderComponentAsJsonString
        // With this log type, the raw JSON string is included in the error message.
        val logType = JsonSerializer.LogType.EnabledShowEncodedString
        var components: List<WeatherForecastFeedOrderComponent> = emptyList()
        if (weatherForecastFeedOrderComponentAsJsonString.isNotBlank()) {
            try {
                components = KotlinXJsonSerializerProvider.get.decodeFromString(
                    ListSerializer(WeatherForecastFeedOrderComponent.serializer()),
                    weatherForecastFeedOrderComponentAsJsonString
                )
            } catch (e: Throwable) {
                // A decoding failure is logged and the empty list is kept
                val encodedString = when (logType) {
                    JsonSerializer.LogType.Disabled -> null
                    JsonSerializer.LogType.EnabledHideEncodedString -> ""
                    JsonSerializer.LogType.EnabledShowEncodedString -> " [$weatherForecastFeedOrderComponentAsJsonString]"
                }
                if (encodedString != null) {
                    LoggerFactory.get.error(
                        "JsonSerializer",
                        "Failed to decode string$encodedString to type [${List::class.java}] - ${e.getStackTraceString()}"
                    )
                }
            }
        }
        components
    }

    private fun getWeatherForecastFeedOrderComponents() = configuredWeatherForecastFeedOrderComponents

    /**
     * Gets the configured order with the user's preferences, excluding the predefined positioned components:
     * - Takes the configured components in the order the user has set.
     * - Adds the configured components missing from the user's order after their afterComponent.
     * - Saves the computed order when the user's order was empty or components were missing from it.
     */
    override suspend fun getOrderWithoutPredefinedPositionedComponents(): List<WeatherForecastFeedOrderComponent> =
        withContext(defaultDispatcher) {
            // This is a mutable copy. Each entry the user's order matches is removed, so what
            // remains is exactly the configured components missing from that order.
            val allPreferredFrc =
                getItemsWithoutPredefinedAndUnknowns(getWeatherForecastFeedOrderComponents())
            // Gets the user's order following what the user has set
            val userFeedComponents = userUseCase.weatherForecastFeedOrder
                .map { componentName ->
                    if (isPredefinedPositionComponent(componentName))
                        // Predefined positioned components are dropped here.
                        // addPredefinedPositionedComponents adds them back.
                        null
                    else {
                        val preferredFrcIndex = allPreferredFrc.indexOfFirst { preferredComponent ->
                            preferredComponent.component == componentName
                        }
                        if (preferredFrcIndex >= 0)
                            // Removing the match means a repeated name in the user's order finds
                            // nothing the second time, so duplicates keep only their first
                            // position.
                            allPreferredFrc.removeAt(preferredFrcIndex)
                        else null
                    }
                }
                .filterNotNull()

            // Add the components that are missing from the user's order
            val finalComponents = userFeedComponents.toMutableList()
            // Insertion follows config order, and a component is placed only if its afterComponent
            // is already in the list. For example, with config [A(null), B(after A), C(TOP)] and
            // user order [B], the missing components are [A, C], giving [B, A] and then [C, B, A].
            allPreferredFrc.forEach { frc ->
                addItemAfterComponent(frc, finalComponents)
            }

            // This gets the leftover list after matching, that is, the missing components.
            if (isDifferentFromUserFeed(userFeedComponents, allPreferredFrc)) {
                // save the computed feed order
                userUseCase.setWeatherForecastFeedOrder(
                    finalComponents.map { it.component },
                    false
                )
            }

            // The predefined positioned components are not included.
            return@withContext finalComponents
        }

    /**
     * Adds the [PREDEFINED_POSITIONED_COMPONENTS] to the items, each after its afterComponent.
     */
    override suspend fun addPredefinedPositionedComponents(items: List<WeatherForecastFeedOrderComponent>): List<WeatherForecastFeedOrderComponent> {
        // This is a new list, so the caller's list is not changed. Predefined entries already
        // present are removed first so they are not added twice.
        val itemsWithoutPredefinedAndUnknowns = getItemsWithoutPredefinedAndUnknowns(items)
        PREDEFINED_POSITIONED_COMPONENTS.forEach { predefinedComponent ->
            addItemAfterComponent(predefinedComponent, itemsWithoutPredefinedAndUnknowns)
        }
        return itemsWithoutPredefinedAndUnknowns
    }

    /**
     * Returns a mutable list without the:
     * - [ForecastFeedComponent.Unknown]
     * - [PREDEFINED_POSITIONED_COMPONENTS]
     */
    private fun getItemsWithoutPredefinedAndUnknowns(
        items: List<WeatherForecastFeedOrderComponent>
    ): MutableList<WeatherForecastFeedOrderComponent> =
        items.filterNotTo(mutableListOf()) { component ->
            component.component == ForecastFeedComponent.Unknown
                    || isPredefinedPositionComponent(component.component)
        }

    /**
     * Adds [componentToAdd] depending on its afterComponent: at the end when it is null or an unknown component,
     * at the top when it is "TOP", otherwise right after that component. Nothing is added when that component
     * is not in the [list].
     */
    private fun addItemAfterComponent(
        componentToAdd: WeatherForecastFeedOrderComponent,
        list: MutableList<WeatherForecastFeedOrderComponent>
    ) {
        // A null afterComponent appends at the end.
        if (componentToAdd.afterComponent == null) {
            list.add(componentToAdd)
            return
        }

        when (componentToAdd.afterComponent) {
            "TOP" -> list.add(0, componentToAdd)
            else -> {
                val afterComponent = ForecastFeedComponent.getByStringApiNameOrDefault(
                    componentToAdd.afterComponent
                )
                // An afterComponent name that does not resolve to a known component appends at the
                // end.
                if (afterComponent == ForecastFeedComponent.Unknown)
                    list.add(componentToAdd)
                else {
                    list.forEachIndexed { index, item ->
                        if (item.component == afterComponent) {
                            if (index == list.lastIndex)
                                list.add(componentToAdd)
                            else
                                list.add(index + 1, componentToAdd)
                            // This stops after the first match, so the item is inserted once and
                            // the list is not iterated further after being modified.
                            return
                        }
                    }
                }
            }
        }
    }

    private fun isPredefinedPositionComponent(component: ForecastFeedComponent) =
        PREDEFINED_POSITIONED_COMPONENTS.any { it.component == component }

    /**
     * The user's feed is considered different from the computed components if:
     * - the user's feed is empty
     * - there are components missing from the user's feed
     */
    private fun isDifferentFromUserFeed(
        userFeedComponents: List<WeatherForecastFeedOrderComponent>,
        missingComponents: List<WeatherForecastFeedOrderComponent>
    ) = userFeedComponents.isEmpty() || missingComponents.isNotEmpty()
}
