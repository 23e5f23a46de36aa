package com.quavivik.solromex.main

import android.view.View
import com.quavivik.solromex.R
import kotlinx.coroutines.flow.FlowCollector
import com.quavivik.solromex.util.message.MessageState

class MessagesSubscriptionCoroutine(
    private val activity: MainActivity,
) {
    suspend fun run() {
        activity.userViewModel.messageState.collect(BannerStateCollector(activity))
    }

    class BannerStateCollector(private val activity: MainActivity) : FlowCollector<MessageState?> {
        override suspend fun emit(value: MessageState?) {
            val binding = activity.mBinding
            val container = binding.card

            // Fade the banner in when a message arrives and slide it out when it is cleared
            if (value != null) {
                // Only fade in from a hidden state; otherwise just settle back to the shown state
                // (reversing any slide-out still running), so back-to-back messages swap the
                // content below without replaying the fade.
                if (container.visibility != View.VISIBLE) {
                    // Alpha starts at 0 for the fade, and translationY returns to 0 from the
                    // -height offset left by a previous slide-out.
                    container.alpha = 0f
                    container.visibility = View.VISIBLE
                }
                container.animate()
                    .translationY(0f)
                    .alpha(1f)
                    .setDuration(300)
                    .start()
            } else {
                if (container.visibility == View.VISIBLE) {
                    // Slides up by the banner's own height over 300 ms, then runs the end action.
                    container.animate()
                        .translationY(-container.height.toFloat())
                        .alpha(0f)
                        .setDuration(300)
                        .withEndAction { container.visibility = View.GONE }
                        .start()
                }
            }

            when (value) {
                // Returns after starting the hide, so the banner keeps its old text and icon while
                // it slides out.
                null -> return
                is MessageState.Error -> {
                    binding.card.setBackgroundResource(R.color.colorRedLight)
                    binding.name.text = value.error
                    binding.avatar.setImageResource(R.drawable.ic_error)
                }
                is MessageState.Success -> {
                    binding.card.setBackgroundResource(R.color.green)
                    binding.name.text = value.message
                    binding.avatar.setImageResource(R.drawable.ic_check)
                }
            }
        }
    }
}
