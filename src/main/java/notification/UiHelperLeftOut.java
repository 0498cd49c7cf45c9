package notification;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.IconCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import coroutines.Continuation;
import coroutines.ContinuationInterceptor;
import coroutine.context.CoroutineContext;
import coroutine.context.EmptyCoroutineContext;
import coroutines.InterceptorKey;

import com.allevia.ghamdi.R;
import com.allevia.quran.reader.activities.ActivityReader;
import com.google.android.gms.internal.ads.r02;
import app.util.PrayerAndResourceUtils;
import com.google.android.gms.internal.measurement.d_2;
import com.google.android.gms.internal.measurement.e_2;
import com.google.android.gms.internal.measurement.g_2;
import com.google.android.gms.internal.measurement.k_2;
import com.google.android.gms.internal.measurement.n_2;
import com.google.android.gms.internal.measurement.o_2;
import com.google.android.gms.internal.measurement.q_2;
import com.google.android.gms.internal.measurement.x3_2;

import continuations.InterceptableContinuation;
import continuations.LambdaContinuation;

import dispatchers.CoroutineDispatcher;

import dispatching.DispatchedContinuation;

import functions.SystemUiVisibilityListener;

import paths.PathHelper;

import intents.ParcelWriter;

import intrinsics.CompletionLambda;
import intrinsics.ContextContinuation;
import intrinsics.ContextualCompletion;
import intrinsics.RestrictedContinuation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import mediation.MediationInfo;

import ranges.StringDecoder;

import scrolling.ScrollableTarget;

import shortcuts.ReaderHelper;
import shortcuts.ShortcutBuilder;

import verses.ChapterRange;

import widgets.EdgeTreatment;

/**
 * The members of UiHelper that nothing in this version calls: the continue-reading
 * shortcut, coroutine plumbing, measurement values, scroll and font-weight checks and ad mediation.
 * They need types that are not part of this version. Left out of the build.
 */
public abstract class UiHelperLeftOut {
    public static void updateContinueShortcut(@NonNull Context context, ChapterRange chapterRange, int readType, int style, int juzNo, int chapterNo, int start_vs, int end_vs) {

        Intent continueIntent;
        String id = context.getString(R.string.strShortcutIdLastVerses);

        // Read type 3 with an invalid chapter, or 5 with an invalid juz, falls through to the
        // range check rather than giving up.
        if (readType == 3 && ChapterRange.isValidChapter(chapterNo)) {
            continueIntent = ParcelWriter.chapterIntent(chapterNo);
            continueIntent.putExtra("reader.pending_scroll", new int[]{chapterNo, start_vs});
        } else if (readType == 5 && ChapterRange.isValidJuz(juzNo)) {
            continueIntent = new Intent();
            continueIntent.putExtra("reader.read_type", 5);
            continueIntent.putExtra("reader.juz_no", juzNo);
        } else if (chapterRange.isValidRange(chapterNo, start_vs, end_vs)) {
            continueIntent = ParcelWriter.rangeIntent(new int[]{start_vs, end_vs}, chapterNo);
        } else {
            continueIntent = null;
        }

        // A style of -1 means no style, so the extra is left out and the intent carries no
        // "reader.style" key.
        if (continueIntent != null && style != -1)
            continueIntent.putExtra("reader.style", style);

        // With no usable position, the dynamic shortcut with this id is removed. This happens only
        // on API 25 and up, where ShortcutManager exists.
        if (continueIntent == null) {
            ArrayList<String> ids = new ArrayList<>();
            ids.add(id);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                ShortcutManager shortcutManager = context.getSystemService(ShortcutManager.class);
                shortcutManager.removeDynamicShortcuts(ids);
            }
            ReaderHelper.getSaver(context);
            Iterator iterator = ((ArrayList) ReaderHelper.getListeners(context)).iterator();
            while (iterator.hasNext()) {
                PathHelper.accept(iterator.next());
            }
            return;
        }

        // The explicit class and ACTION_VIEW are set after the branches, so every kind of continue
        // intent targets ActivityReader.
        continueIntent.setClass(context, ActivityReader.class);
        continueIntent.setAction(Intent.ACTION_VIEW);

        ShortcutBuilder b = new ShortcutBuilder();
        b.context = context;
        b.id = id;
        b.shortLabel = context.getString(R.string.strLabelContinueReading);
        b.longLabel = context.getString(R.string.strLabelContinueReading);
        b.intents = new Intent[]{continueIntent};
        // A failure to build the icon is ignored, and the shortcut is still pushed without an
        // icon.
        try {
            b.icon = IconCompat.createWithResource(context.getResources(), context.getPackageName(), R.mipmap.ic_launcher);
        } catch (Exception ignore) {
        }
        // These checks run before pushShortcut, so an empty label resource or a missing intent
        // fails here with a clear message.
        if (TextUtils.isEmpty(b.shortLabel)) {
            throw new IllegalArgumentException("Shortcut must have a non-empty label");
        }
        Intent[] intents = b.intents;
        if (intents == null || intents.length == 0) {
            throw new IllegalArgumentException("Shortcut must have an intent");
        }
        ReaderHelper.pushShortcut(context, b);
    }

    /**
     * Invokes the block with the given receiver, passing the completion wrapped
     * in a continuation that matches its context.
     */
    public static Object runCoroutine(Continuation completion, Object receiver, SystemUiVisibilityListener block) {
        CoroutineContext coroutineContext = completion.getContext();
        // An empty context gets a RestrictedContinuation; any other context is passed to
        // ContextContinuation together with the completion.
        LambdaContinuation coroutine = coroutineContext == EmptyCoroutineContext.INSTANCE
                ? new RestrictedContinuation(completion)
                : new ContextContinuation(completion, coroutineContext);
        return block.invoke(receiver, coroutine);
    }

    @NonNull
    public static n_2 toMeasurementValue(@Nullable Object o) {
        if (o == null) {
            return n_2.m;
        }

        if (o instanceof String) {
            return new q_2((String) o);
        }

        if (o instanceof Double) {
            return new g_2((Double) o);
        }

        if (o instanceof Long) {
            // Long and Integer are widened to double. Longs above 2^53 lose precision:
            // 9007199254740993 becomes 9007199254740992.
            return new g_2(((Long) o).doubleValue());
        }

        if (o instanceof Integer) {
            return new g_2(((Integer) o).doubleValue());
        }

        if (o instanceof Boolean) {
            return new e_2((Boolean) o);
        }

        if (o instanceof Map) {
            k_2 map = new k_2();
            Map<?, ?> objectMap = (Map<?, ?>) o;
            for (Object key : objectMap.keySet()) {
                // Each value is converted before its key is checked. An entry with a null key is
                // dropped, but an unsupported value under that key still throws. Keys that are not
                // strings are stored by toString().
                n_2 property = toMeasurementValue(objectMap.get(key));
                if (key != null) {
                    map.a(key instanceof String ? (String) key : key.toString(), property);
                }
            }
            return map;
        }

        if (o instanceof List) {
            d_2 list = new d_2();
            for (Object o1 : (List<?>) o) {
                n_2 property = toMeasurementValue(o1);
                // Each element is placed at the current size index, so the list keeps its original
                // order.
                int index = list.g();
                list.i(index, property);
            }

            return list;
        }

        // Any other type is rejected, including Float, Short, arrays and sets.
        throw new IllegalArgumentException("Invalid value type");
    }


    // Converts a measurement entity to its runtime value
    public static n_2 toEntityValue(@Nullable x3_2 entity) {

        if (entity == null) {
            // A null entity maps to n_2.l, not to the n_2.m that toMeasurementValue uses for null.
            return n_2.l;
        }

        // The switch is on x() minus one, so cases 1 to 4 match x() values 2 to 5. Any other x()
        // value reaches the exception below.
        switch (entity.x() - 1) {
            case 1: {
                // An entity whose value is unset still yields a value: n_2.s in this case, and a
                // wrapper around null in the next two cases.
                if (entity.r()) {
                    return new q_2(entity.s());
                }
                return n_2.s;
            }

            case 2: {
                if (entity.v()) {
                    return new g_2(entity.w());
                }
                return new g_2(null);

            }

            case 3: {
                if (entity.t()) {
                    return new e_2(entity.u());
                }
                return new e_2(null);

            }

            case 4: {
                List<x3_2> entityList = entity.p();
                List<n_2> properties = new ArrayList<>();

                // Children are converted recursively and kept in their given order.
                for (x3_2 property : entityList) {
                    n_2 value = toEntityValue(property);
                    properties.add(value);
                }

                String name = entity.q();
                return new o_2(name, properties);
            }

        }

        throw new IllegalArgumentException("Unknown type found. Cannot convert entity");
    }

    public static Continuation createCoroutine(Continuation completion, Object receiver, SystemUiVisibilityListener block) {
        Continuation continuation;
        // A block that is already a LambdaContinuation builds its own continuation through create.
        // Other blocks are wrapped, with the wrapper chosen by whether the completion's context is
        // empty, as in runCoroutine.
        if (block instanceof LambdaContinuation) {
            continuation = ((LambdaContinuation) block).create(completion, receiver);
        } else {
            CoroutineContext context = completion.getContext();
            continuation = context == EmptyCoroutineContext.INSTANCE ? new CompletionLambda(completion, receiver, block) : new ContextualCompletion(completion, context, block, receiver);
        }
        return continuation;
    }

    // Returns the continuation wrapped by the context's interceptor, caching the result
    public static Continuation intercepted(Continuation continuation) {
        InterceptableContinuation interceptable;
        // A continuation that is not an InterceptableContinuation is returned unchanged and is
        // never wrapped.
        if (continuation instanceof InterceptableContinuation) {
            interceptable = (InterceptableContinuation) continuation;
        } else {
            interceptable = null;
        }
        if (interceptable != null) {
            // The wrapped continuation is cached on the interceptable one, so the context lookup
            // and the DispatchedContinuation allocation happen once per continuation. When the
            // context has no interceptor, the continuation caches itself and later calls return it
            // directly.
            continuation = interceptable.intercepted;
            if (continuation == null) {
                ContinuationInterceptor interceptor = (ContinuationInterceptor) interceptable.getContext().get(InterceptorKey.INSTANCE);
                Continuation result;
                if (interceptor != null) {
                    // The interceptor found under InterceptorKey is cast to CoroutineDispatcher,
                    // so an interceptor of any other type throws ClassCastException here.
                    result = new DispatchedContinuation((CoroutineDispatcher) interceptor, interceptable);
                } else {
                    result = interceptable;
                }
                interceptable.intercepted = result;
                continuation = result;
            }
        }
        return continuation;
    }

    public static boolean isScrollableView(@NonNull final View mTarget) {
        // AbsListView, ScrollView and WebView count as scrollable regardless of orientation or
        // content.
        if (mTarget instanceof AbsListView
                || mTarget instanceof ScrollView
                || mTarget instanceof WebView) {
            return true;
        } else if (EdgeTreatment.isRecyclerView(mTarget)) {
            // A RecyclerView counts as scrollable when it has no layout manager or one of another
            // kind. A linear manager counts only when its R field equals VERTICAL, and a staggered
            // manager only when its V field does.
            final RecyclerView.LayoutManager llm = ((RecyclerView) mTarget).getLayoutManager();
            if (llm != null) {
                if (llm instanceof LinearLayoutManager) {
                    return ((LinearLayoutManager) llm).R == RecyclerView.VERTICAL;
                } else if (llm instanceof StaggeredGridLayoutManager) {
                    return ((StaggeredGridLayoutManager) llm).V == RecyclerView.VERTICAL;
                }
            }
            return true;
        } else if (mTarget instanceof ScrollableTarget) {
            return true;
        }
        return false;
    }

    // Define the minimum and maximum font weight values
    private static final int MIN_FONT_WEIGHT = 1;
    private static final int MAX_FONT_WEIGHT = 1000;

    /**
     * Apply font weight adjustment to the specified Typeface.
     *
     * @param config     The Configuration object containing the font weight adjustment.
     * @param typeface   The current typeface to be adjusted.
     * @return The adjusted Typeface or null if no adjustment is needed.
     */
    @Nullable
    public static Typeface applyFontWeightAdjustment(@NonNull Configuration config, @Nullable Typeface typeface) {
        // Check if the font weight adjustment is applicable for Android S+
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
                config.fontWeightAdjustment == Configuration.FONT_WEIGHT_ADJUSTMENT_UNDEFINED ||
                config.fontWeightAdjustment == 0 ||
                typeface == null) {
            // Null, rather than the given typeface, signals that nothing changed, including on
            // releases before API 31.
            return null;
        }

        // Calculate the new font weight by adjusting the current weight
        int newWeight = typeface.getWeight() + config.fontWeightAdjustment;

        // Ensure the new weight is within the acceptable range (min to max)
        newWeight = StringDecoder.clamp(newWeight, MIN_FONT_WEIGHT, MAX_FONT_WEIGHT);

        // Create and return the adjusted Typeface with the new weight and italic style
        return Typeface.create(typeface, newWeight, typeface.isItalic());
    }

    /**
     * By default no mediation info is reported for any ad.
     */
    public MediationInfo getMediationInfo(r02 baseAd) {
        return null;
    }

}
