/*
 * Play direction for Lottie animations, forwards or backwards.
 */
package co.cyranex.cyranex.views.extensions

enum class LottieAnimationDirection {
    Forwards,
    Backwards
}
