/*
 * Shows one severe weather alert: the alert travels as JSON in the fragment arguments, is decoded
 * once on first use, and fills the text fields, a colored severity label and a map. onViewCreated
 * runs the three fillers after onCreateView has set the binding, since each of them reads
 * viewBinding. The map step looks up a child map fragment by id and, if it is there, draws the
 * alert's polygon and centers on it.
 */
package co.cyranex.cyranex.features.severeWeatherAlerts.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.FragmentSevereWeatherInfoBinding
import co.cyranex.cyranex.features.severeWeatherAlerts.domain.SevereWeatherAlert
import co.cyranex.cyranex.features.severeWeatherAlerts.domain.Severity
import co.cyranex.cyranex.features.severeWeatherAlerts.domain.createPolygonMapAsset
import co.cyranex.cyranex.infra.CyraNexFragment
import co.cyranex.cyranex.utils.convertToDayAndDateAndMonthAndTime
import co.cyranex.cyranex.utils.extensions.setup
import co.cyranex.core.extensions.dateStringToISO8601Date
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.show
import co.cyranex.core.serialization.KotlinXJsonSerializerProvider
import co.cyranex.hypmap.HYPMapContainerFragment
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

/**
 * The alert is read from the arguments, and every reader below also handles a null alert: blank
 * text, "--", Unknown severity and no polygon.
 */
class SevereWeatherInfoFragment : CyraNexFragment() {

    companion object {
        private const val ALERT_KEY = "severeWeatherAlert"

        /**
         * Serializes the alert with the shared serializer so the lazy property below can decode it
         * with the same one; the fragment keeps the alert only in its arguments.
         */
        fun create(severeWeatherAlert: SevereWeatherAlert): SevereWeatherInfoFragment {
            return SevereWeatherInfoFragment().also {
                it.arguments = bundleOf(ALERT_KEY to KotlinXJsonSerializerProvider.get.encodeToString(severeWeatherAlert))
            }
        }
    }

    private lateinit var viewBinding: FragmentSevereWeatherInfoBinding
    /**
     * Decoded on first read and then cached for the fragment's lifetime; a missing argument gives
     * null.
     */
    private val severeWeatherAlert by lazy {
        arguments?.getString(ALERT_KEY)?.let { KotlinXJsonSerializerProvider.get.decodeFromString<SevereWeatherAlert>(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        viewBinding = FragmentSevereWeatherInfoBinding.inflate(inflater, container, false)
        return viewBinding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setData()
        setupSeverityLabel()
        setupMap()
    }

    private fun setupMap() {
        val hypMapContainerFragment =
            childFragmentManager.findFragmentById(R.id.severeWeatherInfoFragment_mapContainer)
        // If the child at this id is absent or is not a map container, the map is left without
        // setup or polygon.
        if (hypMapContainerFragment is HYPMapContainerFragment) {

            hypMapContainerFragment.setup()

            setPolygon(hypMapContainerFragment)
        }
    }

    private fun setPolygon(hypMapContainerFragment: HYPMapContainerFragment) {
        // Returns early, leaving the map empty, when there is no alert or the polygon asset cannot
        // be built with the current context.
        val asset =
            (severeWeatherAlert ?: return).createPolygonMapAsset(context) ?: return
        hypMapContainerFragment.setDynamicAssets(
            listOf(asset)
        )

        // Both the camera move and the viewport bounds use only the polygon's middle point, not
        // its full extent.
        hypMapContainerFragment.moveTo(asset.middlePoint)
        hypMapContainerFragment.setViewPortBounds(asset.middlePoint)
    }

    private fun setData() {

        viewBinding.severeWeatherInfoFragmentTitle.text = severeWeatherAlert?.eventType ?: ""
        viewBinding.severeWeatherInfoFragmentDescription.text = severeWeatherAlert?.details ?: ""
        viewBinding.severeWeatherInfoFragmentInstructions.text =
            severeWeatherAlert?.instruction ?: ""
        viewBinding.severeWeatherInfoFragmentUrgencyValue.text =
            severeWeatherAlert?.urgency ?: "--"
        // The time string is parsed first and then formatted; a null at either step, or a missing
        // alert, shows "--".
        viewBinding.severeWeatherInfoFragmentEffectiveOnValue.text =
            severeWeatherAlert?.effectiveTimeString?.dateStringToISO8601Date()
                ?.convertToDayAndDateAndMonthAndTime() ?: "--"
        viewBinding.severeWeatherInfoFragmentExpiresOnValue.text =
            severeWeatherAlert?.expirationTimeString?.dateStringToISO8601Date()
                ?.convertToDayAndDateAndMonthAndTime() ?: "--"
    }

    private fun setupSeverityLabel() {
        // Without a context the color resource cannot be resolved, so the label is hidden rather
        // than left with layout defaults.
        val context = this.context ?: run {
            viewBinding.severeWeatherInfoFragmentSeverityLabel.hide()
            return
        }

        // The severity value supplies both the label's string resource and its background color
        // resource.
        val severity = severeWeatherAlert?.severity ?: Severity.Unknown
        viewBinding.severeWeatherInfoFragmentSeverityLabel.text = this.getString(severity.stringResource)
        viewBinding.severeWeatherInfoFragmentSeverityLabel.setBackgroundColor(
            ContextCompat.getColor(context, severity.color)
        )
        viewBinding.severeWeatherInfoFragmentSeverityLabel.show()
    }
}
