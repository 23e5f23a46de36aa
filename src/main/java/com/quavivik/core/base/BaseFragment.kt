/*
 * Base class for screen fragments that inflates a data-bound layout and wires it to view models.
 * Once the activity is created, it observes currentViewModel for one-shot navigation commands and
 * snack bar errors. It also observes auth errors from that model and from every entry of
 * remainingViewModels. Auth errors go to the host activity through the OnFragmentBaseEventListener
 * captured in onAttach.
 */
package com.quavivik.core.base

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController

import com.google.android.material.snackbar.Snackbar
import com.quavivik.core.Event
import com.quavivik.core.NavigationCommand
import com.quavivik.core.R
import com.quavivik.core.model.BaseError
import com.quavivik.core.setupSnackBar

abstract class BaseFragment<T : ViewDataBinding>(private val resLayout: Int) : Fragment() {
    private var _binding: T? = null
    private var callback: OnFragmentBaseEventListener? = null

    abstract val currentViewModel: BaseViewModel

    /**
     * Open so that a subclass can serve a different binding; throws when read before onCreateView
     * has run.
     */
    open val mBinding: T
        get() = _binding ?: throw RuntimeException("Data binding is null!")

    /**
     * Returns a new empty list on each read by default; an override lists further view models
     * whose auth errors should also trigger logout.
     */
    open val remainingViewModels: List<BaseViewModel>
        get() = arrayListOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = DataBindingUtil.inflate(inflater, resLayout, container, false)
        mBinding.lifecycleOwner = viewLifecycleOwner
        return mBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The observers use viewLifecycleOwner, so they detach when the view is destroyed and are
        // added again for the next view.
        observeNavigation(currentViewModel)
        observeError(currentViewModel)
        remainingViewModels.forEach { observeError(it) }
        setupSnackBar(this, this, currentViewModel.snackBarError, Snackbar.LENGTH_LONG)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This is null when the host activity does not implement the listener, and in that case
        // auth errors are ignored.
        callback = activity as? OnFragmentBaseEventListener
    }

    private fun observeNavigation(viewModel: BaseViewModel) {
        viewModel.navigation.observe(viewLifecycleOwner, Observer { event ->
            event?.contentIfNotHandled?.let { command ->
                try {
                    // Failures such as a direction that is unknown from the current destination
                    // are logged instead of crashing the app.
                    when (command) {
                        is NavigationCommand.To -> findNavController().navigate(command.directions, getExtras())
                        is NavigationCommand.Back -> findNavController().navigateUp()
                    }
                } catch (e: Exception) {
                    Log.e("navigation", "An error happened: $e")
                }
            }
        })
    }

    private fun observeError(viewModel: BaseViewModel) {
        viewModel.authError.observe(viewLifecycleOwner, Observer { event ->
            event?.contentIfNotHandled?.let { authError ->
                when (authError) {
                    BaseError.AuthError -> callback?.forceLogout()
                }
            }
        })
    }

    /**
     * The default has no shared elements; subclasses override it to pass transition extras along
     * with NavigationCommand.To.
     */
    open fun getExtras(): FragmentNavigator.Extras {
        return FragmentNavigatorExtras()
    }

    /**
     * Unlike view-model navigation, this applies the default enter, exit and pop animations and
     * passes no extras.
     */
    fun navigateTo(navDirections: NavDirections) {
        val navOptions = NavOptions.Builder()
            .setEnterAnim(R.anim.nav_default_enter_anim)
            .setExitAnim(R.anim.nav_default_exit_anim)
            .setPopEnterAnim(R.anim.nav_default_pop_enter_anim)
            .setPopExitAnim(R.anim.nav_default_pop_exit_anim)
            .build()
        findNavController().navigate(navDirections, navOptions)
    }

    open fun setProVisibility() {}

    interface OnFragmentBaseEventListener {
        fun forceLogout()
    }
}
