/*
 * Shows a lightning alert to a user who is not premium, as a bottom sheet. It has a map with
 * gestures turned off, centred on the strike, plus a blurred date and distance and two upgrade
 * buttons. The companion show stores the model on a new instance before it appears. onViewCreated
 * binds the views and asks for the map, and onMapReady stores it. onResume and onPause forward to
 * the MapView only once that map exists. Both upgrade buttons fire a deep link taken from remote
 * config, log which button was tapped and close the sheet with a flag set, so the dismissal event
 * is not also logged.
 */
package co.cyranex.cyranex.features.lightning.lightningModal.ui

import android.graphics.BlurMaskFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.DialogInterface
import androidx.fragment.app.Fragment
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.SheetLightningNoPremiumModalBinding
import co.cyranex.cyranex.features.weatherForecast.lightningAlertUIController.ui.LightningAlertUIModel
import co.cyranex.cyranex.infra.CyranexBottomSheetFragment
import co.cyranex.cyranex.services.actionInvoker.ActionInvoker
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.analytics.Tracked.isPremiumUser
import co.cyranex.cyranex.services.analytics.Tracked.lightningsSubscribeButtonType
import co.cyranex.cyranex.services.remoteConfig.RemoteConfigManager
import co.cyranex.cyranex.utils.convertToDateTimeFormat
import co.cyranex.cyranex.utils.HYPMeasurementFormatter
import co.cyranex.cyranex.utils.extensions.setStyle
import co.cyranex.core.common.HYPMeasurement
import co.cyranex.core.extensions.show
import co.cyranex.hypmap.google.toLatLng
import co.cyranex.hypmap.extensions.setAllGesturesEnabled
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback

class LightningNoPremiumBottomSheet : CyranexBottomSheetFragment(), OnMapReadyCallback {

    override val tagName = "LightningNoPremiumBottomSheet"

    private var lightningAlertUIModel: LightningAlertUIModel? = null
    private var map: GoogleMap? = null
    /**
     * Set only by dismissAfterCTAClick and never cleared, so once a CTA closes the sheet,
     * reportDismissedIfNeeded logs nothing.
     */
    private var didDismissAfterCTAClick: Boolean = false

    private lateinit var viewBinding: SheetLightningNoPremiumModalBinding

    companion object {
        /**
         * The model goes into a field rather than the arguments bundle, and the host fragment's
         * view height goes to the base show.
         */
        fun show(lightningAlertUIModel: LightningAlertUIModel, fragment: Fragment) =
            with(LightningNoPremiumBottomSheet()) {
                this.lightningAlertUIModel = lightningAlertUIModel
                show(fragment.parentFragmentManager, fragment.view?.height)
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        viewBinding = SheetLightningNoPremiumModalBinding.inflate(inflater, container, false)

        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The map arrives later through onMapReady, so everything below runs before the map is
        // ready.
        initMap()
        applyLightningData()
        applyPremiumLabels()
        setCloseButton()
    }

    override fun onResume() {
        super.onResume()
        // This is a no-op until onMapReady has stored the map. onMapReady calls setupMap too, so
        // the MapView is resumed whichever of the two happens last.
        setupMap()
        // Logged on every resume; a missing model counts as not premium.
        Tracked.LightningDetails.Screens.Details().isPremiumUser(lightningAlertUIModel?.isPremium ?: false).track()
    }

    override fun onPause() {
        super.onPause()
        pauseMap()
    }

    /**
     * Covers closes made in code, such as the close button and the CTAs, while onCancel covers
     * back presses and taps outside the sheet.
     */
    override fun dismiss() {
        super.dismiss()
        reportDismissedIfNeeded()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        reportDismissedIfNeeded()
    }

    private fun reportDismissedIfNeeded() {
        if (!didDismissAfterCTAClick) {
            Tracked.LightningDetails.Events.DetailsDismissed().isPremiumUser(lightningAlertUIModel?.isPremium ?: false).track()
        }
    }

    private fun applyPremiumLabels() {

        // When remote config has no data for this modal, the three views keep the text set in the
        // layout.
        RemoteConfigManager.config.lightningNonPremiumModalData?.let {
            viewBinding.noPremiumLightningModalUpgradeOverlay.text = it.mapOverylayButtonText
            viewBinding.noPremiumLightningAlertModalGoPremiumDescription.text = it.goPremiumDescription
            viewBinding.noPremiumLightningAlertModalGoPremiumButton.text = it.goPremiumCTA
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // Without a context, map stays null, so setupMap and pauseMap remain no-ops for the life
        // of the sheet.
        context?.let {
            MapsInitializer.initialize(it)
            map = googleMap
            googleMap.setStyle(it)
            googleMap.setAllGesturesEnabled(false)
            setupMap()
        }

    }

    private fun initMap() {
        // A MapView needs onCreate forwarded before getMapAsync. Passing null means no saved map
        // state is restored.
        viewBinding.noPremiumLightningModalMapContainer.onCreate(null)
        viewBinding.noPremiumLightningModalMapContainer.getMapAsync(this)
    }

    private fun setupMap() {
        map ?: return
        viewBinding.noPremiumLightningModalMapContainer.onResume()
        setSelectedLocation(map!!)
    }

    private fun pauseMap() {
        map ?: return
        viewBinding.noPremiumLightningModalMapContainer.onPause()
    }

    private fun setSelectedLocation(googleMap: GoogleMap) {

        // With no coordinates, the camera is not moved and show() is never called on the
        // container. post defers the move until the view has been laid out.
        lightningAlertUIModel?.lightning?.coordinates?.also { coordinate ->
            viewBinding.noPremiumLightningModalMapContainer.post {
                val amsterdam =
                    CameraUpdateFactory.newLatLngZoom(coordinate.toLatLng(), 0f)
                googleMap.moveCamera(amsterdam)

                viewBinding.noPremiumLightningModalMapContainer.show()
            }
        }
    }

    private fun applyLightningData() {
        lightningAlertUIModel?.let {
            viewBinding.noPremiumLightningAlertModalDate.run {
                text = it.lightning.time.convertToDateTimeFormat()
                // The blur radius scales with the text, so 42px text gets a 14px blur, which keeps
                // the value hidden at any font size.
                val radius: Float = this.textSize / 3
                this.paint.maskFilter = BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL)
            }

            viewBinding.noPremiumLightningAlertModalDistanceValue.run {
                text = createDistanceValueString(it.measurement)
                val radius: Float = this.textSize / 3
                this.paint.maskFilter = BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL)
            }
            viewBinding.noPremiumLightningAlertModalDistanceUnit.text =
                createDistanceUnitString(it.measurement)
            // Both CTAs run the same three steps in the same order; only the analytics value
            // passed to reportBuyClicked differs.
            viewBinding.noPremiumLightningModalUpgradeOverlay.setOnClickListener { _ ->
                invokePremiumTriggerAction()
                reportBuyClicked(SubscribeButtonType.OnMap)
                dismissAfterCTAClick()

            }

            viewBinding.noPremiumLightningAlertModalGoPremiumButton.setOnClickListener { _ ->
                invokePremiumTriggerAction()
                reportBuyClicked(SubscribeButtonType.BelowMap)
                dismissAfterCTAClick()
            }
        }
    }

    /**
     * The flag must be set first, because dismiss calls reportDismissedIfNeeded straight away.
     */
    private fun dismissAfterCTAClick() {
        didDismissAfterCTAClick = true
        dismiss()
    }

    private fun reportBuyClicked(subscribeButtonType: SubscribeButtonType) {
        Tracked.LightningDetails.Events.DetailsBuyButtonClicked()
            .lightningsSubscribeButtonType(subscribeButtonType.analyticsValue).track()
    }

    private fun invokePremiumTriggerAction() {
        // With no parent fragment, nothing is invoked, but the click is still logged and the sheet
        // still closes.
        parentFragment?.let {
            ActionInvoker.invoke(RemoteConfigManager.config.iapModalDeepLinkExperiment, it)
        }
    }

    /**
     * The number has no unit, two decimal places and no spacing; the unit goes in its own view
     * through createDistanceUnitString.
     */
    private fun createDistanceValueString(measurement: HYPMeasurement): String {
        return HYPMeasurementFormatter.format(
            measurement,
            HYPMeasurementFormatter.ShowUnitType.NONE,
            HYPMeasurementFormatter.DecimalPrecisionScale.Two,
            HYPMeasurementFormatter.ShowInterSpace.Never,
            context
        )
    }

    private fun createDistanceUnitString(measurement: HYPMeasurement): String {
        // Joins the unit text and the localized R.string.all_away string with a single space.
        return "${
            HYPMeasurementFormatter.getWeatherUnitValue(
                HYPMeasurementFormatter.ShowUnitType.ALTERNATE,
                measurement,
                context
            )
        } ${resources.getString(R.string.all_away)}"
    }

    private fun setCloseButton() {

        // Closing here goes through dismiss, so it is logged as a dismissal unless a CTA was
        // tapped first.
        viewBinding.noPremiumLightningAlertModalCloseButton.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Each analyticsValue equals its constant's name, and that value is what reportBuyClicked
     * sends.
     */
    private enum class SubscribeButtonType(val analyticsValue: String) {
        OnMap("OnMap"),
        BelowMap("BelowMap")
    }
}
