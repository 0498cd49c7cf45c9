/*
 * Handles every button click on the b_q_online player screen through one class, with the action
 * code choosing the behaviour. Most actions pass a numeric command to the activity's sendAction,
 * change its state flags, or open a dialog. Actions 1 and 4 share lastTickTime as a 1500 ms
 * throttle and disable the prev and next buttons. PlaybackReceiver enables those buttons again
 * when status 9 to 12 arrives. The timer action (the default case) works with DialogClickListener
 * through the activity's timerSet flag.
 */
package app.playback2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;

import app.holder.ActivityHolder;
import androidx.appcompat.app.AlertDialog;
import android.text.format.DateFormat;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import com.allevia.ghamdi.R;
import com.allevia.quran.listening.b_q_online;

import java.util.Calendar;

public final class ButtonClickListener implements View.OnClickListener {
    public final int action;
    public final b_q_online activity;

    /**
     * Codes 0 to 6 have their own cases, and any other code opens the sleep-timer flow.
     */
    public ButtonClickListener(b_q_online activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        b_q_online activity = this.activity;
        switch (this.action) {
            case 0:
                activity.sendAction(3, 0);
                return;
            case 1:
                long currentTimeMillis = System.currentTimeMillis();
                // A press that comes less than 1500 ms after the last accepted press of action 1
                // or 4 is ignored. For example, with the last press at 10000 ms, a press at 11000
                // ms (1000 ms later) is dropped and a press at 11500 ms is accepted.
                if (currentTimeMillis - activity.lastTickTime >= 1500) {
                    activity.lastTickTime = currentTimeMillis;
                    // Both skip buttons stay disabled until a skip-result status from
                    // PlaybackReceiver enables them again.
                    activity.prevButton.setEnabled(false);
                    activity.nextButton.setEnabled(false);
                    activity.sendAction(0, 0);
                    return;
                }
                return;
            case 2:
                activity.showToast(activity.getString(R.string.background));
                Intent intent = new Intent("android.intent.action.MAIN");
                intent.addCategory("android.intent.category.HOME");
                // The home screen opens and this activity goes to the background.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                return;
            case 3:
                // The sleepTimer countdown is cancelled before the speaker panel is toggled.
                CountDownTimer countDownTimer = activity.sleepTimer;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // The flag is read before it is flipped below. True means the panel is open and is
                // now hidden; false means it is shown.
                if (activity.isSpeakerActive) {
                    activity.speakerButton.setImageResource(R.drawable.volume_on);
                    activity.speakerLayout.setVisibility(View.GONE);
                } else {
                    activity.speakerButton.setImageResource(R.drawable.volume_on_green);
                    activity.speakerLayout.setVisibility(View.VISIBLE);
                }
                activity.isSpeakerActive = !activity.isSpeakerActive;
                // Runs after the flag is flipped, so the volume views are redrawn for the new
                // panel state.
                activity.updateVolumeUi(b_q_online.audioManager, activity.volumeTrack, activity.volumeThumb);
                return;
            case 4:
                long currentTime = System.currentTimeMillis();
                // Same 1500 ms throttle as action 1, sharing the same lastTickTime. This action
                // also shows the wait message in the title.
                if (currentTime - activity.lastTickTime >= 1500) {
                    activity.lastTickTime = currentTime;
                    activity.titleText.setText(activity.getString(R.string.wait_alittle));
                    activity.prevButton.setEnabled(false);
                    activity.nextButton.setEnabled(false);
                    activity.sendAction(1, 0);
                    return;
                }
                return;
            case 5:
                activity.sendAction(7, 0);
                // Result code 1 and viewsInitialized are set before finish, so they are in place
                // when the activity closes.
                activity.setResult(1, new Intent());
                activity.viewsInitialized = true;
                activity.finish();
                return;
            case 6:
                activity.isRepeat = !activity.isRepeat;
                activity.updateRepeatButton();
                SharedPreferences.Editor edit = activity.preferences.edit();
                // The repeat choice is saved under the "repeat" key. apply writes it in the
                // background, and sendAction runs without waiting for the write.
                edit.putBoolean("repeat", activity.isRepeat);
                edit.apply();
                activity.sendAction(2, 0);
                return;
            default:
                // Without a timer set, a time picker opens at the current hour and minute. With one,
                // the user is asked to discard it; DialogClickListener case 0 clears the flag.
                if (!activity.timerSet) {
                    Calendar calendar = Calendar.getInstance();
                    TimePickerDialog timePicker = TimePickerDialog.newInstance(new ActivityHolder(19, activity), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), DateFormat.is24HourFormat(activity));
                    timePicker.vibrate(false);
                    timePicker.dismissOnPause(true);
                    int color = activity.getResources().getColor(R.color.colorPrimary);
                    // Uses the primary colour's red, green and blue with the alpha forced to 255,
                    // so the accent is always opaque.
                    timePicker.setAccentColor(Color.argb(255, Color.red(color), Color.green(color), Color.blue(color)));
                    timePicker.show(activity.getSupportFragmentManager(), "Timepickerdialog");
                    return;
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(activity.getString(R.string.discard_sleeping_timer));
                builder.setMessage(R.string.discard_sleeping_timer_details);
                builder.setPositiveButton(R.string.Ok, new DialogClickListener(activity, 0));
                // A null listener means "No" only dismisses the dialog and leaves the timer
                // running.
                builder.setNegativeButton(R.string.txtNo, null);
                builder.show();
                return;
        }
    }
}
