/*
 * Checks the StatefulData helpers on LiveData. The put* functions post the loading, data and error
 * states; map, switchMap and mapToLiveData derive new streams; observeOnce stays attached until
 * the first result; subscribe and observeSuccess work with a lifecycle owner. collect() attaches a
 * permanent observer and returns the list it fills, and describe() turns each state into text so
 * that sequences compare as strings.
 */
package co.cyranex.statefulLiveData.core

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StatefulLiveDataTest {

    /**
     * The list fills only while the observer stays attached, so collect it before putting values.
     */
    private fun <T> LiveData<T>.collect(): List<T> = mutableListOf<T>().also { values -> observeForever { values.add(it) } }

    private fun describe(state: StatefulData<*>) = when (state) {
        is StatefulData.Loading -> "loading ${state.loadingData}"
        is StatefulData.Success -> "data ${state.data}"
        is StatefulData.Error -> "error ${state.throwable.message}"
    }

    @Test
    fun `loading, data and error reach the observer in turn`() {
        val liveData = MutableLiveData<StatefulData<Int>>()
        val states = liveData.collect()

        liveData.putLoading()
        // The lambda supplies the loading data, 3, and the first putLoading carries null.
        liveData.putLoading { 3 }
        liveData.putData(7)
        liveData.putError(IllegalStateException("offline"))

        assertEquals(listOf("loading null", "loading 3", "data 7", "error offline"), states.map(::describe))
    }

    @Test
    fun `map transforms data and passes loading and error on`() {
        val source = MutableLiveData<StatefulData<Int>>()
        // Only data goes through the transform. Loading keeps its value (1, not "#1") and errors
        // pass unchanged.
        val mapped = source.map { "#$it" }.collect()

        source.putLoading(1)
        source.putData(2)
        source.putError(RuntimeException("failed"))

        assertEquals(listOf("loading 1", "data #2", "error failed"), mapped.map(::describe))
    }

    @Test
    fun `switchMap follows only the source of the latest data`() {
        val selection = MutableLiveData<StatefulData<String>>()
        val sources = mapOf("a" to MutableLiveData<StatefulData<Int>>(), "b" to MutableLiveData<StatefulData<Int>>())
        // Worked sequence: data "a" follows source a (1). Data "b" switches to source b, so a's 2
        // is dropped and b's 3 passes. Loading "c" is passed on, and after it b's 4 is no longer
        // followed.
        val result = selection.switchMap { sources.getValue(it) }.collect()

        selection.putData("a")
        sources.getValue("a").putData(1)
        selection.putData("b")
        sources.getValue("a").putData(2)
        sources.getValue("b").putData(3)
        selection.putLoading("c")
        sources.getValue("b").putData(4)

        assertEquals(listOf("data 1", "data 3", "loading c"), result.map(::describe))
    }

    @Test
    fun `mapToLiveData passes on only data`() {
        val source = MutableLiveData<StatefulData<Int>>()
        // Loading and error states are dropped, and data is unwrapped to a plain value.
        val values = source.mapToLiveData().collect()

        source.putLoading(1)
        source.putData(2)
        source.putError(RuntimeException())

        assertEquals(listOf(2), values)
    }

    @Test
    fun `observeOnce stays through loading and leaves after the result`() {
        val liveData = MutableLiveData<StatefulData<Int>>()
        val received = mutableListOf<StatefulData<Int>>()
        // Loading does not end the observation; the first data does, so 6 is never received.
        liveData.observeOnce({ received.add(it) })

        liveData.putLoading()
        liveData.putData(5)
        liveData.putData(6)

        assertEquals(listOf("loading null", "data 5"), received.map(::describe))
        assertTrue(!liveData.hasObservers())
    }

    @Test
    fun `subscribe calls the handler of each state and observeSuccess only on data`() {
        val owner = object : LifecycleOwner {
            // The owner is resumed from the start, so the observers bound to it receive values at
            // once.
            override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        }
        val liveData = MutableLiveData<StatefulData<Int>>()
        val calls = mutableListOf<String>()
        liveData.subscribe(owner)
            .onSuccess { calls.add("success $it") }
            .onLoading { calls.add("loading $it") }
            .onError { calls.add("error ${it.message}") }
            .observe()
        liveData.observeSuccess(owner) { calls.add("observed $it") }

        liveData.putLoading(0)
        liveData.putData(1)
        liveData.putError(RuntimeException("x"))

        // Both observers get data 1, and the subscribe observer runs first because it was
        // registered first.
        assertEquals(listOf("loading 0", "success 1", "observed 1", "error x"), calls)
    }
}
