/*
 * Reads the stored FCM token and emits the result of verifying it through the repository's
 * apiService.
 */
package app.remote.repository

import com.quavivik.core.utils.PreferencesUtils
import kotlinx.coroutines.flow.flow

/*
 * VerifierRepository extension
 */
internal fun VerifierRepository.verifierFlow() = flow {
    val fcmToken = PreferencesUtils.getFcmToken()
    emit(apiService.verify(fcmToken))
}
