/*
 * Shows a full-screen dimmed dialog with a horizontal list of saved locations placed above a given
 * window point, and reports the chosen location or a search request to an optional listener.
 * onViewCreated fills the label, wires the background tap, schedules the list placement for after
 * layout and starts observing the view model. onStart then styles the window and plays the enter
 * animation. Every close goes through dismiss, where dismissState decides between playing the exit
 * animation first or closing at once; the exit animation's end handler changes the state and calls
 * dismiss again.
 */
package co.cyranex.cyranex.features.calendar.quickSavedLocations.ui

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ViewQuickSavedLocationsBinding
import co.cyranex.cyranex.features.calendar.quickSavedLocations.di.IQuickSavedLocationsInjectable
import co.cyranex.cyranex.services.locations.domain.LocationDescriptor
import co.cyranex.cyranex.utils.getStatusBarHeight
import co.cyranex.cyranex.views.BetterBounceInterpolator
import co.cyranex.core.extensions.dpToPx
import org.rewedigital.katana.androidx.viewmodel.viewModel
import kotlin.math.max

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor, which
 * the fragment framework uses when it rebuilds the fragment; a rebuilt instance gets the defaults
 * and no listener.
 */
class QuickSavedLocationsView(
    private val eventName: String = "",
    internal val locationInWindow: Point = Point(),
    val listener: IQuickSavedLocationsListener? = null,
) : DialogFragment(), IQuickSavedLocationsInjectable {

    /**
     * BeforeAnimation makes the next dismiss animate first; AfterAnimation and WithoutAnimation
     * make it close the dialog directly.
     */
    private enum class DismissState {
        BeforeAnimation, AfterAnimation, WithoutAnimation
    }

    companion object {
        const val TAG = "QuickSavedLocationsView"
    }

    /**
     * Each callback is invoked before dismiss is called for the click that caused it.
     */
    interface IQuickSavedLocationsListener {
        fun onSavedLocationClicked(savedLocation: LocationDescriptor)
        fun onSearchButtonClick()
    }

    private lateinit var viewBinding: ViewQuickSavedLocationsBinding
    private val viewModel: QuickSavedLocationsViewModel by viewModel()
    /**
     * Built once per fragment instance; its listener closes over this fragment, so clicks read and
     * change this instance's dismissState.
     */
    private val quickSavedLocationsAdapter = QuickSavedLocationsAdapter().apply {
        listener = createQuickSavedLocationsAdapterListener()
    }
    private var dismissState = DismissState.BeforeAnimation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Rebuilt by the system without the listener that only its opener holds: it closes, with
        // no exit animation, since it has no view yet.
        if (savedInstanceState != null) super.dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = ViewQuickSavedLocationsBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A view created again on the same instance starts from BeforeAnimation, so its first
        // close animates again.
        resetDismissState()
        setValues()
        setListeners()
        // Only registers a layout listener here; the margin itself is set after the container has
        // been measured.
        offsetListToCoordinates()
        observeSavedLocations()
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart because the dialog's window exists by then; the enter animation replays
        // on every start.
        setDialogWindow()
        performEnterAnimation()
    }

    // The first dismiss runs the exit animation, which dismisses again once it ends
    override fun dismiss() {
        when (dismissState) {
            DismissState.BeforeAnimation -> performExitAnimationAndDismiss()
            DismissState.AfterAnimation, DismissState.WithoutAnimation -> super.dismiss()
        }
    }

    private fun resetDismissState() {
        dismissState = DismissState.BeforeAnimation
    }

    private fun setListeners() {
        viewBinding.quickSavedLocationsRoot.setOnClickListener { dismiss() }
    }

    /**
     * The panel fades in while sliding from the dimension offset to its resting place with a
     * bounce, the tap-to-cancel text slides in the same way, and the label's start delay makes it
     * fade in after the rest has begun.
     */
    private fun performEnterAnimation() {
        val alphaAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = ENTER_ANIMATION_DURATION_MILLISECONDS
            addUpdateListener {
                val value = it.animatedValue as Float
                viewBinding.quickSavedLocationsRoot.alpha = value
            }
        }

        val rootAnimator = ValueAnimator.ofFloat(
            resources.getDimension(R.dimen.quick_saved_locations_translation_y_root),
            0f
        ).apply {
            duration = ENTER_ANIMATION_DURATION_MILLISECONDS
            interpolator = BetterBounceInterpolator(0.3, 4.0)
            addUpdateListener {
                val value = it.animatedValue as Float
                viewBinding.quickSavedLocationsRoot.translationY = value
            }
        }

        val tapToCancelAnimator = ValueAnimator.ofFloat(
            resources.getDimension(R.dimen.quick_saved_locations_translation_y_tap_to_cancel),
            0f
        ).apply {
            duration = ENTER_ANIMATION_DURATION_MILLISECONDS
            interpolator = BetterBounceInterpolator(0.3, 4.0)
            addUpdateListener {
                val value = it.animatedValue as Float
                viewBinding.quickSavedLocationsTapToCancel.translationY = value
            }
        }

        val whereIsAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = WHERE_LABEL_ANIMATION_DURATION_MILLISECONDS
            startDelay = WHERE_LABEL_ANIMATION_DELAY_MILLISECONDS
            addUpdateListener {
                val value = it.animatedValue as Float
                viewBinding.quickSavedLocationsWhereIsLocation.alpha = value
            }
        }

        AnimatorSet().apply {
            play(alphaAnimator)
                .with(rootAnimator)
                .with(tapToCancelAnimator)
                .with(whereIsAnimator)
            start()
        }
    }

    /**
     * Only the panel animates on exit: it fades out while sliding back to the same offset it
     * entered from, and the dialog closes only from onAnimationEnd.
     */
    private fun performExitAnimationAndDismiss() {
        val alphaAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
            duration = EXIT_ANIMATION_DURATION_MILLISECONDS
            addUpdateListener {
                val value = it.animatedValue as Float
                viewBinding.quickSavedLocationsRoot.alpha = value
            }
        }

        val rootAnimator = ValueAnimator.ofFloat(
            0f,
            resources.getDimension(R.dimen.quick_saved_locations_translation_y_root)
        ).apply {
            duration = EXIT_ANIMATION_DURATION_MILLISECONDS
            interpolator = BetterBounceInterpolator(0.3, 4.0)
            addUpdateListener {
                val value = it.animatedValue as Float
                viewBinding.quickSavedLocationsRoot.translationY = value
            }
        }

        AnimatorSet().apply {
            play(alphaAnimator).with(rootAnimator)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    // The state must change before dismiss is called again, otherwise the
                    // BeforeAnimation branch would start another exit animation instead of
                    // closing.
                    dismissState = DismissState.AfterAnimation
                    dismiss()
                }

                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
            })
            start()
        }
    }

    private fun setValues() {
        // Formats eventName into the where-is label resource.
        viewBinding.quickSavedLocationsWhereIsLocation.text = getString(
            R.string.quicksavedlocations_whereis_format,
            eventName
        )
    }

    private fun setDialogWindow() {
        // The null-checked calls skip the styling when there is no dialog or window.
        dialog?.window?.apply {
            // A transparent background and a MATCH_PARENT layout make the root view fill the
            // screen, so a tap on the root reaches its click listener and closes the dialog.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            // dimAmount only takes effect together with FLAG_DIM_BEHIND.
            attributes.dimAmount = BACKGROUND_DIMMING_AMOUNT
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    // Places the list container just above the given window location once it has been measured
    private fun offsetListToCoordinates() {
        val listContainer = viewBinding.quickSavedLocationsListContainer

        listContainer.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed on the first callback so the margin is computed once, from the first
                // measured height.
                listContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Subtracting the status bar height turns the window y into a position inside the
                // dialog, then the container height and the padding are taken off so its bottom
                // sits above the point. Example: y 800, status bar 60, height 300, padding 32 px
                // gives a top margin of 408; y 300 would give -92, which is clamped to 0.
                val topMargin = locationInWindow.y - (activity?.getStatusBarHeight() ?: 0) -
                    listContainer.measuredHeight - PADDING_FROM_BUTTON_DP.dpToPx()
                val params = listContainer.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = max(0, topMargin)
                // Assigning the params back makes the container lay out again with the new margin.
                listContainer.layoutParams = params
            }
        })
    }

    private fun observeSavedLocations() {
        viewModel.savedLocationDescriptors
            .observe(viewLifecycleOwner) { savedLocationDescriptors ->
                val validSavedLocationDescriptors = savedLocationDescriptors
                    .filter { it.location != null }

                updateSavedLocations(validSavedLocationDescriptors)
            }
    }

    private fun updateSavedLocations(savedLocationDescriptors: List<LocationDescriptor>) {
        quickSavedLocationsAdapter.updateLocations(savedLocationDescriptors)

        // The layout manager and adapter are set only on the first emission; later emissions just
        // replace the adapter's data.
        if (viewBinding.quickSavedLocationsList.adapter == null) {
            viewBinding.quickSavedLocationsList.apply {
                layoutManager = LinearLayoutManager(
                    context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
                adapter = quickSavedLocationsAdapter
            }
        }
    }

    private fun createQuickSavedLocationsAdapterListener() =
        object : QuickSavedLocationsAdapter.IQuickSavedLocationsAdapterListener {
            override fun onSearchButtonClick() {
                // Set before dismiss so that the dialog closes at once, skipping the exit
                // animation.
                dismissState = DismissState.WithoutAnimation
                listener?.onSearchButtonClick()
                dismiss()
            }

            override fun onItemClick(savedLocation: LocationDescriptor) {
                // Item clicks leave the state as it is, so from BeforeAnimation the dialog closes
                // through the exit animation.
                listener?.onSavedLocationClicked(savedLocation)
                dismiss()
            }
        }
}
