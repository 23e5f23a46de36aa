package com.quavivik.solromex.main

import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.quavivik.domain.model.parameters.PromoReceiptBody
import com.quavivik.domain.model.results.promo.InvitationResult
import com.quavivik.domain.usecase.BaseUseCase
import com.quavivik.solromex.AppHost
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner

/** The backend's invite link opens the app with ?code=: the code reaches the backend and counts as one invitation per device. */
@RunWith(RobolectricTestRunner::class)
class PromoLinkTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() {
            AppHost.startBackend()
        }
    }

    /** The inviter's invitation, made by the backend on its first call (a purchase token names the inviter). */
    private fun invitation(purchaseToken: String): InvitationResult.Data {
        val receipt: BaseUseCase<PromoReceiptBody, Flow<InvitationResult>> = getKoin().get(named("promo"))
        return runBlocking { receipt(PromoReceiptBody(purchaseToken, "test")).first().data }
    }

    @Test fun inviteLinksCodeIsVerifiedByTheBackend() {
        fun invitation() = invitation("friend-purchase")
        // the link the backend hands out, as the friend opens it
        val link = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .setAction(Intent.ACTION_VIEW).setData(Uri.parse(invitation().invitationLink))
        val app = AppHost.launch(link)
        assertTrue(AppHost.waitFor { invitation().totalInvitations == 1 })

        // two returns to the app verify the launch link again; the same device still counts once
        repeat(2) { app.pause().resume() }
        AppHost.waitFor(3_000) { false }
        assertEquals(1, invitation().totalInvitations)
    }

    /** An invite link that reaches the running app (a new intent) is the one verified when it comes back. */
    @Test fun inviteLinkOpenedWhileTheAppRunsIsVerified() {
        fun invitation() = invitation("running-app-purchase")
        val app = AppHost.launch()
        val link = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .setAction(Intent.ACTION_VIEW).setData(Uri.parse(invitation().invitationLink))
        app.pause().newIntent(link).resume()
        assertTrue(AppHost.waitFor { invitation().totalInvitations == 1 })
    }
}
