/*
 * Plays a looping video from a raw resource behind an onboarding step, with the subclass supplying
 * the TextureView and the resource id. Once the view exists the listener is attached, and when the
 * texture becomes available the fragment's MediaPlayer is reset, loaded, bound to a surface and
 * prepared asynchronously. Lifecycle callbacks pause it on stop, start it on start and release it
 * on destroy.
 */
package co.cyranex.cyranex.infra.onboardingActivity.ui.videoSteps

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.os.Bundle
import android.view.Surface
import android.view.TextureView
import android.view.View
import co.cyranex.cyranex.infra.CyraNexFragment
import co.cyranex.cyranex.infra.onboardingActivity.ui.IHaveScrollableList

abstract class OnboardingVideoStepFragment : CyraNexFragment() {
    /**
     * Null unless the parent fragment implements IHaveScrollableList; assigned in onAttach.
     */
    protected var haveScrollableList: IHaveScrollableList? = null

    /**
     * Built during construction, but its callbacks read mediaPlayer only when invoked, after both
     * fields are set.
     */
    private val surfaceTextureListener = createSurfaceTextureListener()
    private val mediaPlayer: MediaPlayer = MediaPlayer()

    /**
     * Provides playing video as background for the fragment
     */
    abstract val textureView: TextureView

    /**
     * Provides id of the video's file to play
     */
    abstract val rawResourceId: Int

    override fun onAttach(context: Context) {
        super.onAttach(context)
        haveScrollableList = parentFragment as? IHaveScrollableList
    }

    override fun onDestroy() {
        // A released player cannot be reused, so each fragment instance frees its player here
        // before the base teardown.
        mediaPlayer.stop()
        mediaPlayer.release()

        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()

        if (!mediaPlayer.isPlaying) {
            mediaPlayer.start()
        }
    }

    override fun onStop() {
        super.onStop()

        if (mediaPlayer.isPlaying) {
            mediaPlayer.pause()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        textureView.surfaceTextureListener = surfaceTextureListener
    }

    private fun createSurfaceTextureListener() = object : TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
            mediaPlayer.apply {
                // Reset first so that a texture recreated after onSurfaceTextureDestroyed can load
                // the source again; if the resource cannot be opened, playback is skipped.
                reset()

                val descriptor = resources.openRawResourceFd(rawResourceId) ?: return
                setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
                // setDataSource has taken what it needs from the descriptor by the time it
                // returns, so the descriptor can be closed here.
                descriptor.close()

                setSurface(Surface(surfaceTexture))
                // Playback starts by itself once preparation ends, whether or not onStart ran
                // before then.
                setOnPreparedListener { it.apply {
                    isLooping = true
                    start()
                } }
                prepareAsync()
            }
        }

        // Returning true lets the TextureView release the SurfaceTexture itself, after the player
        // has been detached from it.
        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture) = true.apply {
            mediaPlayer.setSurface(null)
        }

        override fun onSurfaceTextureSizeChanged(p0: SurfaceTexture, p1: Int, p2: Int) {}

        override fun onSurfaceTextureUpdated(p0: SurfaceTexture) {}
    }
}
