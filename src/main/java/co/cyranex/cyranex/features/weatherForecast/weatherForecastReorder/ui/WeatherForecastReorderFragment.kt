/*
 * Shows a vertical, drag-to-reorder list of weather forecast items and saves the new order when
 * the Done button is tapped. The view model builds its UI models in onCreate. Once the view
 * exists, a collector pushes each emitted list into the adapter while the view lifecycle is at
 * least STARTED. The adapter's drag-start callback hands control to the ItemTouchHelper, and the
 * helper's move callback passes each swap back to the adapter. The adapter's items therefore hold
 * the current order that saveNewOrder receives.
 */
package co.cyranex.cyranex.features.weatherForecast.weatherForecastReorder.ui

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.FragmentWeatherForecastReorderBinding
import co.cyranex.cyranex.features.weatherForecast.weatherForecastReorder.di.IWeatherForecastReorderInjectable
import co.cyranex.cyranex.infra.CyraNexFragment
import co.cyranex.cyranex.utils.ISimpleAnimationListener
import co.cyranex.cyranex.utils.LinearSpacingItemDecoration
import co.cyranex.cyranex.utils.NavigationUtils
import co.cyranex.cyranex.utils.extensions.viewLifecycleScope
import co.cyranex.cyranex.utils.navigate
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.extensions.dpToPx
import co.cyranex.core.extensions.show
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning
import java.util.concurrent.CancellationException
import org.rewedigital.katana.androidx.viewmodel.viewModel

private const val TAG = "WeatherForecastReorderFragment"
/**
 * Converted once, when this file's top-level properties are first initialized, rather than on
 * every layout.
 */
private val REORDER_INTER_ITEM_SPACING_PX = 10.dpToPx()

private const val BUTTON_ANIMATION_START_DELAY_MS = 500L

class WeatherForecastReorderFragment : CyraNexFragment(), IWeatherForecastReorderInjectable {

    companion object {
        /**
         * findNavController throws IllegalStateException if the given fragment is not hosted under
         * a NavHostFragment.
         */
        fun open(fragment: Fragment) {
            NavHostFragment.findNavController(fragment).navigate(
                resId = R.id.weatherForecastReorderFragment,
                NavigationUtils.fadeInSlideDownExitNavOptions
            )
        }
    }

    private lateinit var viewBinding: FragmentWeatherForecastReorderBinding

    private val viewModel: WeatherForecastReorderViewModel by viewModel()

    /**
     * The adapter and the touch helper reference each other only inside listener callbacks, which
     * run during a drag after both fields are set. So initializing the adapter first never reads
     * an uninitialized helper.
     */
    private val reorderAdapter: WeatherForecastReorderAdapter = createWeatherForecastReorderAdapter()
    private val reorderItemTouchHelper = createReorderTouchHelper()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called here rather than in onViewCreated, so the models are built once per fragment
        // instance and not again when the view is recreated.
        viewModel.createWeatherForecastReorderUIModels()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        viewBinding =
            FragmentWeatherForecastReorderBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbar()
        // The adapter must be attached before observeOrder starts delivering updates into it.
        setList()
        observeOrder()
        setListeners()
        setDoneButtonAnimation()
    }

    private fun setToolbar() {
        viewBinding.weatherForecastReorderFragmentToolbar.let {
            it.setTitle(getString(R.string.all_reorderfeed), Gravity.CENTER)
            it.setBackground(Color.TRANSPARENT)
            it.hideBottomDivider()
            it.hideBackButton()
            it.bindBackButton(this)
        }
    }

    private fun setList() {
        viewBinding.weatherForecastReorderFragmentList.let { list: RecyclerView ->
            list.adapter = reorderAdapter
            list.layoutManager =
                LinearLayoutManager(list.context, RecyclerView.VERTICAL, false)
            list.addItemDecoration(LinearSpacingItemDecoration(REORDER_INTER_ITEM_SPACING_PX, true))
            // Declares that adapter changes never alter the RecyclerView's own size, which lets it
            // skip re-measuring itself.
            list.setHasFixedSize(true)
            reorderItemTouchHelper.attachToRecyclerView(list)
            // The adapter's item animations are enabled only after the list's initial layout
            // animation has ended.
            list.setLayoutAnimationListener(object : ISimpleAnimationListener {
                override fun onAnimationEnd(animation: Animation?) {
                    reorderAdapter.allowItemAnimations()
                }
            })
        }
    }

    private fun observeOrder() {
        viewLifecycleScope.launchAndForget {
            try {
                // Collection is cancelled whenever the view drops below STARTED and restarts when
                // it returns. Each cancellation surfaces as a CancellationException, which the
                // catch below does not log.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.weatherForecastReorderUIModels.collect {
                        reorderAdapter.update(it)
                    }
                }
            } catch (cause: Throwable) {
                if (cause !is CancellationException)
                    LoggerFactory.get.warning(
                        TAG, "Failed to observe weather forecast reorder ui models - $cause"
                    )
            }
        }
    }

    private fun setListeners() {
        viewBinding.weatherForecastReorderFragmentDone.setOnClickListener {
            // The adapter's items reflect every drag move made so far. They are saved before
            // navigating back.
            viewModel.saveNewOrder(reorderAdapter.items)
            handleBackPress()
        }
    }

    private fun setDoneButtonAnimation() {
        // false makes each child animation keep its own interpolator instead of sharing the set's.
        val animation = AnimationSet(false)
        animation.addAnimation(AnimationUtils.loadAnimation(context, R.anim.item_animation_scale_in_overshoot))
        animation.addAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in))
        // The scale and fade run together, both delayed by 500 ms.
        animation.startOffset = BUTTON_ANIMATION_START_DELAY_MS
        animation.setAnimationListener(object : ISimpleAnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                // The button is made visible only when the animation actually begins, after the
                // start offset.
                viewBinding.weatherForecastReorderFragmentDone.show()
            }
        })
        viewBinding.weatherForecastReorderFragmentDone.startAnimation(animation)
    }

    private fun createWeatherForecastReorderAdapter() =
        WeatherForecastReorderAdapter(object : WeatherForecastReorderAdapter.IWeatherForecastReorderAdapterListener {
            override fun onItemDragStarted(viewHolder: RecyclerView.ViewHolder) {
                // Starts an ItemTouchHelper drag for the holder the adapter reports.
                reorderItemTouchHelper.startDrag(viewHolder)
            }
        })

    private fun createReorderTouchHelper() =
        ItemTouchHelper(WeatherForecastReorderItemTouchHelperCallback(
            object : WeatherForecastReorderItemTouchHelperCallback.IListener {
                // Called for each swap during a drag. The adapter moves the item between the two
                // holders' positions.
                override fun onItemMove(viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) =
                    reorderAdapter.onPlaceMoved(viewHolder, target)

                // Nothing happens when a drag ends; the order is persisted only through the Done
                // button.
                override fun onItemsReordered() = Unit
            })
        )
}
