/*
 * Filters lists as the user types, with the branch picked by mode. In mode 0, onTextChanged
 * rebuilds the offline activity's sura list from string resources and keeps only suras whose names
 * contain the typed text. In modes above 1, afterTextChanged narrows a RecitersFragment's
 * filteredList by reciter name and puts the matches into its adapter.
 */
package app.callbacks2;

import android.text.Editable;
import android.text.TextWatcher;


import com.allevia.ghamdi.R;
import com.allevia.quran.Activity_offline;

import app.db.HadithListAdapter;
import app.favorites.Reciter;
import app.favorites.RecitersFragment;
import app.prayer.ItemAdapter;
import ui.ItemClickHandler;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.HashMap;

// mode 0 filters the sura list, any other mode filters reciters (mode 1, a SearchView, is left out)
public final class SearchTextWatcher implements TextWatcher {
   public final int mode;
   /**
    * target must be an Activity_offline in mode 0 and a RecitersFragment in any mode above 1, or
    * the cast throws ClassCastException.
    */
   public final Object target;

   public SearchTextWatcher(int mode, Object target) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final void afterTextChanged(Editable editable) {
      switch(this.mode) {
      case 0:
      case 1:
         return;
      default:
         String query = String.valueOf(editable);
         RecitersFragment fragment = (RecitersFragment)this.target;
         Iterable reciters = fragment.filteredList;
         ArrayList matches = new ArrayList();

         for(Object item : reciters) {
            Reciter reciter = (Reciter)item;
            // Matching ignores case on either name; for example, the query "yz" matches a realName
            // of "Xyz".
            if (!StringsKt.contains(reciter.realName, query, true) && !StringsKt.contains(reciter.englishName, query, true)) {
               continue;
            }

            matches.add(item);
         }

         HadithListAdapter adapter = fragment.reciterAdapter;
         // reciterAdapter must be set before typing starts. Otherwise this throws an
         // UninitializedPropertyAccessException.
         if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mAdapter");
            throw null;
         } else {
            // Matches go only into adapter.items, so filteredList stays whole. Each change filters
            // it again from the start, which lets a shorter query widen the results.
            adapter.items = matches;
            adapter.notifyDataSetChanged();
         }
      }
   }

   @Override
   public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
      // Reads mode only; nothing changes before the text changes.
      int currentMode = this.mode;
   }

   @Override
   public final void onTextChanged(CharSequence text, int start, int before, int count) {
      switch(this.mode) {
      case 0:
         {
            ArrayList positions = new ArrayList();
            ArrayList<HashMap<String, String>> rows = new ArrayList<>();
            // If the favorite spinner is at any position other than 0, no rows are added and the
            // list gets an empty adapter.
            int selectedPosition = Activity_offline.favoriteSpinner.getSelectedItemPosition();
            Activity_offline activity = (Activity_offline)this.target;
            if (selectedPosition == 0) {
               // The name arrays are loaded from resources again on every text change and stored
               // on the activity.
               String[] suraNames = activity.getResources().getStringArray(R.array.Suarnames);
               activity.suraArabicNames = activity.getResources().getStringArray(R.array.suraUnicode);
               activity.suraEnglishNames = activity.getResources().getStringArray(R.array.Suarnames_english);
               activity.suraEnglishDescriptions = activity.getResources().getStringArray(R.array.Suarnames_english_description);
               activity.juzNames = activity.getResources().getStringArray(R.array.Juz);

               // Indices 0 to 114 are read, so every name array and suraAyaCounts need at least 115
               // entries or this throws ArrayIndexOutOfBoundsException.
               for(int index = 0; index < 115; ++index) {
                  HashMap row = new HashMap();
                  // The English name and the query are both lowercased, while the sura name from
                  // Suarnames is compared as stored against the lowercased query.
                  if (activity.suraEnglishNames[index].toLowerCase().contains(text.toString().toLowerCase())
                          || suraNames[index].contains(text.toString().toLowerCase())) {
                     row.put("First", activity.suraEnglishNames[index]);
                     row.put("Second", activity.suraArabicNames[index]);
                     row.put("Third", activity.juzNames[index]);
                     row.put("Fourth", "" + ActivityHelper.suraAyaCounts[index]);
                     row.put("Fifth", "" + activity.suraEnglishDescriptions[index]);
                     rows.add(row);
                     // positions keeps the source index of each shown row in order. If only suras
                     // 2 and 114 match, rows has two entries and positions holds 1 and 113.
                     positions.add(index);
                  }
               }
            }

            activity.listView.setAdapter(new ItemAdapter(activity, rows));
            activity.listView.setOnItemClickListener(new ItemClickHandler(this, 1, positions));
            return;
         }
      default:
      }
   }

   private final void onTextChangedAt(int start, int before, int count, CharSequence text) {
   }

   private final void onTextChangedWithRange(int start, int before, int count, CharSequence text) {
   }

   private final void afterEditableUpdate(Editable e) {
   }

   private final void beforeEditableUpdate(Editable e) {
   }

   private final void onTextReplaced(int i, int i1, int i2, CharSequence charSequence) {
   }

   private final void onTextInserted(int i, int i1, int i2, CharSequence charSequence) {
   }
}
