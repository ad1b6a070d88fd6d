/*
 * Reads and sets the selected page in reading order, mirroring the index in RTL locales; with
 * count 5 in RTL, position 0 maps to selection 4.
 */
package co.cyranex.cyranex.views.extensions

import co.cyranex.cyranex.utils.LocaleUtils
import com.rd.PageIndicatorView

fun PageIndicatorView.getPosition(): Int {
    return if (LocaleUtils.isCurrentLocaleRtl()) {
        count - 1 - selection
    } else {
        selection
    }
}

fun PageIndicatorView.setPosition(position: Int) {
    selection =
        if (LocaleUtils.isCurrentLocaleRtl()) {
            count - 1 - position
        } else {
            position
        }
}
