/*
 * Declares one yes-or-no check for whether to ask the user for a rating.
 */
package co.cyranex.cyranex.features.rating.domain

interface IRatingUseCase {
    fun shouldAskForRating(): Boolean
}
