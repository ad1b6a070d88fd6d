/*
 * Shows a bottom sheet with a tab strip and a swipeable pager of tab fragments, each tab titled
 * from its own string resource. The caller builds it with create, which only stores the tab list,
 * then calls showTab, which records the tab to open and shows the sheet. Once the view exists,
 * onViewCreated registers an analytics callback, builds the pager adapter and the tab mediator,
 * and posts the selection of the recorded tab. The tab list, the mediator and the pending tab
 * index are shared state that setAdapter reads and resets.
 */
package co.cyranex.cyranex.features.weatherGuide.ui

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import co.cyranex.cyranex.databinding.SheetFragmentWeatherGuideBinding
import co.cyranex.cyranex.infra.CyranexBottomSheetFragment
import co.cyranex.cyranex.services.analytics.IViewPagerTabAnalyticsReportFragment
import co.cyranex.cyranex.utils.TabLayoutFragment
import co.cyranex.cyranex.utils.extensions.lastIndex
import co.cyranex.cyranex.views.TabLayoutAdapter
import com.google.android.material.tabs.TabLayoutMediator

class WeatherGuideBottomSheet : CyranexBottomSheetFragment() {

    companion object {
        /**
         * No view exists yet at this point, so setTabs only keeps the list and the adapter is
         * built later in onViewCreated.
         */
        fun create(weatherGuideTabs: List<TabLayoutFragment>): WeatherGuideBottomSheet {
            val bottomSheet = WeatherGuideBottomSheet()
            bottomSheet.setTabs(weatherGuideTabs)
            return bottomSheet
        }
    }

    // region private members

    private lateinit var viewBinding: SheetFragmentWeatherGuideBinding
    private var fragmentsAndTitles: List<TabLayoutFragment> = emptyList()
    private lateinit var tabLayoutMediator: TabLayoutMediator
    /**
     * Guards the lateinit mediator, so a second setAdapter call detaches the old mediator before
     * replacing it.
     */
    private var didAttachAdapter = false
    /**
     * Only setAdapter reads this value, and it then resets it to 0, so a later rebuild opens the
     * first tab unless showTab sets the index again.
     */
    private var initialTabIndex = 0

    private val uiHandler: Handler by lazy { Handler() }

    // endregion

    // region overrides

    override val tagName: String = "WeatherGuideBottomSheet"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        viewBinding = SheetFragmentWeatherGuideBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The callback is registered before the adapter is set, so page changes caused by adapter
        // setup and by the posted tab selection reach it.
        addPageChangeAnalyticsReporter()
        setAdapter()
        setCloseButton()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Relies on setAdapter having run in onViewCreated, which initialises the mediator.
        tabLayoutMediator.detach()
    }

    // endregion

    // region public methods

    fun showTab(tabIndex: Int, fragmentManager: FragmentManager, fixHeightInPixels: Int? = null) {
        initialTabIndex = tabIndex
        show(fragmentManager, fixHeightInPixels)
    }

    // endregion

    // region private methods

    private fun setTabs(tabs: List<TabLayoutFragment>) {
        fragmentsAndTitles = tabs

        // Before the view is created the binding is not inflated, so only the list is stored.
        if (view != null) {
            setAdapter()
        }
    }

    private fun setAdapter() {

        if (didAttachAdapter) {
            tabLayoutMediator.detach()
            didAttachAdapter = false
        }

        viewBinding.sheetWeatherGuideTabViewPager.adapter =
            TabLayoutAdapter(this, fragmentsAndTitles)

        tabLayoutMediator = TabLayoutMediator(
            viewBinding.sheetWeatherGuideTabLayout,
            viewBinding.sheetWeatherGuideTabViewPager
        ) { tab, position ->
            tab.text = getString(fragmentsAndTitles[position].tabStringResourceId)
        }
        didAttachAdapter = true

        tabLayoutMediator.attach()

        // Select the requested tab on a later pass; the index is captured before it is reset below
        val tabIndex = initialTabIndex
        // The post runs after the current pass, once the attached mediator has filled the tab
        // layout. For example, showTab(2, ...) leaves the index at 2, this code captures 2, and
        // the post then selects tab 2.
        uiHandler.post {
            setToTabIndex(tabIndex)
        }
        initialTabIndex = 0
    }

    private fun addPageChangeAnalyticsReporter() {
        viewBinding.sheetWeatherGuideTabViewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // Skips positions outside the current list. Only fragments that implement the
                // report interface log a screen name.
                if (position >= 0 && position < fragmentsAndTitles.size) {
                    val tabFragment = fragmentsAndTitles[position].fragment
                    (tabFragment as? IViewPagerTabAnalyticsReportFragment)?.reportScreenName()
                }
            }
        })
    }

    private fun setToTabIndex(tabIndex: Int) {
        // With no tabs there is nothing to select, and the clamp below would have no valid range.
        if (viewBinding.sheetWeatherGuideTabLayout.tabCount == 0) {
            return
        }
        // A negative index becomes 0, and an index past the end is cut down to the layout's
        // lastIndex.
        val tabToSet = tabIndex.coerceIn(0, viewBinding.sheetWeatherGuideTabLayout.lastIndex)
        // Moves the tab indicator and the pager to the same index, so the strip and the page stay
        // in step; the page change is not animated.
        viewBinding.sheetWeatherGuideTabLayout.setScrollPosition(tabToSet, 0f, true)
        viewBinding.sheetWeatherGuideTabViewPager.setCurrentItem(tabToSet, false)
    }

    private fun setCloseButton() {
        viewBinding.sheetWeatherGuideClose.setOnClickListener {
            dismiss()
        }
    }

    // endregion
}
