/*
 * Plays the intro video on a TextureView and scales it to fill the view, cropping equally from
 * both edges. The player gets its data source, looping, mute and listeners only on the first
 * surface, and is then prepared asynchronously. A later surface only resumes playback if
 * preparation has finished. Three flags let the prepared callback and surface destruction arrive
 * in either order without playback starting on a missing surface.
 */
package co.cyranex.cyranex.features.tomOrrow.ui

import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.view.Surface
import android.view.TextureView

import co.cyranex.cyranex.features.tomOrrow.TomOrrowIntro

internal class CenterCropVideoListener(
    private val textureView: TextureView,
    private val mediaPlayer: MediaPlayer,
) : TextureView.SurfaceTextureListener {
    /**
     * Set before setDataSource, so a recreated surface never configures the player again.
     */
    private var isDataSourceSet = false
    private var isPrepared = false
    private var hasSurface = false

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        // If a player call throws here, for example setDataSource, the exception is swallowed and
        // the view just shows no video.
        runCatching {
            hasSurface = true
            mediaPlayer.setSurface(Surface(surface))
            if (!isDataSourceSet) {
                isDataSourceSet = true
                mediaPlayer.setDataSource(TomOrrowIntro.VIDEO_URL)
                mediaPlayer.isLooping = true
                mediaPlayer.setVolume(0f, 0f)
                // The video size arrives asynchronously, so the crop is recomputed once it is
                // known.
                mediaPlayer.setOnVideoSizeChangedListener { _, _, _ -> applyCenterCrop() }
                mediaPlayer.setOnPreparedListener { player ->
                    isPrepared = true
                    // Guard against the surface being destroyed during async prepare.
                    if (!hasSurface) return@setOnPreparedListener
                    applyCenterCrop()
                    player.start()
                }
                mediaPlayer.prepareAsync()
            } else if (isPrepared) {
                // The surface was recreated; the player is already prepared, so just resume.
                applyCenterCrop()
                mediaPlayer.start()
            }
        }
    }

    override fun onSurfaceTextureSizeChanged(
        surface: SurfaceTexture,
        width: Int,
        height: Int,
    ) {
        applyCenterCrop()
    }

    // Returning `true` lets the TextureView release the SurfaceTexture itself.
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        // Cleared before anything else, so a prepare that completes later returns without starting
        // playback.
        hasSurface = false
        runCatching {
            if (isPrepared) {
                mediaPlayer.pause()
            }
            // Detaches the player from the Surface built on the texture, which is released once
            // this method returns true.
            mediaPlayer.setSurface(null)
        }
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}

    private fun applyCenterCrop() {
        val viewWidth = textureView.width.toFloat()
        val viewHeight = textureView.height.toFloat()
        val videoWidth = runCatching { mediaPlayer.videoWidth.toFloat() }.getOrDefault(0f)
        val videoHeight = runCatching { mediaPlayer.videoHeight.toFloat() }.getOrDefault(0f)

        // Any size is 0 before layout or before the video size is known; returning avoids dividing
        // by zero, and the size callbacks call this again later.
        if (viewWidth == 0f || viewHeight == 0f || videoWidth == 0f || videoHeight == 0f) return

        // The larger ratio fills both axes. For a 1080x1920 view and a 1920x1080 video, the ratios
        // are 0.5625 and 1.778, so scale is 1.778 and the video becomes about 3413x1920.
        val scale = maxOf(viewWidth / videoWidth, viewHeight / videoHeight)
        val scaledWidth = videoWidth * scale
        val scaledHeight = videoHeight * scale

        val matrix = Matrix()
        // A TextureView stretches its content to its bounds, so the factors are relative to the
        // view. In the example above that gives about 3.16 horizontally and 1 vertically, pivoted
        // at the center, so the overflow is cut evenly from the left and right.
        matrix.setScale(scaledWidth / viewWidth, scaledHeight / viewHeight, viewWidth / 2, viewHeight / 2)
        textureView.setTransform(matrix)
    }
}
