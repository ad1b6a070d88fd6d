/*
 * Links process lifecycle events to callbacks by annotation: ON_START calls onForeground and
 * ON_STOP calls onBackground.
 */
package co.cyranex.cyranex.infra.app

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

interface IAppLifecycleObserver : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onForeground()

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onBackground()
}
