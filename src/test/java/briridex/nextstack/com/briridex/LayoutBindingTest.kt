/*
 * Checks that data binding resolves the app's layouts: the splash layout inflates into a
 * StatusCardBinding tied to its root view, and the binder mapper knows the toolbar layout by both
 * of its root tags.
 */
package briridex.nextstack.com.briridex

import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import app.binding.LayoutBinding
import app.binding.StatusCardBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LayoutBindingTest {

    private val inflater = LayoutInflater.from(
        ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
    )

    @Test fun splashLayoutInflatesIntoItsBindingThroughTheMapper() {
        val binding: LayoutBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_splash, null, false)

        assertTrue(binding is StatusCardBinding)
        // getBinding on the root returns this same instance only if inflation stored the binding
        // on that view.
        assertSame(binding, DataBindingUtil.getBinding<ViewDataBinding>(binding.root))
    }

    @Test fun bothToolbarVariantsAreKnownByTheirRootTags() {
        val mapper = DataBinderMapperImpl()
        assertEquals(R.layout.layout_toolbar, mapper.getLayoutId("layout/layout_toolbar_0"))
        assertEquals(R.layout.layout_toolbar, mapper.getLayoutId("layout-sw600dp/layout_toolbar_0"))
        // A bare layout name is not a root tag, and the mapper answers 0 for it.
        assertEquals(0, mapper.getLayoutId("layout_toolbar"))
    }
}
