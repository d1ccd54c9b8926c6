/*
 * Fires one 30 ms vibration and does nothing when there is no vibrator service, no vibrator
 * hardware or no permission.
 */
package util.system.device.haptic

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

/** Short haptic tick through the system [Vibrator]. */
object VibrateUtils {
    private const val DURATION_MS = 30L

    @Suppress("DEPRECATION")
    @JvmStatic fun vibrate(context: Context) {
        // as? combined with ?: returns early instead of throwing when the service is missing or
        // has another type.
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        if (!vibrator.hasVibrator()) return
        try {
            // VibrationEffect needs API 26; older releases use the deprecated duration overload,
            // which the @Suppress covers.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(VibrationEffect.createOneShot(DURATION_MS, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                vibrator.vibrate(DURATION_MS)
            }
        } catch (e: SecurityException) {
            // No VIBRATE permission: skip the feedback.
        }
    }
}
