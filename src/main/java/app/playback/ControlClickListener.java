/*
 * Turns a tap on one of the audio player's controls into an action on the AudioPlayerActivity it
 * was built with, picked by the fixed mode. Most modes send a numbered command through sendCommand
 * or flip a flag on the activity. The previous and next modes disable both skip buttons, and
 * PlaybackStateReceiver enables them again. The sleep-timer mode either opens a time picker or
 * asks to discard the running timer, and DialogClickListener mode 1 carries out that discard.
 */
package app.playback;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.allevia.ghamdi.R;
import com.solravia.data.google.AudioPlayerActivity;


import java.util.Calendar;

import app.host.ActivityHost;

import android.text.format.DateFormat;

import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

/** Handles taps on the player's controls. */
public final class ControlClickListener implements View.OnClickListener {

    // 2: send to background, 3: volume panel, 5: close, 6: repeat, other: sleep timer
    public final int mode;
    public final AudioPlayerActivity activity;

    public ControlClickListener(AudioPlayerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AudioPlayerActivity a = activity;

        switch (mode) {
            // Mode 0 only sends command 3 with argument 0 and changes no UI here.
            case 0:
                a.sendCommand(3, 0);
                break;

            case 1:
                // Both skip buttons are disabled before command 0 goes out, so a second tap cannot
                // start another skip; a broadcast of service_type 9 to 12 turns them back on.
                a.btnPrev.setEnabled(false);
                a.btnNext.setEnabled(false);
                a.sendCommand(0, 0);
                break;

            case 2:
                a.showToast(a.getString(R.string.background));
                // Starting the home screen as a new task moves the player out of view without
                // calling finish, unlike mode 5.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                a.startActivity(intent);
                break;

            case 3:
                // A null start timer means none was started. Any running one is cancelled before
                // the panel toggles.
                if (a.start != null) {
                    a.start.cancel();
                }

                // checkspeaker tells whether the panel is shown: true hides it and restores the
                // plain icon, false shows it with the green icon, and the flag is then inverted to
                // match.
                if (a.checkspeaker) {
                    a.speakerButton.setImageResource(R.drawable.volume_on);
                    a.speaker_layout.setVisibility(View.GONE);
                } else {
                    a.speakerButton.setImageResource(R.drawable.volume_on_green);
                    a.speaker_layout.setVisibility(View.VISIBLE);
                }

                a.checkspeaker = !a.checkspeaker;
                a.updateVolumeUi(AudioPlayerActivity.audio, a.linearLayout, a.button_t);
                break;

            // Same as mode 1 but sends command 1 instead of 0.
            case 4:
                a.btnPrev.setEnabled(false);
                a.btnNext.setEnabled(false);
                a.sendCommand(1, 0);
                break;

            case 5:
                // Result code 1 sets this close apart from PlaybackStateReceiver's closes, which
                // use 2 after the same command 7.
                a.sendCommand(7, 0);
                a.setResult(1, new Intent());
                a.isReceiverRegistered = true;
                a.finish();
                break;

            case 6:
                // The flag is flipped and the button redrawn first, then the new value is stored
                // under "repeat" with apply(), which writes asynchronously, and command 2 is sent.
                a.isRepeatEnabled = !a.isRepeatEnabled;
                a.updateRepeatButton();

                SharedPreferences.Editor editor = a.sharedPreferences.edit();
                editor.putBoolean("repeat", a.isRepeatEnabled);
                editor.apply();
                a.sendCommand(2, 0);
                break;
                
            default:
                // timerActive picks the branch: with no timer running, a picker opens preset to
                // the current hour and minute in the device's 12- or 24-hour format.
                if (!a.timerActive) {
                    Calendar calendar = Calendar.getInstance();
                    int hour = calendar.get(Calendar.HOUR_OF_DAY);
                    int minute = calendar.get(Calendar.MINUTE);

                    TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(
                            new ActivityHost(a), hour, minute, DateFormat.is24HourFormat(a));

                    timePickerDialog.vibrate(false);
                    timePickerDialog.dismissOnPause(true);
                    int color = a.getResources().getColor(R.color.colorPrimary);
                    // Alpha is forced to 255 so the accent is opaque whatever the resource holds;
                    // for example 0x80336699 becomes 0xFF336699.
                    int argb = Color.argb(255, Color.red(color), Color.green(color), Color.blue(color));

                    timePickerDialog.setAccentColor(argb);
                    timePickerDialog.show(a.getSupportFragmentManager(), "Timepickerdialog");

                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(a);
                    builder.setTitle(a.getString(R.string.discard_sleeping_timer));
                    builder.setMessage(R.string.discard_sleeping_timer_details);
                    // Only the positive button acts; the negative button has no listener and only
                    // closes the dialog.
                    builder.setPositiveButton(R.string.Ok, new DialogClickListener(a, 1));
                    builder.setNegativeButton(R.string.txtNo, null);
                    builder.show();
                }
                break;
        }

    }
}
