/*
 * Shows a placeholder view holding a ViewStub and inflates the subclass layout into it only once
 * the fragment is resumed. onCreateView creates the stub binding and registers an inflate
 * listener. The stub is inflated by onResume, or by onCreateView if the fragment is already
 * visible. After inflation, the listener binds the content, hides the overlay and calls
 * onFragmentIsVisible. mHasInflated keeps the stub from being inflated twice per view, and it is
 * reset when the view or fragment goes away.
 */
package com.quavivik.core.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.quavivik.core.databinding.FragmentViewStubBinding

/**
 * Defers inflating the content layout through a ViewStub until the fragment is resumed.
 */

abstract class BaseHeavyFragment<T : ViewDataBinding>(@LayoutRes private val layoutRes: Int) : BaseFragment<T>(layoutRes) {

    private var _contentBinding: T? = null;
    private var _stubBinding: FragmentViewStubBinding? = null;
    /**
     * Points at the content binding, not the stub layout, so it throws until the stub has been
     * inflated.
     */
    override val mBinding: T
        get() = _contentBinding ?: throw RuntimeException("Data binding is null!")
    private val mStubBinding: FragmentViewStubBinding
        get() = _stubBinding ?: throw RuntimeException("Data binding is null!")

    private var mHasInflated = false

    private var mSavedInstanceState: Bundle? = null

    private var mVisible = false

    /**
     * Final and does not call super, so the BaseFragment binding is never created here; subclasses
     * set up their views in onFragmentIsVisible instead.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _stubBinding = FragmentViewStubBinding.inflate(inflater, container, false)
        mSavedInstanceState = savedInstanceState
        initViewStub()
        // mVisible stays true between onResume and onPause, so a view recreated in that window
        // inflates at once.
        if (mVisible && !mHasInflated) {
            inflateStubView()
        }
        return mStubBinding.root
    }

    private fun onCreateViewAfterViewStubInflated(inflatedView: View, savedInstanceState: Bundle?) {
        _contentBinding = DataBindingUtil.bind(inflatedView);
        mBinding.lifecycleOwner = viewLifecycleOwner
        onFragmentIsVisible(savedInstanceState)
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    final override fun onStart() {
        super.onStart()
    }

    protected fun afterViewStubInflated(originalViewContainerWithViewStub: View?) {
        mHasInflated = true
        if (originalViewContainerWithViewStub != null) {
            mStubBinding.viewOverlay.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()

        mVisible = true
        if (!mHasInflated) {
            inflateStubView()
        }
    }

    abstract fun onFragmentIsVisible(savedInstanceState: Bundle?)

    private fun initViewStub() {
        val viewStub = mStubBinding.fragmentViewStub.viewStub
        viewStub?.setLayoutResource(layoutRes)
        mStubBinding.fragmentViewStub.setOnInflateListener { stub, inflatedView ->
            onCreateViewAfterViewStubInflated(inflatedView, mSavedInstanceState)
            afterViewStubInflated(mStubBinding.root)
        }
    }

    private fun inflateStubView() {
        mStubBinding.fragmentViewStub.viewStub?.inflate()
    }

    override fun onPause() {
        super.onPause()
        mVisible = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that the next view's stub is inflated again on the next resume.
        mHasInflated = false
    }

    override fun onDetach() {
        super.onDetach()
        mHasInflated = false
    }
}
