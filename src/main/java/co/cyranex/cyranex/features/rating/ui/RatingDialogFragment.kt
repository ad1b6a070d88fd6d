/*
 * Shows a two-step rating dialog. The rate prompt's yes button opens the app's store page through
 * GooglePlayOpener and closes; its no button swaps in a feedback layout. That layout either closes
 * or opens a mail client with a URI built from the view model's userId. The view binding is
 * inflated in onCreateView and every setup method reads it, so they run only from onViewCreated
 * onward.
 */
package co.cyranex.cyranex.features.rating.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.BidiFormatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.DialogRatingBinding
import co.cyranex.cyranex.features.rating.di.IRatingInjectable
import co.cyranex.cyranex.utils.GooglePlayOpener
import co.cyranex.cyranex.utils.MailClientOpener
import co.cyranex.cyranex.utils.extensions.UIDAsFileUri
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.show
import org.rewedigital.katana.androidx.viewmodel.viewModel

class RatingDialogFragment : DialogFragment(),
    IRatingInjectable {
    private lateinit var viewBinding: DialogRatingBinding
    private val viewModel: RatingViewModel by viewModel()
    private val bidiFormatter = BidiFormatter.getInstance()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = DialogRatingBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupDialogView()
        setupRateDialog()
        setupFeedbackDialog()
    }

    private fun setupFeedbackDialog() {
        viewBinding.ratingDialogFeedbackLayout.feedbackLayoutNoThanksButton.setOnClickListener {
            dismiss()
        }

        viewBinding.ratingDialogFeedbackLayout.feedbackLayoutSureButton.setOnClickListener {
            openEmailClientForHelp()
            dismiss()
        }
    }

    private fun openEmailClientForHelp() {
        // When the fragment is detached, context is null and no mail client opens, though the
        // caller still dismisses.
        val context = context ?: return
        MailClientOpener.openMailClient(
            "support@mail.example",
            viewModel.userId.UIDAsFileUri(context),
            context
        )
    }

    private fun setupRateDialog() {
        viewBinding.ratingDialogRateLayout.rateLayoutNoButton.setOnClickListener {
            // Declining to rate keeps the dialog open and replaces the rate layout with the
            // feedback layout.
            viewBinding.ratingDialogRateLayout.root.hide()
            viewBinding.ratingDialogFeedbackLayout.root.show()
        }
        viewBinding.ratingDialogRateLayout.rateLayoutYesButton.setOnClickListener {
            context?.let { GooglePlayOpener.openAppInPlayStore(it) }
            dismiss()
        }
    }

    private fun setupDialogView() {
        // dialog is null when the fragment is not shown as a dialog, and then the window styling
        // is skipped.
        dialog?.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.attributes.windowAnimations = R.style.DialogTheme
        }
        // unicodeWrap isolates the question's text direction so it displays correctly in both
        // left-to-right and right-to-left locales.
        viewBinding.ratingDialogRateLayout.rateLayoutTitle.text = bidiFormatter.unicodeWrap(getString(R.string.rate_question))
    }

    companion object {
        const val TAG = "RatingDialogFragment"
    }
}
