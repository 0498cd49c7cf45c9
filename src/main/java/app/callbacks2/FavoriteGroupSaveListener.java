/*
 * Saves the name typed in AddFavoriteDialog as a new favorite group, then reopens Activity_offline
 * pointing at it. It reads the dialog's input, preferences, editor and Gson, plus the groups array
 * loaded when the dialog was created.
 */
package app.callbacks2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.allevia.ghamdi.R;
import com.allevia.quran.Activity_offline;
import ui.Toaster;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public final class FavoriteGroupSaveListener implements View.OnClickListener {
    public final AddFavoriteDialog dialog;
    public final String[] groups;

    public FavoriteGroupSaveListener(AddFavoriteDialog dialog, String[] groups) {
        this.dialog = dialog;
        this.groups = groups;
    }

    @Override
    public void onClick(View v) {
        ArrayList<String> list = new ArrayList<>();
        // Empty input does nothing. A name equal to an existing one, compared case-sensitively,
        // only shows the already-exists toast.
        if (dialog.groupInput.getText().toString().length() > 0) {
            if (groups != null && Arrays.asList(groups).contains(dialog.groupInput.getText().toString())) {
                try {
                    Toaster.makeText(v.getContext(), String.valueOf(v.getContext().getString(R.string.alreadyExist))).show();
                } catch (Exception ignored) {}
            } else {
                if (groups != null) {
                    Collections.addAll(list, groups);
                    list.add(dialog.groupInput.getText().toString());
                } else {
                    list.add(v.getResources().getStringArray(R.array.all)[0]);
                    list.add(dialog.groupInput.getText().toString());
                }
                String namesToSave = dialog.gson.toJson(list);
                dialog.prefsEditor.putString("favoriteGroups", namesToSave);
                dialog.prefsEditor.apply();
                Intent intent = new Intent(v.getContext(), Activity_offline.class);
                // The new group is always last, so its index is the size minus one, e.g. three
                // saved groups plus one gives 3. commit writes it synchronously before the
                // activity is replaced, and the same index also travels as an intent extra.
                int lastGroupId = list.size() - 1;
                SharedPreferences.Editor edt = dialog.prefs.edit();
                edt.putInt("newGroupID", lastGroupId);
                edt.commit();
                intent.putExtra("newGroupID", list.size() - 1);
                dialog.getActivity().finish();
                dialog.startActivity(intent);
                dialog.getDialog().dismiss();
            }
        }
    }
}
