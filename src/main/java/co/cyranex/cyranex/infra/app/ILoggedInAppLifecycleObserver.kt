/*
 * Declares a lifecycle observer whose callbacks run when the observed lifecycle owner starts and
 * stops.
 */
package co.cyranex.cyranex.infra.app

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

interface ILoggedInAppLifecycleObserver : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onForeground()

    /**
     * Paired with onForeground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onBackground()
}
