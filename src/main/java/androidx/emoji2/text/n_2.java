package androidx.emoji2.text;

import android.content.Context;

/**
 * App code under a library-like name: holds the context that the athan and azkar schedulers
 * read. Kind 4 is the only kind in use.
 */
public final class n_2 {
    public final Context a;

    public n_2(Context context, int kind) {
        this.a = context;
    }
}
