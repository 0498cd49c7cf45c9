package app.util;

import android.content.Context;

/** Holds the context the reminder scheduling runs with. */
public final class ContextHolder {
    public final Context context;
    public final int kind;

    public ContextHolder(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }
}
