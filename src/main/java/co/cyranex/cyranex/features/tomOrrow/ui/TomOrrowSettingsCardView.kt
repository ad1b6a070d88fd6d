/*
 * Settings-screen card with buttons for the intro's learn-more page and the chat link. Each opens
 * its URL with an ACTION_VIEW intent, and failures are ignored. Only the chat button records an
 * analytics event. The card's styling is set in code: secondary surface background, rounded
 * corners, no elevation and no stroke.
 */
package co.cyranex.cyranex.features.tomOrrow.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater

import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.ViewTomOrrowSettingsCardBinding
import co.cyranex.cyranex.features.tomOrrow.TomOrrowIntro
import co.cyranex.cyranex.features.tomOrrow.TomOrrowSettingsCardWhatsAppClicked

import com.google.android.material.card.MaterialCardView

class TomOrrowSettingsCardView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : MaterialCardView(context, attrs) {
        init {
            val binding = ViewTomOrrowSettingsCardBinding.inflate(LayoutInflater.from(context), this)
            setCardBackgroundColor(context.getColor(R.color.colorSurfaceSecondary))
            // Converts 16dp to pixels; at density 2.0 the radius is 32px.
            radius = 16f * resources.displayMetrics.density
            cardElevation = 0f
            strokeWidth = 0

            binding.tomOrrowSettingsCardLearnMoreButton.setOnClickListener {
                // Uses the settings-card URL, whose utm_medium differs from the dialog's link.
                openUrl(TomOrrowIntro.SETTINGS_LEARN_MORE_URL)
            }
            binding.tomOrrowSettingsCardWhatsAppButton.setOnClickListener {
                TomOrrowSettingsCardWhatsAppClicked().track()
                openUrl(TomOrrowIntro.WHATSAPP_URL)
            }
        }

        private fun openUrl(url: String) {
            // Uses the view's context; any exception, such as no activity for the URL, is
            // swallowed.
            runCatching {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        }
    }
