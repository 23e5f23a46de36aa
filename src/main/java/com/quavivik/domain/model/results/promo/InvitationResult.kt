/*
 * Response envelope for an invitation request: a success flag and a message wrap a nested Data
 * record holding the code, link, reward and activity details.
 */
package com.quavivik.domain.model.results.promo

import com.google.gson.annotations.SerializedName

data class InvitationResult(
    val `data`: Data,
    val message: String,
    val success: Boolean
) {
    /**
     * Gson reads the annotated properties from snake_case keys, while code, offerCodeId and url
     * must match their JSON keys by exact name.
     */
    data class Data(
        val code: String,
        @SerializedName("invitation_code")
        val invitationCode: String,
        @SerializedName("invitation_link")
        val invitationLink: String,
        val offerCodeId: String,
        @SerializedName("reward_provided")
        val rewardProvided: Boolean,
        @SerializedName("total_invitations")
        val totalInvitations: Int,
        val url: String,
        @SerializedName("is_active")
        val isActive: Boolean
    )
}
