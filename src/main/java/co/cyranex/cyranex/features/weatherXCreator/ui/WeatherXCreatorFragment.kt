/*
 * Shows a creator's profile as one vertical list: a details header followed by a paged list of
 * that creator's reports. The creator id comes from the arguments that open builds, and onCreate
 * hands it to the view model. After the view is created, two coroutines on the view lifecycle
 * collect the view model's details flow and its paged reports. They push the results into two
 * adapters, which a ConcatAdapter joins into one list. Follow, unfollow and report taps become
 * action URLs that ActionInvoker dispatches with this fragment.
 */
package co.cyranex.cyranex.features.weatherXCreator.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.FragmentWeatherxCreatorBinding
import co.cyranex.cyranex.features.weatherXCreator.di.IWeatherXCreatorInjectable
import co.cyranex.cyranex.infra.CyraNexFragment
import co.cyranex.cyranex.services.actionInvoker.ActionInvoker
import co.cyranex.cyranex.services.actionInvoker.FollowCreatorActionMatcher
import co.cyranex.cyranex.services.actionInvoker.UnfollowCreatorActionMatcher
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.weatherX.domain.FollowClickSource
import co.cyranex.cyranex.utils.DeepLinkAction
import co.cyranex.cyranex.utils.NavigationUtils
import co.cyranex.cyranex.utils.SeparatorItemDecoration
import co.cyranex.cyranex.utils.extensions.getColor
import co.cyranex.cyranex.utils.extensions.getDrawable
import co.cyranex.cyranex.utils.extensions.viewLifecycleScope
import co.cyranex.core.concurrent.isCoroutineCancellationException
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.warning
import org.rewedigital.katana.androidx.viewmodel.viewModel

class WeatherXCreatorFragment : CyraNexFragment(), IWeatherXCreatorInjectable {

    private val viewModel: WeatherXCreatorViewModel by viewModel()
    private lateinit var viewBinding: FragmentWeatherxCreatorBinding
    /**
     * Both adapters are lazy and belong to the fragment instance, so a recreated view reuses the
     * same adapters and their loaded data.
     */
    internal val creatorDetailsLayoutAdapter by lazy { WeatherXCreatorDetailsLayoutAdapter() }
    internal val reportsAdapter by lazy { createReportsAdapter() }

    companion object {
        /**
         * These keys are written by open and read back by extractArguments and onCreate.
         */
        private const val CREATOR_ID_KEY = "creatorIdKey"
        private const val SOURCE = "source"

        /**
         * Uses the host's nav controller, so hostFragment must already be attached to a navigation
         * graph that contains this destination.
         */
        fun open(hostFragment: Fragment, creatorId: String, source: String) {
            val bundle = bundleOf(
                CREATOR_ID_KEY to creatorId,
                SOURCE to source
            )
            hostFragment.findNavController().navigate(
                R.id.weatherXCreatorFragment,
                bundle,
                NavigationUtils.slideFromRightNavOptions
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no creator id, handleBackPress is called and the view model never gets an id. The
        // page-open event is still tracked, with a source that may be null.
        if (!extractArguments()) {
            handleBackPress()
        }
        viewModel.trackPageOpened(arguments?.getString(SOURCE))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This must be set before onViewCreated, because setToolbar and setReportsList read the
        // lateinit binding.
        viewBinding = FragmentWeatherxCreatorBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbar()
        // The list and its adapters are wired before either collector starts, so the first
        // emissions reach adapters that are already attached.
        setReportsList()
        observeCreatorDetailsUIModel()
        observeCreatorReports()
    }

    override fun onResume() {
        super.onResume()
        // Fires on every resume, while trackPageOpened fires once per onCreate.
        Tracked.WeatherX.Screens.CreatorProfile().track()
    }

    private fun observeCreatorReports() {
        // Tied to the view lifecycle scope, so collection stops when the view is destroyed and
        // starts again on the next onViewCreated.
        viewLifecycleScope.launchAndForget {
            try {
                viewModel.getPagedReports().collect {
                    reportsAdapter.submitData(it)
                }
            } catch (e: Throwable) {
                // Cancellation is expected when the view lifecycle ends
                if (!e.isCoroutineCancellationException()) {
                    LoggerFactory.get.warning("WeatherXCreatorFragment", "Failed to observe creator reports - $e")
                }
            }
        }
    }

    private fun observeCreatorDetailsUIModel() {
        viewLifecycleScope.launchAndForget {
            try {
                viewModel.creatorDetailsUIModelFlow.collect {
                    // Every emission gets fresh follow callbacks attached before it reaches the
                    // header adapter.
                    creatorDetailsLayoutAdapter.setUIModel(fuseWithFollowListeners(it))
                }
            } catch (e: Throwable) {
                // Cancellation is expected when the view lifecycle ends
                if (!e.isCoroutineCancellationException()) {
                    LoggerFactory.get.warning("WeatherXCreatorFragment", "Failed to observe creator details UI model - $e")
                }
            }
        }
    }

    private fun setToolbar() = viewBinding.weatherxCreatorFragmentToolbar.run {
        hideBottomDivider()
        setBackground(getColor(R.color.Background_PrimarySurface))
        bindBackButton(this@WeatherXCreatorFragment)
    }

    private fun setReportsList() = viewBinding.weatherxCreatorFragmentList.run {
        // This tells RecyclerView that item content changes don't alter the list's own size.
        setHasFixedSize(true)
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        addSeparator(this)
        adapter = ConcatAdapter(creatorDetailsLayoutAdapter, reportsAdapter)
    }

    private fun addSeparator(recyclerView: RecyclerView) {
        // If the drawable can't be resolved, the list is still set up, just without separators.
        val drawable = recyclerView.getDrawable(R.drawable.weatherx_separator_item_decoration) ?: return
        // The predicate limits separators to report rows, so the details header never gets one,
        // and SEPARATE_EXCEPT_LAST drops the final row.
        recyclerView.addItemDecoration(
            SeparatorItemDecoration(
                drawable,
                1
            ) { position, itemCount, holder ->
                holder is WeatherXCreatorReportsAdapter.ReportViewHolder
                        && SeparatorItemDecoration.SEPARATE_EXCEPT_LAST(position, itemCount, holder)
            }
        )
    }

    /**
     * Returns true only when the bundle and the key exist, after the id is passed to the view
     * model. For example, null arguments give false and setCreatorId is never called.
     */
    private fun extractArguments(): Boolean = arguments?.getString(CREATOR_ID_KEY)?.also {
        viewModel.setCreatorId(it)
    } != null

    private fun createReportsAdapter() = WeatherXCreatorReportsAdapter().apply {
        listener = object : WeatherXCreatorReportsAdapter.IListener {
            override fun onReportClick(action: DeepLinkAction) {
                // Report taps are dispatched as deep-link URLs, with this fragment as the invoking
                // host.
                ActionInvoker.invoke(action.actionUrl, this@WeatherXCreatorFragment)
            }
        }
    }

    /**
     * If creatorDetails or its id is null, the model is returned unchanged with its no-op
     * callbacks. For example, details whose id is null render a follow control that does nothing.
     * Otherwise a copy carries callbacks that dispatch follow or unfollow URLs built from the id,
     * the name and the source.
     */
    internal fun fuseWithFollowListeners(details: LayoutWeatherXCreatorDetailsUIModel) =
        // Copy details if following props are available
        details.creatorDetails?.let { creatorDetails ->
            creatorDetails.id?.let { id ->
                val name = creatorDetails.name
                // The source is always ProfilePage here, whatever source this screen was opened
                // with.
                val source = FollowClickSource.ProfilePage.analyticsString
                details.copy(
                    onFollow = {
                        ActionInvoker.invoke(
                            FollowCreatorActionMatcher.createSchemeWithData(id, name, source),
                            this@WeatherXCreatorFragment
                        )
                    },
                    onUnfollow = {
                        ActionInvoker.invoke(
                            UnfollowCreatorActionMatcher.createSchemeWithData(id, name, source),
                            this@WeatherXCreatorFragment
                        )
                    }
                )
            }
        } ?: details
}
