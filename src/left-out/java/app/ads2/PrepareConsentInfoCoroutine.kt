/*
 * Prepares consent info by delegating entirely to the manager's initializeAdSDK.
 */
package app.ads2

internal suspend fun AdManager.prepareConsentInfoCoroutine() {
    initializeAdSDK()
}
