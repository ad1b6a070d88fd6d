/*
 * Base class for the video onboarding steps, playing a looping clip from rawResourceId on the
 * subclass's textureView with one MediaPlayer kept for the fragment's whole life. Playback is
 * wired when the texture's surface becomes available, resumed in onStart and paused in onStop. The
 * player is stopped and released in onDestroy. Subclasses must have textureView readable by the
 * time this onViewCreated runs.
 */
package co.cyranex.cyranex.infra.onboarding.baseOnboarding.ui.videoSteps

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.os.Bundle
import android.view.Surface
import android.view.TextureView
import android.view.View
import co.cyranex.cyranex.infra.CyraNexFragment
import co.cyranex.cyranex.infra.onboarding.baseOnboarding.ui.IHaveScrollableList

abstract class OnboardingVideoStepFragment : CyraNexFragment() {
    /**
     * Holds the parent fragment if it implements IHaveScrollableList, otherwise null, and is set
     * in onAttach for subclasses to use.
     */
    protected var haveScrollableList: IHaveScrollableList? = null
    private val surfaceTextureListener = createSurfaceTextureListener()
    /**
     * Created with the fragment and released only in onDestroy, so it outlives view recreation,
     * and each new surface resets it.
     */
    private val mediaPlayer: MediaPlayer = MediaPlayer()
    abstract val rawResourceId: Int
    abstract val textureView: TextureView

    override fun onAttach(context: Context) {
        super.onAttach(context)
        haveScrollableList = (parentFragment as? IHaveScrollableList)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        textureView.surfaceTextureListener = surfaceTextureListener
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

    override fun onDestroy() {
        mediaPlayer.stop()
        mediaPlayer.release()
        super.onDestroy()
    }

    private fun createSurfaceTextureListener() = object : TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
            mediaPlayer.apply {
                // reset returns the player to idle, so a fresh data source and surface can be set
                // when a recreated view supplies a new texture.
                reset()
                // If the raw resource yields no descriptor, the player stays reset and nothing
                // plays.
                val afd = resources.openRawResourceFd(rawResourceId) ?: return
                // Offset and length select the clip inside the packaged file. The descriptor is
                // closed right after setDataSource returns, since the player keeps its own
                // reference.
                setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
                afd.close()
                setSurface(Surface(surfaceTexture))
                // Looping and start are applied only once the asynchronous preparation completes.
                setOnPreparedListener {
                    it.isLooping = true
                    it.start()
                }
                prepareAsync()
            }
        }

        override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int) = Unit

        override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
            // Detaches the player from the surface being destroyed. Returning true lets the
            // TextureView release the SurfaceTexture itself.
            mediaPlayer.setSurface(null)
            return true
        }

        override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) = Unit
    }
}
