package com.prirovio.fundesktopcomponent

import android.view.LayoutInflater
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
            if (kind.simpleName == "styleable") continue
            for (field in kind.declaredFields) {
                val found = context.resources.getIdentifier(field.name, kind.simpleName, context.packageName)
                    .takeIf { it != 0 }
                    ?: context.resources.getIdentifier(field.name.replace('_', '.'), kind.simpleName, context.packageName)
                if (found == 0) continue
                assertEquals("${kind.simpleName}/${field.name}", field.getInt(null), found)
                checked++
            }
        }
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
}
