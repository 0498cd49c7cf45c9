/*
 * Routes a dialog's click to one of several actions chosen by the int it was built with. It can
 * save the city checked in a single-choice list, leave the Email screen for Faq, or store a
 * spinner's selected groups and restart Activity_offline. Any other type opens the location source
 * settings. Each branch reads what it needs from target after casting it. Nothing is kept between
 * clicks.
 */
package app.prayer;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;

import com.allevia.quran.Activity_offline;
import com.allevia.quran.Email;
import com.allevia.quran.MultiSpinner;
import com.allevia.quran.compass.CompassActivity;
import com.allevia.quran.faq.Faq;
import com.google.gson.Gson;

import logging.LogProvider;
import parcel.ViewBinder;

/**
 * One listener serves several dialogs. type decides how target is cast: 0 PrayerSettingsFragment,
 * 2 Email, 3 MultiSpinner, any other CompassActivity (type 1 is in DialogClickListenerLeftOut). A
 * mismatched pair throws ClassCastException.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener
{
    public final Object target;
    public final int type;

    public DialogClickListener(final int type, final Object target)
    {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(final DialogInterface dialog, int which)
    {
        switch (type)
        {
            case 0:
            {
                dialog.dismiss();
                // The list was built by PrayerSettingsFragment from its own cityList adapter, so
                // the checked position indexes cityList.items directly; those items must be a
                // String[].
                int position = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                PrayerSettingsFragment settingsFragment = (PrayerSettingsFragment) target;
                String cityName = ((String[]) settingsFragment.cityList.items)[position];
                ViewBinder.saveCity(settingsFragment.getActivity(), cityName);
                return;
            }
            case 2:
            {
                // Faq is started, then Email is finished, so Back from Faq does not return to the
                // Email screen.
                Intent intent = new Intent(((Email)target), Faq.class);
                ((Email)target).startActivity(intent);
                ((Email)target).finish();
                return;
            }
            case 3:
            {
                // The separator goes only between items: items A, B, C give A, sep, B, sep, C, and
                // an empty list gives an empty string.
                StringBuffer groupNames = new StringBuffer();
                int index = 0;
                for (;;)
                {
                    if (index >= ((MultiSpinner) target).items.size())
                    {
                        break;
                    }
                    if (index > 0) {
                        groupNames.append("، ");
                    }
                    groupNames.append(((MultiSpinner) target).items.get(index));
                    index++;
                }

                if (groupNames.length() > 2 && groupNames.toString().endsWith("، ")) {
                    groupNames.setLength(groupNames.length() - 2);
                }
                ((MultiSpinner) target).setAdapter(new ArrayAdapter(((MultiSpinner) target).getContext(),
                        android.R.layout.simple_spinner_item, new String[]{groupNames.toString()}));

                // Only a non-empty selection is saved and reopens the screen; with nothing
                // selected, the spinner just shows the empty text and the dialog closes.
                if (((MultiSpinner) target).items.size() > 0) {
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(((MultiSpinner) target).getContext()).edit();
                    Gson gson = new Gson();
                    String json = gson.toJson(((MultiSpinner) target).items);
                    // Each group keeps its own JSON list under favoriteGroups plus the current
                    // group name; apply() updates the in-memory preferences at once, so the
                    // restarted screen can read the new value.
                    editor.putString("favoriteGroups" + Activity_offline.currentGroupName, json);
                    editor.apply();
                    Intent intent = new Intent(((MultiSpinner) target).getContext(), Activity_offline.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intent.putExtra("newGroupID", Activity_offline.favoriteSpinner.getSelectedItemPosition());
                    // When the spinner has a hosting activity, that activity is finished before
                    // the new Activity_offline starts, so the old instance does not stay beneath
                    // it.
                    Activity activity = ((MultiSpinner)this.target).activity;
                    if (activity != null) {
                        activity.finish();
                    }
                    ((MultiSpinner)target).getContext().startActivity(intent);
                }
                dialog.dismiss();
                return;
            }
            default:
                // Request code 1001 comes back to CompassActivity through its activity-result
                // callback.
                LogProvider.getLogger("a_testing").logInfo(new Object[0]);
                ((CompassActivity)target).startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 1001);
                return;
        }
    }
}
