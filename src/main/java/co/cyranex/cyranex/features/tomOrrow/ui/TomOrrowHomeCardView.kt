/*
 * Home feed card that invites the user to the chat link. Close records its event, stores a
 * dismissed flag in the default shared preferences and hides the card. The flag is read at
 * construction, so every later instance starts hidden. The chat button records its event and opens
 * the link with an ACTION_VIEW intent.
 */
package co.cyranex.cyranex.features.tomOrrow.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.preference.PreferenceManager
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.core.content.edit

import co.cyranex.cyranex.databinding.ViewTomOrrowHomeCardBinding
import co.cyranex.cyranex.features.tomOrrow.TomOrrowHomeCardCloseClicked
import co.cyranex.cyranex.features.tomOrrow.TomOrrowHomeCardWhatsAppClicked
import co.cyranex.cyranex.features.tomOrrow.TomOrrowIntro
import co.cyranex.cyranex.views.FeedMaterialCardView

class TomOrrowHomeCardView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : FeedMaterialCardView(context, attrs) {
        private val preferences = PreferenceManager.getDefaultSharedPreferences(context)

        init {
            val binding = ViewTomOrrowHomeCardBinding.inflate(LayoutInflater.from(context), this)

            // Only an explicit close writes this flag; a missing key counts as not dismissed, so
            // the card shows.
            visibility =
                if (preferences.getBoolean(TOM_ORROW_HOME_CARD_CLOSED_KEY, false)) {
                    GONE
                } else {
                    VISIBLE
                }

            binding.tomOrrowHomeCardCloseButton.setOnClickListener {
                TomOrrowHomeCardCloseClicked().track()
                preferences.edit { putBoolean(TOM_ORROW_HOME_CARD_CLOSED_KEY, true) }
                // Hides this instance at once; the stored flag covers instances created later.
                visibility = GONE
            }
            binding.tomOrrowHomeCardWhatsAppButton.setOnClickListener {
                TomOrrowHomeCardWhatsAppClicked().track()
                // Failures such as no installed app handling the link are dropped, and the tap
                // does nothing further.
                runCatching {
                    context.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(TomOrrowIntro.WHATSAPP_URL)),
                    )
                }
            }
        }
    }
