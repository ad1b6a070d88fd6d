/*
 * Holds a date and a minute count, and sets the map's date to that date after running it through
 * the roundDownToMinutes extension with that count.
 */
package co.cyranex.hypmap

import co.cyranex.core.extensions.roundDownToMinutes
import java.util.Date

class SetDateLambda(private val date: Date, private val roundDownToMinutes: Int) : (IHYPMap) -> Unit {
    override fun invoke(hypMap: IHYPMap) {
        hypMap.date = date.roundDownToMinutes(roundDownToMinutes)
    }
}
