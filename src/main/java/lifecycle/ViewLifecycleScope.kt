package lifecycle

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope

/** The coroutine scope of the fragment's view: what runs in it stops when the view is destroyed. */
fun Fragment.viewLifecycleScope(): LifecycleCoroutineScope = viewLifecycleOwner.lifecycleScope
