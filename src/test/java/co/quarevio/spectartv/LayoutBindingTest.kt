/*
 * Inflates the toast layout through its generated binding and checks that the binding's root is
 * its container and that its message field is the view with that id.
 */
package co.quarevio.spectartv

import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import co.quarevio.spectartv.databinding.ToastLayoutBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class LayoutBindingTest : AppTest() {
    @Test
    fun inflatesToastLayoutThroughItsBinding() {
        // The theme wrapper gives the inflater the app's theme, so themed attributes in the layout
        // can resolve.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val binding = ToastLayoutBinding.inflate(LayoutInflater.from(context))
        assertSame(binding.root, binding.toastLayoutContainer)
        assertEquals(R.id.toastMessage, binding.toastMessage.id)
        assertSame(binding.toastMessage, binding.root.findViewById(R.id.toastMessage))
    }
}
