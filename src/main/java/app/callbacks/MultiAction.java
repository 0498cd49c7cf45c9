package app.callbacks;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.fragment.app.a1_2;
import androidx.fragment.app.d1_2;
import androidx.fragment.app.e1_2;
import androidx.fragment.app.q0_2;
import androidx.fragment.app.r0;

import com.allevia.ghamdi.R;
import com.allevia.quran.Activity_offline;
import com.allevia.quran.App;
import com.allevia.quran.QuranSuraActivity;
import com.allevia.quran.WelcomeActivity;
import com.allevia.quran.main.MainActivity;
import com.allevia.quran.reading.activity.IndexTabs;
import com.allevia.quran.reciters.RecitersTabsActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Dispatches back handling and finish actions on the target, chosen by kind. The target's type
 * must match the kind, or the casts fail.
 */
public final class MultiAction {
    public Object target;
    public boolean enabled;
    public int kind; // selects which kind of target each callback handles
    public lf.a_2 callback;
    public final CopyOnWriteArrayList callbacks;

    public MultiAction(i.n_2 activity, int kind) {
        this(true);
        this.kind = kind;
        this.target = activity;
    }

    /**
     * This constructor starts disabled, unlike the activity constructor.
     */
    public MultiAction(r0 fragmentManager) {
        this(false);
        this.kind = 1;
        this.target = fragmentManager;
    }

    public MultiAction(boolean enabled) {
        this.enabled = enabled;
        // Created in every constructor, so the list is never null.
        this.callbacks = new CopyOnWriteArrayList();
    }

    /**
     * Only kind 1 does anything here. It clears fragmentManager.h even when it was already null.
     */
    public void detachBackStack() {
        switch (this.kind) {
            case 1:
                r0 fragmentManager = (r0) this.target;
                if (Log.isLoggable("FragmentManager", 3)) {
                    Objects.toString(fragmentManager);
                }
                androidx.fragment.app.a_2 record = fragmentManager.h;
                if (record != null) {
                    record.u = false;
                    record.e(false);
                    fragmentManager.A(true);
                    fragmentManager.F();
                    Iterator<f6.a_2> it = fragmentManager.n.iterator();
                    while (it.hasNext()) {
                        f6.a_2 next = it.next();
                        next.getClass();
                    }
                }
                fragmentManager.h = null;
                break;
        }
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
                // If either flag is set, the app goes to the home screen instead of asking for a
                // second press.
                if (App.flagU || App.flagW) {
                    Intent intent = new Intent("android.intent.action.MAIN");
                    intent.addCategory("android.intent.category.HOME");
                    // FLAG_ACTIVITY_NEW_TASK.
                    intent.setFlags(268435456);
                    activity.startActivity(intent);
                } else if (System.currentTimeMillis() - activity.unusedTimestamp > 2000) {
                    activity.showToastThrottled(activity.getString(R.string.press_to_exit));
                    activity.unusedTimestamp = System.currentTimeMillis();
                } else {
                    activity.handleExitCounter();
                }
                break;

            case 1:
                r0 fragmentManager = (r0) obj;
                if (Log.isLoggable("FragmentManager", 3)) {
                    Objects.toString(fragmentManager);
                }
                // A(true) runs before h is read, so the branch below sees the state A leaves
                // behind.
                fragmentManager.A(true);
                androidx.fragment.app.a_2 record = fragmentManager.h;
                MultiAction backPressedCallback = fragmentManager.i;
                // When a record is pending, it is completed here, and enabled and T() are not
                // consulted.
                if (record != null) {
                    ArrayList arrayList = fragmentManager.n;
                    if (!arrayList.isEmpty()) {
                        HashSet fragments = r0.G(fragmentManager.h);
                        Set fragmentSet = new LinkedHashSet<>(fragments);
                        Iterator<f6.a_2> it = arrayList.iterator();
                        while (it.hasNext()) {
                            f6.a_2 listener = it.next();
                            Iterator<androidx.fragment.app.a0_2> it2 = fragmentSet.iterator();
                            while (it2.hasNext()) {
                                androidx.fragment.app.a0_2 changedFragment = it2.next();
                                listener.getClass();
                            }
                        }
                    }
                    Iterator<a1_2> it4 = fragmentManager.h.c.iterator();
                    while (it4.hasNext()) {
                        androidx.fragment.app.a0_2 fragment = it4.next().b;
                        if (fragment != null) {
                            // P is cleared on every fragment in the record before the state
                            // managers run k and c.
                            fragment.P = false;
                        }
                    }
                    Iterator<androidx.fragment.app.n_2> it5 = fragmentManager.f(new ArrayList<>(Collections.singletonList(fragmentManager.h)), 0, 1).iterator();
                    while (it5.hasNext()) {
                        androidx.fragment.app.n_2 fragmentStateManager = it5.next();
                        fragmentStateManager.getClass();
                        Log.isLoggable("FragmentManager", 3);
                        fragmentStateManager.k(fragmentStateManager.c);
                        fragmentStateManager.c(fragmentStateManager.c);
                    }
                    // h is cleared only after every state manager has run, then k0 follows.
                    fragmentManager.h = null;
                    fragmentManager.k0();
                    if (Log.isLoggable("FragmentManager", 3)) {
                        boolean callbackEnabled = backPressedCallback.enabled;
                        fragmentManager.toString();
                        return;
                    }
                    return;
                } else if (backPressedCallback.enabled) {
                    Log.isLoggable("FragmentManager", 3);
                    fragmentManager.T();
                    return;
                } else {
                    Log.isLoggable("FragmentManager", 3);
                    fragmentManager.g.c();
                    return;
                }

            case 2:
                ((IndexTabs) obj).finish();
                break;
            case 3:
                Activity_offline offline = (Activity_offline) obj;
                offline.saveInt("listViewCount", offline.listView.getCount());
                offline.saveListPosition();
                Intent intent2 = new Intent(offline, MainActivity.class);
                // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing MainActivity forward instead
                // of stacking a new one.
                intent2.setFlags(131072);
                offline.startActivity(intent2);
                offline.finish();
                break;
            case 4:
                QuranSuraActivity qsa = (QuranSuraActivity) obj;
                QuranSuraActivity.saveListPosition(qsa);
                int count = qsa.listView.getCount();
                SharedPreferences.Editor editor = qsa.prefs.edit();
                editor.putInt("listViewCount_online", count);
                // commit() writes synchronously, so the count is stored before finish().
                editor.commit();
                qsa.finish();
                break;
            case 5:
                WelcomeActivity welcomeActivity = (WelcomeActivity) obj;
                welcomeActivity.startActivity(new Intent(welcomeActivity, MainActivity.class));
                welcomeActivity.finish();
                break;
            default:
                TabLayout tabLayout = RecitersTabsActivity.tabLayout;
                if (tabLayout == null) {
                    // tabLayout is static. A null value throws here before anything is saved.
                    mf.i_2.h("tabLayout");
                    throw null;
                }
                int selectedTabPosition = tabLayout.getSelectedTabPosition();
                RecitersTabsActivity activity2 = (RecitersTabsActivity) obj;
                SharedPreferences sharedPreferences = activity2.sharedPreferences;
                if (sharedPreferences != null) {
                    // The selected tab is written synchronously before the activity finishes.
                    sharedPreferences.edit().putInt("tab_layout", selectedTabPosition).commit();
                    activity2.finish();
                    break;
                } else {
                    mf.i_2.h("sharedPreferences");
                    throw null;
                }
        }
    }

    /**
     * Kind 1 passes the back-progress event to every effect gathered from the pending record's
     * operations. It does nothing if no record is pending.
     */
    public void handleBackProgress(androidx.activity.b_2 backEvent) {
        switch (this.kind) {
            case 1:
                r0 fragmentManager = (r0) this.target;
                if (Log.isLoggable("FragmentManager", 2)) {
                    Objects.toString(fragmentManager);
                }
                if (fragmentManager.h != null) {
                    Iterator<androidx.fragment.app.n_2> it = fragmentManager.f(new ArrayList<>(Collections.singletonList(fragmentManager.h)), 0, 1).iterator();
                    while (it.hasNext()) {
                        androidx.fragment.app.n_2 fragmentStateManager = it.next();
                        fragmentStateManager.getClass();
                        mf.i_2.e(backEvent, "backEvent");
                        Log.isLoggable("FragmentManager", 2);
                        ArrayList<e1_2> operations = fragmentStateManager.c;
                        ArrayList mutableList = new ArrayList();
                        Iterator<e1_2> it2 = operations.iterator();
                        while (it2.hasNext()) {
                            bf.o_2.I(it2.next().k, mutableList);
                        }
                        List visibleEffects = bf.i_2.O(bf.i_2.Q(mutableList));
                        int size = visibleEffects.size();
                        for (int i = 0; i < size; i++) {
                            ((d1_2) visibleEffects.get(i)).c(backEvent, fragmentStateManager.a);
                        }
                    }
                    Iterator<f6.a_2> it3 = fragmentManager.n.iterator();
                    while (it3.hasNext()) {
                        f6.a_2 next = it3.next();
                        next.getClass();
                    }
                    return;
                }
                return;
            // Other kinds do nothing beyond the check in dispatchBackEvent.
            default:
                dispatchBackEvent(backEvent);
                return;
        }
    }

    public final void dispatchBackEvent(androidx.activity.b_2 backEvent) {
        mf.i_2.e(backEvent, "backEvent");
    }

    public void handleBackCommit(androidx.activity.b_2 backEvent) {
        switch (this.kind) {
            case 1:
                r0 fragmentManager = (r0) this.target;
                if (Log.isLoggable("FragmentManager", 3)) {
                    Objects.toString(fragmentManager);
                }
                // x() runs before the q0_2 action is queued.
                fragmentManager.x();
                fragmentManager.getClass();
                fragmentManager.y(new q0_2(fragmentManager), false);
                return;
            default:
                dispatchBackCommit(backEvent);
                return;
        }
    }

    public final void dispatchBackCommit(androidx.activity.b_2 backEvent) {
        mf.i_2.e(backEvent, "backEvent");
    }
}
