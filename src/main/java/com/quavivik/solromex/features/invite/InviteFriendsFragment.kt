package com.quavivik.solromex.features.invite

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.quavivik.core.base.BaseFragment
import com.quavivik.core.base.BaseViewModel
import app.binding.ButtonBinding
import briridex.nextstack.com.briridex.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.quavivik.solromex.viewModels.InviteFriendsViewModel

/**
 * Inflates fragment_invite_friends into ButtonBinding and hands the Koin-scoped view model to the
 * base class.
 */
class InviteFriendsFragment : BaseFragment<ButtonBinding>(R.layout.fragment_invite_friends) {

    private val inviteViewModel by viewModel<InviteFriendsViewModel>()

    override val currentViewModel: BaseViewModel
        get() = inviteViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Close goes back to the screen that opened this one.
        mBinding.closeButton.setOnClickListener {
            findNavController().navigateUp()
        }
    }
}
