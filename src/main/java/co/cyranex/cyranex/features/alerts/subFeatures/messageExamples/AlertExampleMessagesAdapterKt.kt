/*
 * Sizing constants for example message items: a default width and a screen-width ratio.
 */
@file:JvmName("AlertExampleMessagesAdapterKt")

package co.cyranex.cyranex.features.alerts.subFeatures.messageExamples

import co.cyranex.hypui.dpToPx

internal val DEFAULT_ITEM_WIDTH = 311.dpToPx
internal const val ITEM_TO_SCREEN_WIDTH_RATIO = 0.83f
