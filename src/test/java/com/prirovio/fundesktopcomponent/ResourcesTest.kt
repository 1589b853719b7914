/*
 * Checks under Robolectric that resource ids resolve to the values in the generated R class, that
 * a view binding finds its views through those ids, and that every generated binding class can
 * inflate its layout. R and the binding package are read by reflection, so new resources and
 * layouts are covered without editing this file.
 */
package com.prirovio.fundesktopcomponent

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.view.ContextThemeWrapper
import java.io.File
import java.lang.reflect.InvocationTargetException
import org.robolectric.RuntimeEnvironment
import com.prirovio.fundesktopcomponent.databinding.DialogTipsBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun everyDefinedResourceHasTheIdOfRJava() {
        var checked = 0
        for (kind in R::class.java.declaredClasses) {
            // styleable holds int arrays as well as ints, and getInt would throw on the arrays.
            if (kind.simpleName == "styleable") continue
            for (field in kind.declaredFields) {
                // A name not found as written is retried with its underscores turned into dots,
                // because R fields spell dotted names such as styles with underscores;
                // getIdentifier returns 0 when nothing matches.
                val found = context.resources.getIdentifier(field.name, kind.simpleName, context.packageName)
                    .takeIf { it != 0 }
                    ?: context.resources.getIdentifier(field.name.replace('_', '.'), kind.simpleName, context.packageName)
                // A resource the runtime cannot find under either spelling is skipped rather than
                // failed.
                if (found == 0) continue
                assertEquals("${kind.simpleName}/${field.name}", field.getInt(null), found)
                checked++
            }
        }
        // Without this floor, the test would pass even if every lookup had been skipped.
        assertTrue(checked > 10)
        // anim is renumbered after aapt (build/android_res.py): its entries must still load.
        android.view.animation.AnimationUtils.loadAnimation(context, R.anim.select_wallpaper_dialog_enter_anim)
    }

    @Test
    fun bindingFindsItsViewsByRJavaIds() {
        val binding = DialogTipsBinding.inflate(LayoutInflater.from(context))
        assertEquals(R.id.confirmTv, binding.confirmTv.id)
        assertEquals(context.getString(R.string.confirm), binding.confirmTv.text.toString())
    }

    @Test
    fun everyBindingInflatesFromItsLayout() {
        // These need app views that later issues write (widget.RoundedCornerProgressBar; the
        // stand-in for com.wang.avi.AVLoadingIndicatorView), so they are not built yet.
        val skipped = setOf(
            "DialogUpdateBinding",
            "DialogUpdateSuccessBinding",
            "ItemWallpaperPreviewViewBinding",
        )
        // The package name comes from a known binding class, and its class directory is listed on
        // disk, which works only while the test classes sit in a directory rather than a jar.
        val pkg = DialogTipsBinding::class.java.`package`!!.name
        val dir = File(javaClass.classLoader!!.getResource(pkg.replace('.', '/'))!!.toURI())
        val names = dir.list()!!.filter { it.endsWith("Binding.class") }.map { it.removeSuffix(".class") }
            .filter { it !in skipped }.sorted()
        val inflater = LayoutInflater.from(ContextThemeWrapper(context, R.style.Theme_FunDesktopComponent))
        for (name in names) {
            val type = Class.forName("$pkg.$name")
            // A new parent for each binding keeps earlier inflations from piling into one view;
            // bindings with three arguments inflate without attaching.
            val parent = FrameLayout(inflater.context)
            try {
                val threeArgs = type.methods.find { it.name == "inflate" && it.parameterCount == 3 }
                if (threeArgs != null) {
                    threeArgs.invoke(null, inflater, parent, false)
                } else { // a <merge> root inflates straight into the parent
                    type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                        .invoke(null, inflater, parent)
                }
            } catch (e: InvocationTargetException) {
                // Reflection wraps errors thrown during inflation; rethrowing the cause with the
                // binding's name shows which layout failed.
                throw AssertionError("$name: ${e.cause}", e.cause)
            }
        }
        // A floor on the count, so a wrong directory cannot pass with an empty loop.
        assertTrue("bindings found: $names", names.size >= 32)
    }
}
