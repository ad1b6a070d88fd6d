/*
 * Adds a navigate overload that takes transition options but no arguments, and defines prebuilt
 * NavOptions. Each set of options pairs enter, exit, pop-enter and pop-exit animations so
 * fragments can reuse one transition style.
 */
package co.cyranex.cyranex.utils

import androidx.annotation.AnimRes
import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import co.cyranex.cyranex.R

/**
 * Passes null arguments, so a caller that needs only a destination and a transition can skip the
 * bundle.
 */
fun NavController.navigate(@IdRes resId: Int, navOptions: NavOptions?) {
    navigate(resId, null, navOptions)
}

/**
 * The screen transitions that the fragments hand to [NavController.navigate].
 */
object NavigationUtils {

    /**
     * Going forward slides the new screen in from the right. Going back reverses this, so the
     * returning screen slides in from the left.
     */
    val slideFromRightNavOptions: NavOptions = navOptions(
        enter = R.anim.slide_in_right,
        exit = R.anim.slide_out_left,
        popEnter = R.anim.slide_in_left,
        popExit = R.anim.slide_out_right
    )

    /**
     * Mirrors the right-hand slide, so going forward and going back move in the opposite
     * directions.
     */
    val slideFromLeftNavOptions: NavOptions = navOptions(
        enter = R.anim.slide_in_left,
        exit = R.anim.slide_out_right,
        popEnter = R.anim.slide_in_right,
        popExit = R.anim.slide_out_left
    )

    /**
     * The new screen rises from the bottom while the old one uses the default exit. Going back
     * slides it down again.
     */
    val slideFromBottomNavOptions: NavOptions = navOptions(
        enter = R.anim.abc_slide_in_bottom,
        exit = R.anim.nav_default_exit_anim,
        popEnter = R.anim.nav_default_enter_anim,
        popExit = R.anim.abc_slide_out_bottom
    )

    val fadeNavOptions: NavOptions = navOptions(
        enter = R.anim.nav_default_enter_anim,
        exit = R.anim.nav_default_exit_anim,
        popEnter = R.anim.nav_default_enter_anim,
        popExit = R.anim.nav_default_exit_anim
    )

    /**
     * Same as the fade options except that leaving by pop slides the screen down out of view.
     */
    val fadeInSlideDownExitNavOptions: NavOptions = navOptions(
        enter = R.anim.nav_default_enter_anim,
        exit = R.anim.nav_default_exit_anim,
        popEnter = R.anim.nav_default_enter_anim,
        popExit = R.anim.abc_slide_out_bottom
    )

    private fun navOptions(
        @AnimRes enter: Int,
        @AnimRes exit: Int,
        @AnimRes popEnter: Int,
        @AnimRes popExit: Int
    ): NavOptions {
        return NavOptions.Builder()
            .setEnterAnim(enter)
            .setExitAnim(exit)
            .setPopEnterAnim(popEnter)
            .setPopExitAnim(popExit)
            .build()
    }
}
