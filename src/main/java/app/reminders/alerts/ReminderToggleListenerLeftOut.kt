package app.reminders.alerts

import android.view.KeyEvent
import android.widget.CompoundButton
import com.google.android.gms.internal.ads.xy0
import com.google.android.material.chip.Chip
import holder.ActivityHolder

/**
 * Left out of the build: ReminderToggleListener's branch for any type other than
 * 0-5, which needs a Chip with Material's internal chip-group fields (chip.L, chip.K, xy0).
 * Nothing in this version constructs the listener with such a type.
 */
class ReminderToggleListenerLeftOut(private val target: KeyEvent.Callback) {
    fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (0) {
            else -> {
                val chip = this.target as Chip
                val delegate = chip.L

                if (delegate != null) {
                    // chip.L must be an ActivityHolder whose target is an xy0, otherwise the cast
                    // throws.
                    val group = (delegate as ActivityHolder).target as xy0
                    val shouldDeselectOthers = if (isChecked) {
                        group.a(chip)
                    } else {
                        group.f(chip, group.D)
                    }
                    if (shouldDeselectOthers) {
                        group.e()
                    }
                }

                val delegateListener = chip.K
                // Forwarded after the group update, only when chip.K is set.
                delegateListener?.onCheckedChanged(buttonView, isChecked)
            }
        }
    }
}
