/*
 * Shows a settings screen where the user picks one of the app themes, and marks the chosen theme
 * with a checkmark. Once the view exists, setupViews sets up the toolbar and shows either the
 * battery-saver row or the system-default row, depending on the OS version. It then reads the
 * stored theme from the view model in a coroutine to place the first checkmark, and wires the row
 * click listeners. A click moves the checkmark and asks the view model to apply that theme. The
 * coroutine and the click handlers share currentCheckmark, which holds the one visible checkmark.
 */
package co.cyranex.cyranex.features.appTheme.ui

import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.FragmentAppThemeBinding
import co.cyranex.cyranex.features.appTheme.di.IAppThemeInjectable
import co.cyranex.cyranex.infra.CyraNexFragment
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.services.appTheme.domain.AppTheme
import co.cyranex.cyranex.utils.extensions.viewLifecycleScope
import co.cyranex.core.concurrent.launchAndForget
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.show
import org.rewedigital.katana.androidx.viewmodel.viewModel

class AppThemeFragment : CyraNexFragment(), IAppThemeInjectable {

    private val viewModel: AppThemeViewModel by viewModel()
    private lateinit var viewBinding: FragmentAppThemeBinding
    /**
     * Set by whichever runs first, the coroutine in launchShowCheckMark or a row click, so it may
     * still be unassigned when a click arrives.
     */
    private lateinit var currentCheckmark: ImageView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the returned root is attached by the fragment framework.
        viewBinding = FragmentAppThemeBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, so coming back to this screen from another one records the view
        // again.
        Tracked.Settings.Screens.AppTheme().track()
    }

    private fun setToolbar() {
        val appThemeFragmentToolbar = viewBinding.appThemeFragmentToolbar
        appThemeFragmentToolbar.setTitle(
            getString(R.string.theme_apptheme),
            Gravity.START or Gravity.CENTER_VERTICAL
        )
        // Passing the fragment lets the toolbar's back button act on this screen.
        appThemeFragmentToolbar.bindBackButton(this)
    }

    private fun setupViews() {
        setToolbar()
        showThemeOptionAccordingToSystemVersion()
        // The checkmark shows only after getAppTheme returns, which can be after the click
        // listeners below are already active.
        launchShowCheckMark()
        setClickListeners()
    }

    private fun setClickListeners() {
        viewBinding.appThemeFragmentLightThemeView.setOnClickListener {
            setCurrentCheckMark(viewBinding.appThemeFragmentLightThemeChecked)
            // The checkmark moves at once, before the view model has applied the theme.
            viewModel.launchSetAppTheme(AppTheme.Light, resources)
        }
        viewBinding.appThemeFragmentDarkThemeView.setOnClickListener {
            setCurrentCheckMark(viewBinding.appThemeFragmentDarkThemeChecked)
            viewModel.launchSetAppTheme(AppTheme.Dark, resources)
        }
        viewBinding.appThemeFragmentBatterySaverThemeView.setOnClickListener {
            setCurrentCheckMark(viewBinding.appThemeFragmentBatterySaverThemeChecked)
            viewModel.launchSetAppTheme(AppTheme.SetByBatterySaver, resources)
        }
        viewBinding.appThemeFragmentSystemDefaultThemeView.setOnClickListener {
            setCurrentCheckMark(viewBinding.appThemeFragmentSystemDefaultThemeChecked)
            viewModel.launchSetAppTheme(AppTheme.UseSystemDefault, resources)
        }
    }

    /**
     * currentCheckmark may not be assigned yet by launchShowCheckMark; if it is, the old mark is
     * hidden before the new one is shown, so only one checkmark stays visible.
     */
    private fun setCurrentCheckMark(checkMark: ImageView) {
        if (::currentCheckmark.isInitialized) currentCheckmark.hide()
        currentCheckmark = checkMark
        currentCheckmark.show()
    }

    private fun launchShowCheckMark() {
        viewLifecycleScope.launchAndForget {
            // Maps the stored theme to its checkmark view; for example, a stored Dark theme shows
            // the dark row's checkmark.
            currentCheckmark = when (viewModel.getAppTheme()) {
                AppTheme.Light -> viewBinding.appThemeFragmentLightThemeChecked
                AppTheme.Dark -> viewBinding.appThemeFragmentDarkThemeChecked
                AppTheme.SetByBatterySaver -> viewBinding.appThemeFragmentBatterySaverThemeChecked
                AppTheme.UseSystemDefault -> viewBinding.appThemeFragmentSystemDefaultThemeChecked
            }
            currentCheckmark.show()
        }
    }

    // Up to Android 9 the battery saver option is offered, later the system default option
    private fun showThemeOptionAccordingToSystemVersion() {
        // VERSION_CODES.P is API 28, so API 28 and lower get the battery-saver row and API 29 and
        // higher get the system-default row.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            viewBinding.appThemeFragmentBatterySaverThemeView.show()
            viewBinding.appThemeFragmentSystemDefaultThemeView.hide()
        } else {
            viewBinding.appThemeFragmentBatterySaverThemeView.hide()
            viewBinding.appThemeFragmentSystemDefaultThemeView.show()
        }
    }
}
