package briridex.nextstack.com.briridex

import android.view.LayoutInflater
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import app.binding.AdBannerBinding
import app.binding.MainBinding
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

    @Test fun activityMainInflatesIntoItsBindingThroughTheMapper() {
        val binding: MainBinding = DataBindingUtil.inflate(inflater, R.layout.activity_main, null, false)

        assertTrue(binding is AdBannerBinding)
        assertEquals(R.id.bottomNavigation, binding.bottomNavigation.id)
        assertSame(binding, DataBindingUtil.getBinding<ViewDataBinding>(binding.root))
    }

    @Test fun bothToolbarVariantsAreKnownByTheirRootTags() {
        val mapper = DataBinderMapperImpl()
        assertEquals(R.layout.layout_toolbar, mapper.getLayoutId("layout/layout_toolbar_0"))
        assertEquals(R.layout.layout_toolbar, mapper.getLayoutId("layout-sw600dp/layout_toolbar_0"))
        assertEquals(0, mapper.getLayoutId("layout_toolbar"))
    }
}
