/*
 * Lets callers run operations on a map that may not exist yet. execute runs an operation at once
 * when hypMap is set and queues it otherwise. In onViewCreated the subclass's getHYPMapAsync
 * delivers the map, which is stored; the queued operations then run in the order they were added,
 * and mapReadyListener is notified last. getHYPMapAsync is only requested from onViewCreated, so
 * operations stay queued until the view exists.
 */
package co.cyranex.hypmap

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import java.util.ArrayDeque
import java.util.Queue

/**
 * Initializes the map and delegates actions to it
 *
 * When actions that affect the map are called while it's
 * not initialized yet they're queued and executed when it's ready
 */
abstract class HYPMapFragment : Fragment() {

    var mapReadyListener: HYPMapContainerFragment.IMapReadyListener? = null
        set(value) {
            field = value
            // A listener assigned after the map arrived would otherwise never be notified, because
            // the ready callback has already run.
            if (hypMap != null && value != null) {
                value.onMapReady()
            }
        }

    var hypMap: IHYPMap? = null
    private val operationsQueue: Queue<(IHYPMap) -> Unit> = ArrayDeque<(IHYPMap) -> Unit>()

    protected abstract fun getHYPMapAsync(listener: IMapReadyListener)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getHYPMapAsync(object : IMapReadyListener {
            override fun onHYPMapReady(map: IHYPMap) {
                synchronized(this) {
                    hypMap = map
                }
                // Operations run in FIFO order, so an operation queued first runs first on the new
                // map.
                while (operationsQueue.isNotEmpty()) {
                    val hypMapOperation = operationsQueue.remove()
                    hypMapOperation.invoke(map)
                }
                mapReadyListener?.onMapReady()
            }
        })
    }

    fun execute(mapOperation: (IHYPMap) -> Unit) {
        synchronized(this) {
            hypMap?.let {
                mapOperation(it)
            } ?: operationsQueue.add(mapOperation)
        }
    }

    interface IMapReadyListener {
        fun onHYPMapReady(map: IHYPMap)
    }
}
