/*
 * Saves a settings switch under the preference key chosen by mode: 0 for "Shuffle", 1 for "loop",
 * 2 for "autostart" and any other value for "receive_notification". Each stores the checked state.
 */
package app.callbacks2;

import android.widget.CompoundButton;

import com.allevia.ghamdi.R;
import com.allevia.quran.Setting;

public final class SettingToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    public final Setting setting;

    public SettingToggleListener(Setting setting, int mode) {
        this.mode = mode;
        this.setting = setting;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Setting setting = this.setting;
        switch (mode) {
            case 0:
                int listSize = setting.initialValue;
                // Shuffle also gates the loop switch. Turning it off disables loopSwitch and dims
                // secondText to grey_40; turning it on enables the switch and restores grey_80.
                // The loop setting's saved value is not changed here.
                if (isChecked) {
                    setting.saveBoolean("Shuffle", true);
                    setting.loopSwitch.setEnabled(true);
                    setting.secondText.setTextColor(setting.getResources().getColor(R.color.grey_80));
                } else {
                    setting.saveBoolean("Shuffle", false);
                    setting.loopSwitch.setEnabled(false);
                    setting.secondText.setTextColor(setting.getResources().getColor(R.color.grey_40));
                }
                break;
            case 1:
                listSize = setting.initialValue;
                setting.saveBoolean("loop", isChecked);
                break;
            case 2:
                listSize = setting.initialValue;
                setting.saveBoolean("autostart", isChecked);
                break;
            default:
                listSize = setting.initialValue;
                setting.saveBoolean("receive_notification", isChecked);
        }
    }
}
