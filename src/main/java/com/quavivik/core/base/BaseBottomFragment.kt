/*
 * Base class for data-binding bottom sheets: onCreateView inflates the layout passed to the
 * constructor, binds it to the view lifecycle and returns its root, after which subclasses read
 * mBinding and may adjust the sheet through behavior.
 */
package com.quavivik.core.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomFragment<T: ViewDataBinding>(private val resLayout: Int) : BottomSheetDialogFragment() {
    private var _binding: T? = null
    val mBinding get() = _binding ?: throw RuntimeException("DataBinding is null!")
    /**
     * Lazy caches its first result, so reading this before the dialog exists would keep null for
     * the fragment's whole life.
     */
    protected val behavior: BottomSheetBehavior<FrameLayout>? by lazy { (dialog as? BottomSheetDialog)?.behavior }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DataBindingUtil.inflate(inflater, resLayout, container, false)
        mBinding.lifecycleOwner = viewLifecycleOwner
        return mBinding.root
    }

}
