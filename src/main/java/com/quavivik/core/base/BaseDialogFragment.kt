/*
 * Base class for data-binding dialogs that inflates the constructor's layout without attaching it
 * to container, ties the binding to the view lifecycle so layout LiveData expressions stop with
 * the view, and exposes it to subclasses as mBinding.
 */
package com.quavivik.core.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment

abstract class BaseDialogFragment<T : ViewDataBinding>(private val resLayout: Int) : DialogFragment() {
    private var _binding: T? = null
    protected val mBinding: T
        get() = _binding ?: throw RuntimeException("DataBinding is null!")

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
