/*
 * Counts a special offer down in one-second ticks, writing the remaining time into the view
 * model's timer text, then notifies the view model and closes the screen.
 */
package app.ui.handlers

import android.os.CountDownTimer
import java.util.Locale
import java.util.concurrent.TimeUnit

class OfferCountDownTimer(
    millisInFuture: Long,
    private val vm: PremiumViewModel
) : CountDownTimer(millisInFuture, 1000) {

    override fun onFinish() {
        vm.onSpecialOfferTimerFinished()
        vm.close()
    }

    override fun onTick(millisUntilFinished: Long) {
        val hms =
            String.format(
                Locale.getDefault(),
                "%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(millisUntilFinished) % 24,
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
            )
        vm.timerText().value = hms
    }
}
