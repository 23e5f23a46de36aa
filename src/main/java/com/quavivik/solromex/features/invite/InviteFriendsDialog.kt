package com.quavivik.solromex.features.invite

import android.os.Bundle
import android.view.View
import app.binding.FragmentHostBinding
import briridex.nextstack.com.briridex.R
import com.quavivik.core.base.BaseDialogFragment

/**
 * Invite friends as a dialog: the invitation content (InviteFriendsContentFragment, hosted by the
 * layout's container) under a close button.
 */
class InviteFriendsDialog : BaseDialogFragment<FragmentHostBinding>(R.layout.dialog_invite_friends) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.button.setOnClickListener { dismiss() }
    }
}
