package co.cyranex.cyranex.databinding

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentContainerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewbinding.ViewBinding
import co.cyranex.cyranex.ProgramDriver
import java.io.File
import java.lang.reflect.InvocationTargetException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * Inflates every layout through its binding class, so a view that a binding looks up and that its
 * layout lacks, or holds as another class, fails here.
 */
@RunWith(ProgramDriver.Runner::class)
class BindingInflationTest {

    private val androidNamespace = "http://schemas.android.com/apk/res/android"

    /**
     * Fragment tags need a hosting activity to add their fragment. Here they become empty
     * containers with the same id, which is all that a binding sees of them.
     */
    private val fragmentFreeFactory = object : LayoutInflater.Factory2 {
        override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? =
            if (name == "fragment" || name == FragmentContainerView::class.java.name) {
                FragmentContainerView(context).apply {
                    id = attrs.getAttributeResourceValue(androidNamespace, "id", View.NO_ID)
                }
            } else {
                null
            }

        override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? =
            onCreateView(null, name, context, attrs)
    }

    @Test
    fun everyBindingInflatesItsLayout() {
        val context = ContextThemeWrapper(
            ApplicationProvider.getApplicationContext(),
            com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar
        )
        val inflater = LayoutInflater.from(context).cloneInContext(context)
        inflater.factory2 = fragmentFreeFactory

        val bindings = bindingClasses("co.cyranex.cyranex.databinding") + bindingClasses("co.cyranex.hypmap.databinding")
        val failures = bindings.mapNotNull { bindingClass ->
            try {
                inflate(bindingClass, inflater, FrameLayout(context))
                null
            } catch (e: InvocationTargetException) {
                "${bindingClass.simpleName}: ${generateSequence(e.targetException) { it.cause }.last()}"
            }
        }

        assertEquals(emptyList<String>(), failures)
        // 345 binding classes of the first commit and the 9 that were added beside them.
        assertTrue("only ${bindings.size} binding classes found", bindings.size >= 354)
    }

    /**
     * A binding of a <merge> layout only has inflate(inflater, parent), which attaches to the
     * parent. The others are inflated unattached with the parent giving their layout params.
     */
    private fun inflate(bindingClass: Class<*>, inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        val attaching = bindingClass.methods.firstOrNull {
            it.name == "inflate" && it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java, ViewGroup::class.java))
        }
        return if (attaching != null) {
            attaching.invoke(null, inflater, parent) as ViewBinding
        } else {
            bindingClass
                .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                .invoke(null, inflater, parent, false) as ViewBinding
        }
    }

    private fun bindingClasses(packageName: String): List<Class<*>> {
        val path = packageName.replace('.', '/')
        return javaClass.classLoader!!.getResources(path).toList()
            .filter { it.protocol == "file" }
            .flatMap { File(it.toURI()).listFiles().orEmpty().toList() }
            .map { it.name }
            .filter { it.endsWith("Binding.class") }
            .distinct()
            .sorted()
            .map { Class.forName("$packageName.${it.removeSuffix(".class")}") }
    }
}
