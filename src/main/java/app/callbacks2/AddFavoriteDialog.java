/*
 * Shows a dialog for naming a new favorite group. onCreateView inflates the layout and keeps the
 * input, the done button, the default preferences, an editor and a Gson instance in public fields.
 * It then reads the saved group list and hands it, with this dialog, to FavoriteGroupSaveListener,
 * which reads those fields when the button is pressed.
 */
package app.callbacks2;

import android.app.DialogFragment;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.allevia.ghamdi.R;

public final class AddFavoriteDialog extends DialogFragment {
    public Button doneButton;
    public EditText groupInput;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public com.google.gson.Gson gson;

    public AddFavoriteDialog() {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_favorite, container);
        groupInput = (EditText) view.findViewById(R.id.favoriteGroup);
        doneButton = (Button) view.findViewById(R.id.done);
        prefs = PreferenceManager.getDefaultSharedPreferences(view.getContext());
        prefsEditor = prefs.edit();
        gson = new com.google.gson.Gson();
        // With no "favoriteGroups" entry the string is null, Gson returns null for it, and the
        // listener then starts a fresh list.
        String fvGroup = prefs.getString("favoriteGroups", null);
        String[] groups = gson.fromJson(fvGroup, String[].class);
        getDialog().getWindow().setSoftInputMode(4);
        getDialog().getWindow().setBackgroundDrawableResource(17170445);
        doneButton.setOnClickListener(new FavoriteGroupSaveListener(this, groups));
        return view;
    }

    public AddFavoriteDialog(int i) {
    }
}
