package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.os.HandlerCompat;

/**
 * Small helpers under an obfuscated name. The prayer-time helpers that the prayer screens call under this
 * name (p, t, v, n, q) belong with the prayer code (part D).
 */
public final class a4_2 {
    private a4_2() {
    }

    /** Keeps the exception from closing a resource with the one that caused it (Kotlin's addSuppressed). */
    public static void a(Throwable cause, Throwable closeException) {
        if (cause != closeException) {
            cause.addSuppressed(closeException);
        }
    }

    /** Analytics consent: analytics is an outside service with nothing behind it here. */
    public static void b(boolean consentGiven) {
    }

    public static Handler i(Looper looper) {
        return HandlerCompat.createAsync(looper);
    }

    public static Drawable l(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }

    public static Drawable m(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
