package app.callbacks;

import android.util.Log;

import androidx.fragment.app.a1_2;
import androidx.fragment.app.d1_2;
import androidx.fragment.app.e1_2;
import androidx.fragment.app.q0_2;
import androidx.fragment.app.r0;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.jvm.internal.Intrinsics;

/**
 * Left out of the build: MultiAction's kind 1, a copy of the FragmentManager's
 * own back callback written on its obfuscated internals (r0 FragmentManager, a_2 BackStackRecord,
 * n_2 state managers, BackEventCompat), with its constructors, fields and back-progress methods.
 * Nothing in this version builds a MultiAction on a FragmentManager; MultiAction keeps the activity
 * kinds as an androidx OnBackPressedCallback.
 */
public final class MultiActionLeftOut {
    public Object target;
    public boolean enabled;
    public int kind;
    public lf.a_2 callback;
    public final CopyOnWriteArrayList callbacks;

    /**
     * This constructor starts disabled, unlike the activity constructor.
     */
    public MultiActionLeftOut(r0 fragmentManager) {
        this(false);
        this.kind = 1;
        this.target = fragmentManager;
    }

    public MultiActionLeftOut(boolean enabled) {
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

    public final void runAction() {
        Object obj = this.target;
        switch (this.kind) {
            case 1:
                r0 fragmentManager = (r0) obj;
                if (Log.isLoggable("FragmentManager", 3)) {
                    Objects.toString(fragmentManager);
                }
                // A(true) runs before h is read, so the branch below sees the state A leaves
                // behind.
                fragmentManager.A(true);
                androidx.fragment.app.a_2 record = fragmentManager.h;
                MultiActionLeftOut backPressedCallback = fragmentManager.i;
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
                            Iterator<androidx.fragment.app.Fragment> it2 = fragmentSet.iterator();
                            while (it2.hasNext()) {
                                androidx.fragment.app.Fragment changedFragment = it2.next();
                                listener.getClass();
                            }
                        }
                    }
                    Iterator<a1_2> it4 = fragmentManager.h.c.iterator();
                    while (it4.hasNext()) {
                        androidx.fragment.app.Fragment fragment = it4.next().b;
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
                        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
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
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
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
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
    }
}
