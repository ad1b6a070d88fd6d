package co.cyranex.cyranex.features.agriculture.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.clearFragmentResult
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.FragmentAgricultureBinding
import co.cyranex.cyranex.features.farmPlotDetails.ui.FarmPlotDetailsFragment
import co.cyranex.cyranex.features.supplantPlot.addPlot.ui.AddPlotFragment
import co.cyranex.cyranex.features.toolbars.titleToolbar.ui.TitleToolbarView
import co.cyranex.cyranex.infra.mainNavigation.ui.NavigationFragment
import co.cyranex.cyranex.infra.toolbar.INavigationToolbarableFragment
import co.cyranex.cyranex.features.agriculture.di.IAgricultureInjectable
import co.cyranex.cyranex.services.analytics.TrackableScreen
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.utils.LinearSpacingItemDecoration
import co.cyranex.cyranex.utils.extensions.getColor
import co.cyranex.cyranex.utils.extensions.viewLifecycleScope
import co.cyranex.core.concurrent.isCoroutineCancellationException
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.show
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning
import org.rewedigital.katana.androidx.viewmodel.viewModel

/**
 * Hosts the agriculture tab: it shows a loading layout, an empty state or a list of plots,
 * depending on the content type the view model emits, and routes every "add plot" entry point to
 * the add-plot screen. The plot list is a concat of the view model's plot items and a trailing
 * static add-plot row. A failed add-plot result, or a deep-link "showError" argument, opens an
 * error dialog. Data loading starts once per fragment instance, while the observers and the list
 * setup are tied to the view.
 */
class AgricultureFragment : NavigationFragment<FragmentAgricultureBinding>(), IAgricultureInjectable {

    /**
     * Keeps the fragment-result listener from being registered more than once when the view is
     * restored again for the same fragment instance.
     */
    private var fragmentResultListenerWasSet: Boolean = false

    private val viewModel by viewModel<AgricultureViewModel>()

    private val agricultureItemsAdapter: AgricultureItemsAdapter by lazy { createAgricultureItemsAdapter() }

    private val addPlotActionStaticAdapter: AddPlotActionStaticAdapter by lazy { createAddPlotActionStaticAdapter() }

    /**
     * Order matters: the plot items come first, so the add-plot row always sits below the last
     * plot.
     */
    private val concatAdapter: ConcatAdapter by lazy { ConcatAdapter(agricultureItemsAdapter, addPlotActionStaticAdapter) }

    /**
     * One listener instance is shared by the toolbar action, the empty-state button and the static
     * add-plot row, so all three open the same screen.
     */
    private val addPlotClickListener: View.OnClickListener by lazy { createAddPlotClickListener() }

    override val analyticsTrackableScreen: TrackableScreen = Tracked.IAC.Screens.MainFeed()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate rather than on view creation, so the loads start once per fragment
        // instance and not again each time the view is rebuilt.
        viewModel.loadFarmMetadataIfNeeded()
        viewModel.loadPlots()
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): FragmentAgricultureBinding {
        return FragmentAgricultureBinding.inflate(inflater, container, false)
    }

    override fun onViewRecreated(view: View, savedInstanceState: Bundle?) {
        setupPlotList()
        setupAddPlotButton()
    }

    override fun onViewRestored(view: View, savedInstanceState: Bundle?) {
        setFragmentResultListenerIfNeeded()
        observeContentType()
        observeAgricultureItemUIModels()
    }

    override fun setNavigationToolbar(navigationToolbarableFragment: INavigationToolbarableFragment) {
        // The Title toolbar type is requested, and the result is cast to TitleToolbarView for the
        // title, settings and action-button calls below.
        val toolbar = navigationToolbarableFragment.askForAnyToolbar(INavigationToolbarableFragment.NavigationToolbarType.Title) as TitleToolbarView
        toolbar.setTitle(getString(R.string.tabbar_agriculture), Gravity.CENTER)
        toolbar.bindSettingsButton(this)
        toolbar.setActionButton(
            getString(R.string.supplant_add_plot),
            toolbar.getColor(R.color.colorTextAccent),
            R.font.font_semi_bold,
            addPlotClickListener
        )
    }

    override fun onNavigationFragmentSelected(wasFragmentJustAdded: Boolean, wasReselected: Boolean) {
        super.onNavigationFragmentSelected(wasFragmentJustAdded, wasReselected)
        // Checked on every selection, so arguments set on the fragment are picked up when the tab
        // is shown.
        handleDeepLinkIfNeeded()
    }

    /**
     * The key is removed as soon as it is read, so a reselection shows the dialog at most once per
     * argument; a missing or non-Boolean value does nothing, and a false value is just consumed.
     */
    private fun handleDeepLinkIfNeeded() {
        arguments?.let { args ->
            val showError = args.get(ARGUMENTS_KEY_SHOW_ERROR) as? Boolean
            if (showError != null) {
                args.remove(ARGUMENTS_KEY_SHOW_ERROR)
                if (showError) {
                    showErrorDialog()
                }
            }
        }
    }

    private fun showErrorDialog() {
        // Deferred until the view lifecycle is resumed, so a request made while the fragment is
        // not yet visible waits rather than opening the dialog early.
        viewLifecycleScope.launchWhenResumed {
            AddFarmPlotErrorDialog.open(this@AgricultureFragment)
        }
    }

    private fun observeContentType() {
        // Collection runs in the view lifecycle scope, so it stops when the view is destroyed and
        // starts again on the next restore.
        viewLifecycleScope.launchAndForget {
            try {
                viewModel.contentType.collect { handleContentType(it) }
            } catch (e: Throwable) {
                // Cancellation is expected when the view lifecycle ends
                if (!e.isCoroutineCancellationException()) {
                    LoggerFactory.get.warning(TAG, "Failed observing content type - $e")
                }
            }
        }
    }

    private fun observeAgricultureItemUIModels() {
        viewLifecycleScope.launchAndForget {
            try {
                viewModel.agricultureItemUIModels.collect { agricultureItemUIModels ->
                    agricultureItemsAdapter.setAgricultureItemUIModels(agricultureItemUIModels)
                }
            } catch (e: Throwable) {
                // Cancellation is expected when the view lifecycle ends
                if (!e.isCoroutineCancellationException()) {
                    LoggerFactory.get.warning(TAG, "Failed observing agriculture item UI models - $e")
                }
            }
        }
    }

    /**
     * Everything is hidden first so exactly one state is visible; for any other content type all
     * three stay hidden.
     */
    private fun handleContentType(contentType: AgricultureContentType) = with(uiIntensiveViewBinding) {
        hideAllContent()
        when (contentType) {
            AgricultureContentType.Loading ->
                agricultureFragmentLoadingLayout.root.show()
            AgricultureContentType.Main ->
                agricultureFragmentPlotList.show()
            AgricultureContentType.EmptyState ->
                agricultureFragmentEmptyStateLayout.root.show()
            else -> Unit
        }
    }

    private fun hideAllContent() = with(uiIntensiveViewBinding) {
        agricultureFragmentPlotList.hide()
        agricultureFragmentLoadingLayout.root.hide()
        agricultureFragmentEmptyStateLayout.root.hide()
    }

    private fun setFragmentResultListenerIfNeeded() {
        if (fragmentResultListenerWasSet) {
            return
        }
        // The listener is registered on the activity's fragment manager with this fragment as the
        // lifecycle owner; if the activity is null, no listener is registered, yet the flag below
        // is still set.
        activity?.supportFragmentManager?.setFragmentResultListener(
            ADD_PLOT_RESULT_KEY,
            this
        ) { _, bundle ->
            val isSuccessful = AddPlotFragment.getResultFromBundle(bundle)
            // Clearing the stored result keeps the same add-plot outcome from being delivered to
            // this listener again.
            clearFragmentResult(ADD_PLOT_RESULT_KEY)
            // A successful add shows nothing here; only a failure opens the error dialog.
            if (!isSuccessful) {
                showErrorDialog()
            }
        }
        fragmentResultListenerWasSet = true
    }

    /**
     * A new spacing decoration is added each time this runs, so it should be called once per view.
     */
    private fun setupPlotList() = with(uiIntensiveViewBinding.agricultureFragmentPlotList) {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapter = concatAdapter
        addItemDecoration(LinearSpacingItemDecoration(PLOT_INTER_ITEM_SPACING))
    }

    private fun setupAddPlotButton() {
        uiIntensiveViewBinding.agricultureFragmentEmptyStateLayout.agricultureEmptyStateLayoutButton.setOnClickListener(
            addPlotClickListener
        )
    }

    private fun createAgricultureItemsAdapter() =
        AgricultureItemsAdapter(
            object : AgricultureItemsAdapter.IAgricultureItemListener {
                // The clicked item's plot id is passed straight to the details screen.
                override fun onItemClicked(plotId: Int) = FarmPlotDetailsFragment.open(plotId, this@AgricultureFragment)
            }
        )

    private fun createAddPlotActionStaticAdapter() = AddPlotActionStaticAdapter(addPlotClickListener)

    private fun createAddPlotClickListener() = View.OnClickListener { AddPlotFragment.open(this@AgricultureFragment) }

    companion object {

        private const val TAG = "AgricultureFragment"

        private const val ARGUMENTS_KEY_SHOW_ERROR = "showError"

        private const val ADD_PLOT_RESULT_KEY = "addPlotResultKey"

        /**
         * Produces the arguments that handleDeepLinkIfNeeded reads; for example, true makes the
         * next tab selection open the error dialog once and then drop the key.
         */
        fun createShowErrorBundle(showError: Boolean) = bundleOf(ARGUMENTS_KEY_SHOW_ERROR to showError)
    }
}
