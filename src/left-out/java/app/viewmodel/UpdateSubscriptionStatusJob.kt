package app.viewmodel

/**
 * Posts a subscription status update to the navigation flow.
 */
internal suspend fun MainViewModel.updateSubscriptionStatusJob(isSubscribed: Boolean) {
    navigationFlow.emit(isSubscribed)
}
