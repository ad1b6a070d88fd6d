/*
 * Shows an in-app message as a modal, opened as an interstitial that slides in from the bottom,
 * with texts, optional media and two buttons. The message and the interstitial routing data travel
 * through the fragment arguments. onCreate copies them into the view model, which every later
 * setup and analytics step reads from. The reveal event is reported once per fragment instance, on
 * the first resume. The close button, the dismiss button and back presses all report a dismissal
 * before leaving through the base class's back handling, while the action button reports execution
 * and hands navigation to the view model.
 */
package co.cyranex.cyranex.services.inAppMessaging.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.FragmentInAppMessageModalBinding
import co.cyranex.cyranex.infra.CyraNexFragment
import co.cyranex.cyranex.infra.interstitialFragmentUtils.InterstitialFragmentUtils
import co.cyranex.cyranex.services.inAppMessaging.di.IInAppMessageModalInjectable
import co.cyranex.cyranex.services.inAppMessaging.domain.InAppMessage
import co.cyranex.cyranex.services.inAppMessaging.domain.InAppMessagingAnalytics
import co.cyranex.cyranex.utils.NavigationUtils
import co.cyranex.cyranex.utils.extensions.setHideableText
import org.rewedigital.katana.androidx.viewmodel.viewModel

class InAppMessageModalFragment : CyraNexFragment(), IInAppMessageModalInjectable {

    private val viewModel: InAppMessageModalViewModel by viewModel()
    private lateinit var viewBinding: FragmentInAppMessageModalBinding

    /**
     * Kept only in memory, not in saved state, so a recreated fragment instance starts at false
     * and reports the reveal again.
     */
    private var didReportInAppMessageRevealed = false

    companion object {
        fun open(hostFragment: Fragment, inAppMessage: InAppMessage) {
            // The "InAppMessage" key must match the one read in onCreate, and the message must be
            // Parcelable to be stored here and read back with getParcelable.
            val args = bundleOf("InAppMessage" to inAppMessage)
            InterstitialFragmentUtils.openAsInterstitial(
                R.id.inAppMessageModalFragment,
                hostFragment,
                NavigationUtils.slideFromBottomNavOptions,
                args
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val interstitialDestinationData = InterstitialFragmentUtils.extractInterstitialFragmentData(arguments)
        val inAppMessage = arguments?.getParcelable<InAppMessage>("InAppMessage")

        // If either argument is missing the modal has nothing to render, so it leaves at once
        // through the base back handling. Calling the base version directly skips this class's
        // override, so no dismissal is reported.
        if (interstitialDestinationData == null || inAppMessage == null) {
            super.handleBackPress()
            return
        } else {
            viewModel.interstitialFragmentData = interstitialDestinationData
            viewModel.inAppMessage = inAppMessage
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = FragmentInAppMessageModalBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.userInteractedWithMessage()
        setupViews()
    }

    override fun onResume() {
        super.onResume()
        // On later resumes, for example after returning from another screen, the flag set in
        // reportInAppMessageRevealedIfNeeded keeps the reveal from being reported twice.
        reportInAppMessageRevealedIfNeeded()
    }

    /**
     * Back presses take the same path as the close and dismiss buttons, so each of the three
     * counts as a dismissal.
     */
    override fun handleBackPress() {
        reportDismissAndClose()
    }

    private fun setupViews() {
        setupTexts()
        setupImage()
        setupActionButton()
        setupDismissButton()
        setupCloseButton()
    }

    private fun reportInAppMessageRevealedIfNeeded() {
        if (!didReportInAppMessageRevealed) {
            didReportInAppMessageRevealed = true
            InAppMessagingAnalytics.reportInAppMessageRevealed(viewModel.inAppMessage)
        }
    }

    private fun setupCloseButton() {
        viewBinding.inAppMessageModalFragmentCloseButton.setOnClickListener {
            reportDismissAndClose()
        }
    }

    private fun setupImage() {
        // Skips media loading when the fragment has no context, such as when it is detached.
        val context = context ?: return
        InAppMessagingMedia.load(
            viewModel.inAppMessage.mediaUrl,
            viewModel.inAppMessage.mediaType,
            viewBinding.inAppMessageModalFragmentImage,
            context,
            fragment = this
        )
    }

    private fun setupDismissButton() {
        with(viewBinding.inAppMessageModalFragmentDismissButton) {
            setHideableText(viewModel.inAppMessage.cancelTitle)
            setOnClickListener { reportDismissAndClose() }
        }
    }

    private fun setupActionButton() {
        with(viewBinding.inAppMessageModalFragmentActionButton) {
            text = viewModel.inAppMessage.actionTitle
            setOnClickListener {
                // The action is reported before popToAndDo, so the event is recorded before
                // navigation moves away from this fragment.
                viewModel.reportInAppMessageActionExecuted()
                viewModel.popToAndDo(this@InAppMessageModalFragment)
            }
        }
    }

    private fun setupTexts() {
        viewBinding.inAppMessageModalFragmentTitle.text = viewModel.inAppMessage.title
        viewBinding.inAppMessageModalFragmentDescription.setHideableText(viewModel.inAppMessage.subtitle)
    }

    private fun reportDismissAndClose() {
        viewModel.reportInAppMessageDismissed()
        // Must call the base version. Calling handleBackPress here would re-enter the override
        // above, which calls this method again and recurses without end.
        super.handleBackPress()
    }
}
