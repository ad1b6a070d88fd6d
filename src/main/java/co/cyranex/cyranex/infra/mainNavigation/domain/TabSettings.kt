/*
 * Names a mutable list of TabSettingsItem values, adding no behavior of its own.
 */
package co.cyranex.cyranex.infra.mainNavigation.domain

import java.util.ArrayList

class TabSettings : ArrayList<TabSettingsItem>()
