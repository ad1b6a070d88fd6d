/*
 * Decides whether to ask the user for a rating from two dates read through IUserUseCase: when a
 * review was last shown and when the user was created. Each yes answer also stores now as the
 * last-shown review date, so the next prompt must wait another 90 days.
 */
package co.cyranex.cyranex.features.rating.domain

import co.cyranex.cyranex.services.user.domain.IUserUseCase
import co.cyranex.core.date.SystemDate
import co.cyranex.core.extensions.isBeforeDay
import co.cyranex.core.extensions.substractDays
import java.util.Date

class RatingUseCase(private val userUseCase: IUserUseCase) : IRatingUseCase {

    override fun shouldAskForRating(): Boolean {
        val now = SystemDate.now()
        val lastReviewDate = userUseCase.lastShownReview

        return when {
            // A user never prompted qualifies once created is before the day seven days ago, and a
            // null created counts as no; a user already prompted needs the last prompt before the
            // day 90 days ago.
            wasNeverAskedForRating(lastReviewDate) -> return hasTheAppForMoreThanAWeek(now)
            else -> wasAskedForRatingMoreThanThreeMonthsAgo(now, lastReviewDate)
        }
    }

    private fun wasNeverAskedForRating(lastReviewDate: Date?): Boolean {
        return lastReviewDate == null
    }

    private fun hasTheAppForMoreThanAWeek(now: Date): Boolean {
        val oneWeekAgo = now.substractDays(7)
        return (userUseCase.created?.isBeforeDay(oneWeekAgo) == true).also { yes ->
            if (yes) {
                userUseCase.setLastShownReview(now)
            }
        }
    }

    private fun wasAskedForRatingMoreThanThreeMonthsAgo(now: Date, lastReviewDate: Date?): Boolean {
        if (lastReviewDate == null) return false

        val threeMonthsAgo = now.substractDays(90)
        return lastReviewDate.isBeforeDay(threeMonthsAgo).also { yes ->
            if (yes) {
                userUseCase.setLastShownReview(now)
            }
        }
    }
}
