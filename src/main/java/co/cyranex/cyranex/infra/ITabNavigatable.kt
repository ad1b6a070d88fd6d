/*
 * Declares tab navigation by integer id with an optional Bundle that defaults to null.
 */
package co.cyranex.cyranex.infra

import android.os.Bundle

interface ITabNavigatable {
    fun navigateToTab(tabId: Int, bundle: Bundle? = null): Boolean
}
