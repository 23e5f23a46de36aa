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
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.RobolectricTestRunner

/** An invite link opens the app with ?code=: the code reaches the backend and counts as an invitation. */
@RunWith(RobolectricTestRunner::class)
class PromoLinkTest {
    companion object {
        @JvmStatic @BeforeClass fun backend() {
            AppHost.startBackend()
        }
    }

    @Test fun inviteLinksCodeIsVerifiedByTheBackend() {
        val receipt: BaseUseCase<PromoReceiptBody, Flow<InvitationResult>> = getKoin().get(named("promo"))
        fun invitation() = runBlocking { receipt(PromoReceiptBody("friend-purchase", "test")).first().data }
        val code = invitation().invitationCode

        val link = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .setAction(Intent.ACTION_VIEW).setData(Uri.parse("https://invite.example/?code=$code"))
        AppHost.launch(link)

        assertTrue(AppHost.waitFor { invitation().totalInvitations == 1 })
    }
}
