/*
 * Full-screen, non-cancelable dialog that plays the intro video behind close, chat, learn-more and
 * mute buttons. onViewCreated creates the MediaPlayer and hands it to CenterCropVideoListener,
 * which prepares and starts it once the video surface exists. onDestroyView releases the player
 * and clears the binding, so the player lives only as long as the view. Each link button records
 * its analytics event before opening its URL. The mute button flips the player volume, icon and
 * content description together.
 */
package co.cyranex.cyranex.features.tomOrrow.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import co.cyranex.cyranex.databinding.DialogTomOrrowIntroBinding
import co.cyranex.cyranex.features.tomOrrow.TomOrrowIntro
import co.cyranex.cyranex.features.tomOrrow.TomOrrowIntroCloseClicked
import co.cyranex.cyranex.features.tomOrrow.TomOrrowIntroLearnMoreClicked
import co.cyranex.cyranex.features.tomOrrow.TomOrrowIntroWhatsAppClicked

class TomOrrowIntroDialogFragment : DialogFragment() {
    private var viewBinding: DialogTomOrrowIntroBinding? = null
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Starts true to match the listener's initial setVolume(0f, 0f), so the first tap unmutes.
     */
    private var isMuted = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Back presses and outside touches do not dismiss the dialog; only the close button does.
        isCancelable = false
        val binding = DialogTomOrrowIntroBinding.inflate(inflater, container, false)
        viewBinding = binding
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        val binding = viewBinding ?: return
        // The listener holds this same instance, so toggleMute and onDestroyView act on the player
        // that is playing.
        val player = MediaPlayer().also { mediaPlayer = it }
        binding.tomOrrowIntroVideo.surfaceTextureListener =
            CenterCropVideoListener(binding.tomOrrowIntroVideo, player)

        binding.tomOrrowIntroCloseButton.setOnClickListener {
            TomOrrowIntroCloseClicked().track()
            dismiss()
        }
        binding.tomOrrowIntroWhatsAppButton.setOnClickListener {
            TomOrrowIntroWhatsAppClicked().track()
            openUrl(TomOrrowIntro.WHATSAPP_URL)
        }
        binding.tomOrrowIntroLearnMoreButton.setOnClickListener {
            TomOrrowIntroLearnMoreClicked().track()
            openUrl(TomOrrowIntro.LEARN_MORE_URL)
        }
        binding.tomOrrowIntroMuteButton.setOnClickListener { toggleMute() }
    }

    override fun onStart() {
        super.onStart()
        // Transparent, full-screen dialog window.
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Frees the native player; nulling it turns later toggleMute volume calls into no-ops.
        mediaPlayer?.release()
        mediaPlayer = null
        viewBinding = null
    }

    private fun openUrl(url: String) {
        runCatching {
            // Failures such as no app to handle the URL are ignored.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }

    private fun toggleMute() {
        isMuted = !isMuted
        // The volume call can throw if the player is in an unusable state; the flag and icon still
        // flip.
        runCatching {
            val volume = if (isMuted) 0f else 1f
            mediaPlayer?.setVolume(volume, volume)
        }
        viewBinding?.tomOrrowIntroMuteButton?.let { button ->
            button.setImageResource(
                if (isMuted) android.R.drawable.ic_lock_silent_mode else android.R.drawable.ic_lock_silent_mode_off,
            )
            button.contentDescription = if (isMuted) "Unmute" else "Mute"
        }
    }

    companion object {
        const val TAG = "TomOrrowIntroDialogFragment"

        fun show(fragmentManager: FragmentManager) {
            // If a fragment with TAG is already attached, the call returns, so repeated calls
            // never stack two dialogs.
            if (fragmentManager.findFragmentByTag(TAG) != null) return
            TomOrrowIntroDialogFragment().show(fragmentManager, TAG)
        }
    }
}
