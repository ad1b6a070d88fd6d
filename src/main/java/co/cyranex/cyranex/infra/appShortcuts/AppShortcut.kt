/*
 * Holds the data for one app shortcut: an id, short and long labels, an icon and an extras bundle.
 */
package co.cyranex.cyranex.infra.appShortcuts

import android.graphics.drawable.Icon
import android.os.Bundle

class AppShortcut(
    val id: String,
    val shortLabel: String,
    val longLabel: String,
    val icon: Icon,
    val extraBundle: Bundle
)
