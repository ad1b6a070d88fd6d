/*
 * A toolbar view that hides its title and buttons until callers configure them, and drives a
 * saved-locations bar from a view model. After construction, bind() must be called with a host
 * fragment. It gets the view model through an injected factory and observes two LiveData streams
 * on the fragment's view lifecycle. Saved descriptors reach the bar wrapped with empty alert
 * lists. Selected-location updates move the bar's selection and control its progress indicator,
 * which appears only if loading outlasts a short delay. Each setter reveals the control it
 * configures.
 */
package co.cyranex.cyranex.features.toolbars.titleWithSavedPlacesBarToolbar.ui

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import co.cyranex.cyranex.databinding.ToolbarTitleWithSavedPlacesBarBinding
import co.cyranex.cyranex.features.severeWeatherAlerts.data.LocationDescriptorSevereWeatherAlerts
import co.cyranex.cyranex.features.toolbars.titleWithSavedPlacesBarToolbar.di.ITitleWithSavedPlacesBarToolbarInjectable
import co.cyranex.cyranex.infra.CyraNexFragment
import co.cyranex.cyranex.services.locations.domain.Location
import co.cyranex.cyranex.services.locations.domain.LocationDescriptor
import co.cyranex.cyranex.services.locations.domain.LocationWeatherData
import co.cyranex.cyranex.services.locations.domain.tryGetLocation
import co.cyranex.cyranex.services.locations.domain.tryGetLocationWeatherData
import co.cyranex.cyranex.utils.UIHandler
import co.cyranex.cyranex.utils.observeOnce
import co.cyranex.cyranex.views.savedLocationsBarView.SavedLocationsBarView
import co.cyranex.core.extensions.invisible
import co.cyranex.core.extensions.show
import co.cyranex.statefulLiveData.core.StatefulData
import org.rewedigital.katana.Component
import org.rewedigital.katana.Key

/**
 * Grace period before the progress bar may appear; loading that finishes within this window never
 * shows it.
 */
private const val DURATION_UNTIL_PROGRESS_BAR_MILLISECONDS = 200L

class TitleWithSavedPlacesBarToolbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs), ITitleWithSavedPlacesBarToolbarInjectable {
    /**
     * Inflated with attachToParent true, so the layout's children are added directly under this
     * ConstraintLayout.
     */
    private val viewBinding =
        ToolbarTitleWithSavedPlacesBarBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Built at construction from the injectable interface's createInjector, but only queried when
     * the lazy factory below is first read.
     */
    private val injector: Component = this.createInjector()

    private val viewModelFactory: ITitleWithSavedPlacesBarToolbarViewModelFactory by lazy {
        // First read happens in bind(), so the factory is resolved only once a host fragment
        // binds.
        injector.context.injectByKey(
            Key.of(ITitleWithSavedPlacesBarToolbarViewModelFactory::class.java, null),
            false,
            null
        )
    }
    private val uiHandler: Handler by lazy { UIHandler.get }

    /**
     * Optional controls start invisible rather than gone, so they keep their layout space;
     * bindBackButton and the setters each show their own control.
     */
    init {
        viewBinding.titleWithSavedPlacesBarToolbarTitle.invisible()
        viewBinding.titleWithSavedPlacesBarToolbarBackButton.invisible()
        viewBinding.titleWithSavedPlacesBarToolbarSettingsButton.invisible()
        viewBinding.titleWithSavedPlacesBarToolbarActionButton.invisible()
    }

    /**
     * Success yields the loaded location, Loading yields whatever tryGetLocation finds, and Error
     * or any other state yields null, which updateBarSelectedLocation ignores.
     */
    private fun getSelectedLocation(statefulData: StatefulData<LocationWeatherData>): Location? =
        when (statefulData) {
            is StatefulData.Success -> statefulData.data.location
            is StatefulData.Loading -> statefulData.tryGetLocation()
            else -> null
        }

    /**
     * Hides the progress bar when the loading state carries no weather data.
     * Otherwise waits a short delay and shows the progress bar only if the
     * selected location is then still loading with weather data.
     */
    private fun handleProgressBarForLoadingState(
        loadingStatefulData: StatefulData.Loading<LocationWeatherData>,
        selectedLocationWeatherData: LiveData<StatefulData<LocationWeatherData>>,
        viewLifecycleOwner: LifecycleOwner
    ) {
        if (loadingStatefulData.tryGetLocationWeatherData() == null) {
            showProgressBar(false)
        } else {
            // The delayed block does not reuse loadingStatefulData; it reads the LiveData's value
            // at that later moment through observeOnce, so a Success arriving within 200 ms keeps
            // the bar hidden. Each Loading emission that carries data posts its own delayed check.
            uiHandler.postDelayed({
                selectedLocationWeatherData.observeOnce(viewLifecycleOwner) { statefulData ->
                    val isStillLoading = (statefulData as? StatefulData.Loading)
                        ?.tryGetLocationWeatherData() != null
                    // Nothing is hidden here; a later Success or Error emission hides the bar
                    // through showProgressBarIfNeeded.
                    if (isStillLoading) showProgressBar(true)
                }
            }, DURATION_UNTIL_PROGRESS_BAR_MILLISECONDS)
        }
    }

    /**
     * Null emissions are skipped, leaving the bar's previous locations in place.
     */
    private fun observeSavedLocationDescriptors(
        viewModel: TitleWithSavedPlacesBarToolbarViewModel,
        hostFragment: Fragment
    ) = viewModel.savedLocationDescriptors.observe(hostFragment.viewLifecycleOwner) { locationDescriptors ->
        if (locationDescriptors != null) updateSavedLocations(locationDescriptors)
    }

    private fun observeSelectedLocationWeatherData(
        viewModel: TitleWithSavedPlacesBarToolbarViewModel,
        hostFragment: Fragment
    ) = viewModel.selectedLocationWeatherData.observe(hostFragment.viewLifecycleOwner) { statefulData ->
        if (statefulData != null) {
            // On every non-null emission, the selection is updated before progress handling runs.
            val selectedLocation = getSelectedLocation(statefulData)
            updateBarSelectedLocation(selectedLocation)
            showProgressBarIfNeeded(
                statefulData,
                viewModel.selectedLocationWeatherData,
                hostFragment.viewLifecycleOwner
            )
        }
    }

    private fun showProgressBarIfNeeded(
        statefulData: StatefulData<LocationWeatherData>,
        selectedLocationWeatherData: LiveData<StatefulData<LocationWeatherData>>,
        viewLifecycleOwner: LifecycleOwner
    ) {
        // Any state other than these three leaves the progress bar unchanged.
        when (statefulData) {
            is StatefulData.Success, is StatefulData.Error -> showProgressBar(false)
            is StatefulData.Loading -> handleProgressBarForLoadingState(
                statefulData,
                selectedLocationWeatherData,
                viewLifecycleOwner
            )
        }
    }

    private fun updateBarSelectedLocation(selectedLocation: Location?) {
        // A null location keeps the bar's current selection rather than clearing it.
        selectedLocation ?: return
        viewBinding.titleWithSavedPlacesBarToolbarSavedLocationsBar.updateSelectedLocation(
            selectedLocation
        )
    }

    /**
     * This uses the same bar method as updateSavedLocationsSevereWeatherAlerts, so each emission
     * of saved descriptors supplies empty alert lists in place of any alerts set there.
     */
    private fun updateSavedLocations(locationDescriptors: List<LocationDescriptor>) =
        viewBinding.titleWithSavedPlacesBarToolbarSavedLocationsBar.updateSavedLocations(
            locationDescriptors.map { locationDescriptor ->
                LocationDescriptorSevereWeatherAlerts(
                    locationDescriptor,
                    listOf()
                )
            }
        )

    /**
     * The view model is scoped to the host fragment, so repeated binds with the same fragment
     * reuse one instance, but each call adds another pair of observers. The fragment's view must
     * already exist, because viewLifecycleOwner is read here.
     */
    fun bind(hostFragment: Fragment) {
        val viewModel = ViewModelProvider(
            hostFragment,
            viewModelFactory
        ).get(TitleWithSavedPlacesBarToolbarViewModel::class.java)

        observeSelectedLocationWeatherData(viewModel, hostFragment)
        observeSavedLocationDescriptors(viewModel, hostFragment)
    }

    fun bindBackButton(cyraNexFragment: CyraNexFragment) {
        with(viewBinding.titleWithSavedPlacesBarToolbarBackButton) {
            // Back handling is delegated entirely to the fragment.
            setOnClickListener { cyraNexFragment.handleBackPress() }
            show()
        }
    }

    /**
     * textColor is passed to setTextColor(Int), so it must be a resolved color value, not a
     * resource id.
     */
    fun setActionButton(text: String, textColor: Int, onClickListener: View.OnClickListener) {
        with(viewBinding.titleWithSavedPlacesBarToolbarActionButton) {
            setText(text)
            setTextColor(textColor)
            setOnClickListener(onClickListener)
            show()
        }
    }

    fun setLocationsBarClickListener(listener: SavedLocationsBarView.ISavedLocationsBarViewClickListener) {
        viewBinding.titleWithSavedPlacesBarToolbarSavedLocationsBar.setLocationsBarClickListener(
            listener
        )
    }

    fun setTitle(title: String, gravity: Int, color: Int? = null) {
        with(viewBinding.titleWithSavedPlacesBarToolbarTitle) {
            setText(title)
            this.gravity = gravity
            show()
        }
        // A null color keeps the title's existing text color.
        if (color != null) viewBinding.titleWithSavedPlacesBarToolbarTitle.setTextColor(color)
    }

    /**
     * Public, so hosts can drive the indicator too; the weather-data observer calls it as well,
     * and either can override the other.
     */
    fun showProgressBar(show: Boolean) =
        viewBinding.titleWithSavedPlacesBarToolbarSavedLocationsBar.showProgressBar(show)

    fun updateSavedLocationsSevereWeatherAlerts(locationDescriptors: List<LocationDescriptorSevereWeatherAlerts>) =
        viewBinding.titleWithSavedPlacesBarToolbarSavedLocationsBar.updateSavedLocations(
            locationDescriptors
        )

    /**
     * Unlike the observer path, which skips nulls, this requires a location and forwards it
     * unchanged.
     */
    fun updateSelectedLocation(newLocation: Location) =
        viewBinding.titleWithSavedPlacesBarToolbarSavedLocationsBar.updateSelectedLocation(
            newLocation
        )
}
