package app.callbacks;

import android.content.Intent;
import android.content.SharedPreferences;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.allevia.ghamdi.R;
import com.allevia.quran.Activity_offline;
import com.allevia.quran.App;
import com.allevia.quran.QuranSuraActivity;
import com.allevia.quran.WelcomeActivity;
import com.allevia.quran.main.MainActivity;
import com.allevia.quran.reading.activity.IndexTabs;
import com.allevia.quran.reciters.RecitersTabsActivity;
import com.google.android.material.tabs.TabLayout;
import kotlin.jvm.internal.Intrinsics;

/**
 * Dispatches back handling and finish actions on the target, chosen by kind. The target's type
 * must match the kind, or the casts fail. Each activity registers it as its enabled back callback.
 * (Kind 1, the fragment manager's callback, is in MultiActionLeftOut.)
 */
public final class MultiAction extends OnBackPressedCallback {
    public Object target;
    public int kind; // selects which kind of target each callback handles

    public MultiAction(AppCompatActivity activity, int kind) {
        // Passing true registers the callback as enabled, so it handles back presses as soon as it
        // is added.
        super(true);
        this.kind = kind;
        this.target = activity;
    }

    /**
     * Back presses go through runAction, which can also be called directly to trigger the same
     * action.
     */
    @Override
    public void handleOnBackPressed() {
        runAction();
    }

    public final void noOp() {
    }

    public final void runAction() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                MainActivity activity = (MainActivity) obj;
                int i = MainActivity.DEFAULT_ZERO;
                activity.getClass();
                // When either App flag is set, back sends the user to the home screen the way the
                // launcher would, leaves this activity in place and skips the exit prompt.
                if (App.flagU || App.flagW) {
                    Intent intent = new Intent("android.intent.action.MAIN");
                    intent.addCategory("android.intent.category.HOME");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                } else if (System.currentTimeMillis() - activity.storedTime > 2000) {
                    activity.showToastThrottled(activity.getString(R.string.press_to_exit));
                    activity.storedTime = System.currentTimeMillis();
                } else {
                    activity.handleExitCounter();
                }
                break;

            case 2:
                ((IndexTabs) obj).finish();
                break;
            case 3:
                Activity_offline offline = (Activity_offline) obj;
                // Saves the list size and scroll position before leaving, so both are stored
                // before finish.
                offline.saveInt("listViewCount", offline.listView.getCount());
                offline.saveListPosition();
                Intent intent2 = new Intent(offline, MainActivity.class);
                // Brings an existing MainActivity forward instead of stacking a new one.
                intent2.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                offline.startActivity(intent2);
                // Finishing after the reorder removes the offline screen from the back stack and
                // returns to the existing main screen.
                offline.finish();
                break;
            case 4:
                QuranSuraActivity qsa = (QuranSuraActivity) obj;
                QuranSuraActivity.saveListPosition(qsa);
                int count = qsa.listView.getCount();
                SharedPreferences.Editor editor = qsa.prefs.edit();
                editor.putInt("listViewCount_online", count);
                // commit writes synchronously, so the count is on disk before the activity
                // finishes.
                editor.commit();
                qsa.finish();
                break;
            case 5:
                WelcomeActivity welcomeActivity = (WelcomeActivity) obj;
                welcomeActivity.startActivity(new Intent(welcomeActivity, MainActivity.class));
                welcomeActivity.finish();
                break;
            // Every kind other than 0, 2, 3, 4 and 5 ends up here and treats target as a
            // RecitersTabsActivity.
            default:
                // The static tabLayout and the sharedPreferences field are both checked the way
                // Kotlin lateinit access is checked: if either is unset, an
                // UninitializedPropertyAccessException is thrown before anything is written.
                TabLayout tabLayout = RecitersTabsActivity.tabLayout;
                if (tabLayout == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("tabLayout");
                    throw null;
                }
                int selectedTabPosition = tabLayout.getSelectedTabPosition();
                RecitersTabsActivity activity2 = (RecitersTabsActivity) obj;
                SharedPreferences sharedPreferences = activity2.sharedPreferences;
                if (sharedPreferences != null) {
                    // Saves the selected tab index under tab_layout before finishing.
                    sharedPreferences.edit().putInt("tab_layout", selectedTabPosition).commit();
                    activity2.finish();
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                    throw null;
                }
        }
    }

}
