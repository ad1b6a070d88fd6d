/*
 * Plays a video from a raw resource named in XML attributes, starting it when the view is built
 * and optionally looping it. Each constructor calls initAttributes. It paints a placeholder
 * background, stores the loop, audio and resource settings, and then applies them in order: audio
 * focus, prepared listener, video source. Once the player is prepared, looping is set on the
 * MediaPlayer and the placeholder is cleared after a short delay.
 */
package co.cyranex.cyranex.views

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.util.AttributeSet
import android.widget.VideoView
import co.cyranex.cyranex.R
import co.cyranex.cyranex.utils.FileUtils
import co.cyranex.cyranex.utils.extensions.getColor
import co.cyranex.cyranex.utils.isResource

private const val NO_RESOURCE = -1

class AutoPlayLoopVideoView : VideoView {

    private var shouldLoop: Boolean = false
    private var videoResourceFromRaw: Int = NO_RESOURCE
    private var containsAudio: Boolean = true

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) :
        super(context, attrs, defStyleAttr) {
        initAttributes(attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
        super(context, attrs, defStyleAttr, defStyleRes) {
        initAttributes(attrs)
    }

    private fun initAttributes(attrs: AttributeSet?) {
        setPlaceHolderColor()

        // With no attributes, the view keeps its placeholder and plays nothing, because no
        // listener or source is ever set.
        if (attrs == null) return

        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.AutoPlayLoopVideoView,
            0,
            0
        ).apply {
            videoResourceFromRaw = getResourceId(2, NO_RESOURCE)
            shouldLoop = getBoolean(1, false)
            containsAudio = getBoolean(0, true)
            recycle()
            applyAttributes()
        }
    }

    private fun applyAttributes() {
        applyAudioFocus()
        // The prepared listener is attached before the source is set, so it is in place when the
        // player prepares.
        setListener()
        setRawResource()
    }

    private fun applyAudioFocus() {
        // A silent video requests no audio focus, so other playing sound is left alone; this
        // setter exists only from API 26.
        if (!containsAudio && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE)
        }
    }

    private fun setListener() {
        setOnPreparedListener { mediaPlayer: MediaPlayer ->
            setShouldLoop(mediaPlayer)
            removePlaceHolderColor()
        }
    }

    private fun setPlaceHolderColor() {
        setBackgroundColor(getColor(R.color.Background_Primary))
    }

    private fun removePlaceHolderColor() {
        this.postDelayed(
            {
                setBackgroundColor(this.getColor(R.color.transparent))
            },
            PLACE_HOLDER_REMOVE_DELAY
        )
    }

    private fun setShouldLoop(mediaPlayer: MediaPlayer) {
        mediaPlayer.isLooping = shouldLoop
    }

    private fun setRawResource() {
        if (isResource(context, videoResourceFromRaw)) {
            setVideoURI(FileUtils.getRawPath(videoResourceFromRaw, context))
            start()
        }
    }
}
