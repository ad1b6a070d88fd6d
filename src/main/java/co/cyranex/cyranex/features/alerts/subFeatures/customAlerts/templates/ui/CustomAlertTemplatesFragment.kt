/*
 * A full-screen interstitial that lists custom alert templates and turns the chosen one into a
 * deep-link action that returns to the calling screen. open navigates here with a
 * slide-from-bottom animation. onCreate takes the interstitial data from the arguments and stores
 * it in the view model, which needs it later when a template is tapped. onViewCreated then sets up
 * the toolbar and fills the list from the view model's templates. A tap on a row goes to the view
 * model's createCustomAlert together with this fragment.
 */
package co.cyranex.cyranex.features.alerts.subFeatures.customAlerts.templates.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.FragmentCustomAlertTemplatesBinding
import co.cyranex.cyranex.features.alerts.subFeatures.customAlerts.templates.di.ICustomAlertTemplatestInjectable
import co.cyranex.cyranex.features.alerts.subFeatures.customAlerts.templates.domain.CustomAlertTemplate
import co.cyranex.cyranex.infra.CyraNexFragment
import co.cyranex.cyranex.infra.interstitialFragmentUtils.InterstitialFragmentUtils
import co.cyranex.cyranex.utils.NavigationUtils
import co.cyranex.cyranex.utils.extensions.getColor

import org.rewedigital.katana.androidx.viewmodel.viewModel

class CustomAlertTemplatesFragment : CyraNexFragment(), ICustomAlertTemplatestInjectable {

	companion object {
		fun open(hostFragment: Fragment) {
			InterstitialFragmentUtils.openAsInterstitial(R.id.customAlertTemplatesFragment,
																		hostFragment,
																		NavigationUtils.slideFromBottomNavOptions)
		}
	}

	/**
	 * Resolved through the injection delegate on first access, which first happens in onCreate.
	 */
	private val viewModel by viewModel<CustomAlertTemplatesViewModel>()
	/**
	 * Built when the fragment is constructed; its listener touches viewModel only when a row is
	 * tapped, after setup.
	 */
	private val customAlertTemplatesAdapter = createCustomAlertTemplatesAdapter()
	private lateinit var viewBinding: FragmentCustomAlertTemplatesBinding


	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		val interstitialFragmentData = InterstitialFragmentUtils.extractInterstitialFragmentData(arguments)
		// Without data the screen cannot say where to return, so it leaves; the return skips the
		// assignment, leaving the view model's lateinit unset.
		if (interstitialFragmentData == null) {
			handleBackPress()
			return
		}

		viewModel.interstitialFragmentData = interstitialFragmentData
	}


	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		viewBinding = FragmentCustomAlertTemplatesBinding.inflate(inflater, container, false)
		return viewBinding.root
	}


	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setToolbar()
		seList()
	}


	private fun setToolbar() {
		viewBinding.customAlertTemplatesFragmentToolbar.apply {
			setTitle(getString(R.string.alertscenter_customalertscta),
						17)
			setCancelButton(getString(R.string.all_cancel),
								 getColor(R.color.colorTextAccent)) {
				handleBackPress()
			}
		}
	}


	private fun seList() {
		// Reading the view model's templates here triggers their lazy load; the adapter gets the
		// list before it is attached to the RecyclerView.
		customAlertTemplatesAdapter.setCustomAlertTemplates(viewModel.customAlertTemplates)

		viewBinding.customAlertTemplatesFragmentList.apply {
			layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
			adapter = customAlertTemplatesAdapter
			// Tells the RecyclerView that changes to the adapter's contents do not change its own
			// size.
			setHasFixedSize(true)
		}
	}


	private fun createCustomAlertTemplatesAdapter(): CustomAlertTemplatesAdapter {
		return CustomAlertTemplatesAdapter(object : CustomAlertTemplatesAdapter.IOnCustomAlertTemplateClickListener {
			override fun onCustomAlertTemplateClick(customAlertTemplate: CustomAlertTemplate) {
				viewModel.createCustomAlert(customAlertTemplate, this@CustomAlertTemplatesFragment)
			}
		})
	}
}
