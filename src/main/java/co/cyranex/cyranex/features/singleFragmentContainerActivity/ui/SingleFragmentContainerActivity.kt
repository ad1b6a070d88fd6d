/*
 * Hosts one fragment, chosen by class, in an activity opened for a result, and carries a
 * Parcelable result back to the caller. A caller starts it with openWithFragmentForResult, the
 * hosted fragment reports with setSuccessfulResult, and the caller's onActivityResult reads the
 * value with getPayload, which matches on the fixed request code. The activity builds a
 * FrameLayout in code, keeps its view id across recreation so a restored fragment finds its
 * container, and adds a fresh fragment instance only when none is attached there.
 */
package co.cyranex.cyranex.features.singleFragmentContainerActivity.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import co.cyranex.cyranex.infra.cyranexActivity.ui.CyraNexActivity
import co.cyranex.core.logger.LoggerFactory
import co.cyranex.core.logger.error

private const val TAG = "SingleFragmentContainerActivity"
private const val FRAGMENT_CLASS = "fragmentClass"
private const val IS_FROM_SINGLE_FRAGMENT_CONTAINER_ACTIVITY_KEY =
    "isFromSingleFragmentContainerActivity"
private const val RESULT_PAYLOAD_KEY = "singleFragmentContainerActivityResultPayload"
private const val CONTAINER_ID_KEY = "singleFragmentContainerActivityContainerId"
/**
 * Shared by the start call and getPayload; a result with any other request code is ignored.
 */
private const val REQUEST_CODE = 12486732

class SingleFragmentContainerActivity : CyraNexActivity() {

    companion object {

        fun openWithFragmentForResult(
            activity: AppCompatActivity,
            fragmentClass: Class<out IActivityContainableSingleFragment>
        ) {
            // The parameter type does not guarantee a Fragment, so classes outside Fragment are
            // dropped silently and nothing is started.
            if (!Fragment::class.java.isAssignableFrom(fragmentClass)) return

            val intent = Intent(activity, SingleFragmentContainerActivity::class.java)
            // Class is Serializable, so the class object itself travels in the intent extra.
            intent.putExtra(FRAGMENT_CLASS, fragmentClass)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }

        /**
         * True only for fragment instances created by this activity, which set this flag in their
         * arguments.
         */
        fun isFromSingleFragmentContainerActivity(fragment: Fragment) =
            fragment.arguments?.getBoolean(IS_FROM_SINGLE_FRAGMENT_CONTAINER_ACTIVITY_KEY) ?: false

        /**
         * Stores RESULT_OK with the payload; the caller receives it only once the activity
         * finishes.
         */
        fun setSuccessfulResult(activity: FragmentActivity, data: Parcelable) {
            val intent = Intent()
            intent.putExtra(RESULT_PAYLOAD_KEY, data)
            activity.setResult(Activity.RESULT_OK, intent)
        }


        /**
         * Returns null unless the request code matches, the result is OK and data exists; the cast
         * to T is not checked here.
         */
        fun <T : Parcelable?> getPayload(
            requestCode: Int,
            resultCode: Int,
            data: Intent?
        ): T? {

            if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null)
                return null

            return data.getParcelableExtra(RESULT_PAYLOAD_KEY)
        }
    }

    interface IActivityContainableSingleFragment

    private var containerId = View.NO_ID

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the saved container id so the new FrameLayout gets the same id and the fragment
        // manager's restored fragment reattaches to it.
        containerId = savedInstanceState?.getInt(CONTAINER_ID_KEY, View.NO_ID) ?: View.NO_ID
        // Finishes without showing anything when the extra is missing or is not a Fragment class.
        val fragmentClass = this.getFragmentClass() ?: run {
            finish()
            return
        }

        setContentView(createContentWithFragment(fragmentClass))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(CONTAINER_ID_KEY, containerId)
    }

    // Reads the fragment class from the intent extras, accepting only Fragment subclasses
    @Suppress("UNCHECKED_CAST")
    private fun getFragmentClass(): Class<Fragment>? =
        (intent?.extras?.get(
            FRAGMENT_CLASS
        ) as? Class<*>
            ?: return null).let {
            if (Fragment::class.java.isAssignableFrom(it)) {
                return@let it as Class<Fragment>
            }
            null
        }

    private fun createContentWithFragment(fragmentClass: Class<Fragment>): FrameLayout {
        val layout = FrameLayout(this)
        // A generated id is used on first creation and kept in containerId so onSaveInstanceState
        // can store it.
        layout.id = if (containerId != View.NO_ID) containerId else View.generateViewId()
        containerId = layout.id

        // A fragment restored from saved state is already attached to this container id.
        if (supportFragmentManager.findFragmentById(layout.id) != null) return layout

        try {
            // newInstance needs a public no-argument constructor; a failure here or in the
            // transaction is logged and closes the activity.
            val fragmentInstance = fragmentClass.newInstance()

            // Replaces any arguments, so the hosted fragment receives only this flag.
            fragmentInstance.arguments =
                bundleOf(IS_FROM_SINGLE_FRAGMENT_CONTAINER_ACTIVITY_KEY to true)

            supportFragmentManager.beginTransaction().add(layout.id, fragmentInstance, null)
                .commit()

        } catch (e: Exception) {
            LoggerFactory.get.error(
                TAG,
                "Error creating instance of fragment to inflate - $e",
            )
            finish()
        }

        return layout
    }
}
