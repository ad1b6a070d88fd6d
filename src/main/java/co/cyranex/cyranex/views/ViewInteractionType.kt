/*
 * Kinds of view interaction, each paired with its analytics name.
 */
package co.cyranex.cyranex.views

enum class ViewInteractionType(val analyticsName: String) {
    Click("Click"),
    Slide("Slide")
}
