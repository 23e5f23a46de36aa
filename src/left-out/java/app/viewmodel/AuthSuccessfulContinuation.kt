/*
 * Emits the finished currentStep on pendingResult before resetting it to -1, so subscribers
 * receive the completed step.
 */
package app.viewmodel

private suspend fun AuthViewModel.authSuccessful() {
	pendingResult.emit(currentStep)
	currentStep = -1
}
