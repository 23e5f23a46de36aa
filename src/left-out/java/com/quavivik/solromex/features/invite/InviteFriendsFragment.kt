package com.quavivik.solromex.features.invite

import android.os.Bundle
import android.view.View
import base.BaseBindingFragment
import base.BaseViewModel
import app.binding.ButtonBinding
import com.quavivik.solromex.R
import org.koin.android.viewmodel.ext.android.viewModel
import app.viewmodel.InviteFriendsViewModel

/**
 * Inflates layout_invite_friends into ButtonBinding and hands the Koin-scoped view model to the
 * base class.
 */
class InviteFriendsFragment : BaseBindingFragment<ButtonBinding>(R.layout.layout_invite_friends) {

    private val inviteViewModel by viewModel<InviteFriendsViewModel>()

    override val viewModel: BaseViewModel?
        get() = inviteViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Close only dismisses this fragment through the base class.
        binding.closeButton.setOnClickListener {
            closeFragment()
        }
    }
}
