/*
 * Deletes the favorite group selected in the spinner. It clears that group's stored list, removes
 * its name from the JSON array kept under favoriteGroups, and restarts the offline activity with
 * group 0 selected.
 */
package app.callbacks2;

import android.content.Intent;
import android.view.View;

import com.allevia.ghamdi.R;
import com.allevia.quran.Activity_offline;

import java.util.ArrayList;
import java.util.Collections;

public final class RemoveFavoriteGroupClickListener implements View.OnClickListener {
   public final Activity_offline activity;

   public RemoveFavoriteGroupClickListener(Activity_offline activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(final View view) {
      Integer groupId = 0;
      String ignore = Activity_offline.currentGroupName;
      Activity_offline activity = this.activity;
      activity.saveInt("newGroupID", groupId);
      // Each group's items live under favoriteGroups followed by the group name, and writing null
      // removes that key.
      activity.prefsEditor.putString("favoriteGroups" + Activity_offline.favoriteSpinner.getSelectedItem().toString(), (String)null);
      activity.prefsEditor.apply();
      String groupsJson = activity.prefs.getString("favoriteGroups", (String)null);
      // If favoriteGroups was never saved, fromJson gets null and returns null, and
      // Collections.addAll then throws a NullPointerException.
      String[] groups = activity.gson.fromJson(groupsJson, String[].class);
      ArrayList groupList = new ArrayList();
      Collections.addAll(groupList, groups);
      int index = 0;

      // Only the first entry equal to the selected name is removed. If none matches, the list is
      // not saved again and the activity is not restarted.
      while(index < groupList.size()) {
         if (!((String)groupList.get(index)).equals(Activity_offline.favoriteSpinner.getSelectedItem().toString())) {
            ++index;
            continue;
         }

         groupList.remove(index);
         String updatedJson = activity.gson.toJson(groupList);
         activity.prefsEditor.putString("favoriteGroups", updatedJson);
         activity.prefsEditor.apply();
         Activity_offline.showThrottledToast(activity, "" + activity.getString(R.string.removeSuarSuccessfully));
         Intent intent = new Intent(view.getContext(), Activity_offline.class);
         intent.putExtra("newGroupID", 0);
         intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
         // The activity finishes before restarting itself with newGroupID 0 and no transition
         // animation.
         activity.finish();
         activity.startActivity(intent);
         break;
      }

   }
}
