package androidx.emoji2.text;

import android.content.Context;

/** Holds the context the reminder scheduling runs with. */
public final class n_2 {
    public final Context a;
    public final int kind;

    public n_2(Context context, int kind) {
        this.a = context;
        this.kind = kind;
    }
}
