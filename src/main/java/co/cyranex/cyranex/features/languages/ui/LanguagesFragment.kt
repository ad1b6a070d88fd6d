/*
 * Settings screen for picking the app language. Each tap in the list is stored in the view model,
 * and the confirm button is shown only while the choice differs from the current language.
 * Confirming opens a restart sheet. Accepting it saves the user's language through the view model,
 * and when that save finishes the app restarts if the fragment still has a context.
 */
package co.cyranex.cyranex.features.languages.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import co.cyranex.cyranex.R
import co.cyranex.cyranex.databinding.FragmentLanguagesBinding
import co.cyranex.cyranex.features.languages.di.ILanguagesInjectable
import co.cyranex.cyranex.features.languages.ui.restartconfirmationsheet.RestartConfirmationSheet
import co.cyranex.cyranex.infra.CyraNexFragment
import co.cyranex.cyranex.infra.confirmationBottomSheet.IConfirmationBottomSheetListener
import co.cyranex.cyranex.services.analytics.Tracked
import co.cyranex.cyranex.utils.AppUtils
import co.cyranex.cyranex.utils.LocaleUtils
import co.cyranex.core.extensions.hide
import co.cyranex.core.extensions.show

import java.util.Locale

import org.rewedigital.katana.androidx.viewmodel.viewModel

class LanguagesFragment : CyraNexFragment(), ILanguagesInjectable {
    private lateinit var viewBinding: FragmentLanguagesBinding

    private val viewModel: LanguagesViewModel by viewModel()

    /**
     * Must be declared before languagesAdapter. Property initializers run in order, and
     * createLanguagesAdapter reads this field, so swapping the two lines would give the adapter a
     * null listener.
     */
    private val adapterListener = createLanguagesAdapterListener()
    private val languagesAdapter = createLanguagesAdapter()
    /**
     * Its callbacks use viewModel only when they are called, so building it during construction
     * does not touch the view model too early.
     */
    private val restartListener: IConfirmationBottomSheetListener = createRestartListener()
    private val restartConfirmationSheet by lazy { RestartConfirmationSheet() }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = FragmentLanguagesBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbar()
        setLanguages()
        setListeners()
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, not just once per visit.
        Tracked.Settings.Screens.Language().track()
    }

    private fun setToolbar() {
        viewBinding.languagesFragmentToolbar.apply {
            setTitle(getString(R.string.all_language), Gravity.START or Gravity.CENTER_VERTICAL)
            bindBackButton(this@LanguagesFragment)
        }
    }

    private fun setLanguages() {
        viewBinding.languagesFragmentList.apply {
            adapter = languagesAdapter
            layoutManager = LinearLayoutManager(context)
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            setHasFixedSize(true)
        }
    }

    private fun setListeners() {
        viewBinding.languagesFragmentConfirm.setOnClickListener {
            showConfirmationAndDestroy()
        }
    }

    private fun showConfirmationAndDestroy() {
        // When there is no fragment manager, nothing happens and the confirm tap is ignored.
        fragmentManager?.let { safeFragmentManager ->
            restartConfirmationSheet.listener = restartListener
            restartConfirmationSheet.show(safeFragmentManager)
        }
    }

    private fun createLanguagesAdapterListener() = object : LanguagesAdapter.ILanguagesAdapterListener {
        override fun onItemClick(locale: Locale) {
            viewModel.selectedLocale = locale
            // The confirm button is shown or hidden again after every tap, so choosing the current
            // language again hides it.
            showConfirmationIfNeeded()
        }
    }

    private fun showConfirmationIfNeeded() {
        if (!viewModel.isLocaleChanged()) {
            viewBinding.languagesFragmentConfirm.hide()
            return
        }

        viewBinding.languagesFragmentConfirm.show()
    }

    private fun createLanguagesAdapter() =
        LanguagesAdapter().apply {
            listener = adapterListener
            // The adapter is filled during construction, before any view exists. The list is
            // attached later in setLanguages.
            setLanguages(LocaleUtils.LANGUAGES_LOCALES)
        }

    private fun createRestartListener() = object : IConfirmationBottomSheetListener {
        override fun onPositive() {
            // The restart waits until the update callback runs. A fragment that is already
            // detached skips the restart.
            viewModel.updateUserSelectedLanguage(viewModel.selectedLocale) {
                context?.let { safeContext ->
                    AppUtils.restartApp(safeContext)
                }
            }
        }

        // Declining leaves the selection and the confirm button as they are, so the user can
        // confirm again.
        override fun onNegative() {}
    }
}
