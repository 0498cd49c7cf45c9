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
import com.google.android.gms.internal.measurement.a4_2;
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

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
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
 * Holds static helpers for animation, text, shortcuts, parcels, coroutines and measurement values,
 * plus abstract menu, title and mode operations. The static helpers need no subclass instance.
 */
public abstract class UiHelper {

    /**
     * -1 marks an unset value. Both fields are mutable statics, not constants.
     */
    public static int unsetValue = -1;
    public static int unsetPageIndex = -1;

    /**
     * Adds a ValueAnimator that spans the whole set. Its duration is the latest end time over the
     * given animators: (delay 100, duration 300) and (delay 0, duration 350) give 400. An empty
     * list gives a zero-length animator. The caller's list is modified, with the extra animator
     * inserted at index 0.
     */
    public static void playTogetherWithDuration(@NonNull AnimatorSet animatorSet, @NonNull ArrayList<Animator> animators) {

        long totalDuration = 0;

        for (int i = 0, size = animators.size(); i < size; i++) {
            Animator animation = animators.get(i);
            long startDelay = animation.getStartDelay();
            totalDuration = Math.max(totalDuration, startDelay + animation.getDuration());
        }
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 0);
        valueAnimator.setDuration(totalDuration);
        animators.add(0, valueAnimator);

        animatorSet.playTogether(animators);
    }


    public static SpannableString arabicNumberSpan(Typeface font, int num) {
        String numStr = String.valueOf(num);
        String localizedNumber;
        char[] arabicList = new char[]{'٠', '١', '٢', '٣', '٤', '٥', '٦', '٧', '٨', '٩'};
        StringBuilder arabicNum = new StringBuilder();
        for (int i = 0; i < numStr.length(); i++) {
            if (Character.isDigit(numStr.charAt(i)))
                arabicNum.append(arabicList[numStr.charAt(i) - 48]);
            else
                arabicNum.append(numStr.charAt(i));
        }

        localizedNumber = arabicNum.toString();

        StringBuilder mBuilder = new StringBuilder(localizedNumber);
        // From API 24 the digit string is reversed, so 12 becomes "٢١". Below that it is left in
        // order and wrapped in beginningSign and endingSign instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mBuilder = mBuilder.reverse();
        } else {
            char beginningSign = '\ufd3f';
            mBuilder.insert(0, beginningSign);
            char endingSign = '\ufd3e';
            mBuilder.append(endingSign);
        }
        String titleText = String.valueOf(mBuilder);
        SpannableString s = new SpannableString(titleText);
        // The typeface span covers the whole text, including the added signs on older releases.
        s.setSpan(new ui.spans.CustomTypefaceSpan(font), 0, titleText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;

    }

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
            if (iterator.hasNext()) {
                PathHelper.accept(iterator.next());
                throw null;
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

    public static <T> T readNullableParcelable(
            @NonNull Parcel source,
            @NonNull Parcelable.Creator<T> creator) {
        // Reads the presence flag written by writeNullableParcelable; any nonzero flag means a
        // value follows. Reader and writer must agree on the creator and on field order.
        return source.readInt() != 0 ? creator.createFromParcel(source) : null;
    }


    public static void writeNullableParcelable(
            @NonNull Parcel dest,
            @Nullable Parcelable value,
            int parcelableFlags) {
        // The flag is 1 or 0 and comes before the body, so the reader can return null without
        // consuming more of the parcel.
        if (value != null) {
            dest.writeInt(1);
            value.writeToParcel(dest, parcelableFlags);
        } else {
            dest.writeInt(0);
        }
    }


    public static void appendObjectId(@Nullable Object self, @NonNull StringBuilder sb) {
        if (self == null) {
            sb.append("null");
            return;
        }

        String tag = self.getClass().getSimpleName();
        // Anonymous classes have an empty simple name, so the binary name after the last dot is
        // used instead. For example, "app.Foo$1" gives "Foo$1".
        if (tag.length() <= 0) {
            tag = self.getClass().getName();
            int idx = tag.lastIndexOf('.');
            if (idx > 0) {
                tag = tag.substring(idx + 1);
            }
        }
        // Only the opening brace is written; the closing brace is not added here. The hash is
        // identity-based, so it differs per instance even for equal objects.
        sb.append(tag).append('{').append(Integer.toHexString(System.identityHashCode(self)));
    }


    public static boolean hasScrollableChild(@NonNull View view) {
        // Only ScrollView and NestedScrollView qualify, and only with at least one child. Every
        // other view returns false.
        return (view instanceof ScrollView && ((ScrollView) view).getChildCount() > 0) || (view instanceof NestedScrollView && ((NestedScrollView) view).getChildCount() > 0);
    }

    public static final void closeSafely(Closeable closeable, @Nullable Throwable cause) {
        try {
            if (closeable != null) {
                // When a cause is given, a failure in close is handed to a4_2.a together with that
                // cause instead of being thrown, so the close failure does not replace the cause.
                // Without a cause, the close failure propagates. The cause itself is never thrown
                // here.
                if (cause != null)
                    try {
                        closeable.close();
                    } catch (final Throwable closeException) {
                        a4_2.a(cause, closeException);
                    }
                else {
                    closeable.close();
                }
            }
        } catch (Throwable thrown) {
            // Rethrows without wrapping, so a checked IOException from close reaches the caller as
            // itself even though this method declares no exception.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast to T is unchecked and cannot fail, so any Throwable escapes
        // as it is. The RuntimeException return type only lets callers write "throw
        // sneakyThrow(...)". The method never returns.
        throw (T) thrown;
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

    /**
     * Converts a value in density-independent pixels (DP) into pixels.
     *
     * @param context context
     * @param dp      dp value
     * @return Pixel value
     */
    public static int dpToPx(Context context, float dp) {
        // 1 is TypedValue.COMPLEX_UNIT_DIP. The cast truncates toward zero: 10 dp at density 2.625
        // is 26.25 and gives 26.
        return (int) TypedValue.applyDimension(0x00000001, dp, getDisplayMetrics2(context));
    }

    public static DisplayMetrics getDisplayMetrics2(final Context context) {
        return context.getResources().getDisplayMetrics();
    }

    // Decodes the image file at the given path, or returns null if it cannot be read
    public static Bitmap decodeBitmapFromPath(Context context, String path) {
        Uri uri = Uri.fromFile(new File(path));
        ParcelFileDescriptor descriptor = null;
        // Any failure, such as a missing or unreadable file, returns null. decodeFileDescriptor
        // also returns null for data it cannot decode. The descriptor is closed in finally on
        // every path.
        try {
            descriptor = context.getContentResolver().openFileDescriptor(uri, "r");
            Bitmap bitmap = BitmapFactory.decodeFileDescriptor(descriptor.getFileDescriptor());
            descriptor.close();
            return bitmap;
        } catch (Exception e) {
            return null;
        } finally {
            if (descriptor != null) {
                try {
                    descriptor.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Indexes 0 to 114 map to glyphs, and any other index returns null. The values do not follow
     * index order: the one for 6 is not next after the one for 5, and 38 jumps back. The table
     * therefore cannot be replaced by adding the index to a base value.
     */
    public static String iconGlyph(int index) {
        String iconGlyph;
        switch (index) {
            case 0:
                iconGlyph = "\ue903";
                break;
            case 1:
                iconGlyph = "\ue904";
                break;
            case 2:
                iconGlyph = "\ue905";
                break;
            case 3:
                iconGlyph = "\ue906";
                break;
            case 4:
                iconGlyph = "\ue907";
                break;
            case 5:
                iconGlyph = "\ue908";
                break;

            case 6:
                iconGlyph = "\ue90b";
                break;
            case 7:
                iconGlyph = "\ue90c";
                break;
            case 8:
                iconGlyph = "\ue90d";
                break;
            case 9:
                iconGlyph = "\ue90e";
                break;
            case 10:
                iconGlyph = "\ue90f";
                break;
            case 11:
                iconGlyph = "\ue910";
                break;
            case 12:
                iconGlyph = "\ue911";
                break;
            case 13:
                iconGlyph = "\ue912";
                break;
            case 14:
                iconGlyph = "\ue913";
                break;
            case 15:
                iconGlyph = "\ue914";
                break;
            case 16:
                iconGlyph = "\ue915";
                break;
            case 17:
                iconGlyph = "\ue916";
                break;
            case 18:
                iconGlyph = "\ue917";
                break;

            case 19:
                iconGlyph = "\ue918";
                break;
            case 20:
                iconGlyph = "\ue919";
                break;
            case 21:
                iconGlyph = "\ue91a";
                break;
            case 22:
                iconGlyph = "\ue91b";
                break;
            case 23:
                iconGlyph = "\ue91c";
                break;
            case 24:
                iconGlyph = "\ue91d";
                break;
            case 25:
                iconGlyph = "\ue91e";
                break;
            case 26:
                iconGlyph = "\ue91f";
                break;

            case 27:
                iconGlyph = "\ue920";
                break;
            case 28:
                iconGlyph = "\ue921";
                break;
            case 29:
                iconGlyph = "\ue922";
                break;
            case 30:
                iconGlyph = "\ue923";
                break;
            case 31:
                iconGlyph = "\ue924";
                break;
            case 32:
                iconGlyph = "\ue925";
                break;
            case 33:
                iconGlyph = "\ue926";
                break;
            case 34:
                iconGlyph = "\ue92e";
                break;

            case 35:
                iconGlyph = "\ue92f";
                break;
            case 36:
                iconGlyph = "\ue930";
                break;
            case 37:
                iconGlyph = "\ue931";
                break;

            case 38:
                iconGlyph = "\ue909";
                break;
            case 39:
                iconGlyph = "\ue90a";
                break;
            case 40:
                iconGlyph = "\ue927";
                break;
            case 41:
                iconGlyph = "\ue928";
                break;
            case 42:
                iconGlyph = "\ue929";
                break;
            case 43:
                iconGlyph = "\ue92a";
                break;
            case 44:
                iconGlyph = "\ue92b";
                break;
            case 45:
                iconGlyph = "\ue92c";
                break;
            case 46:
                iconGlyph = "\ue92d";
                break;
            case 47:
                iconGlyph = "\ue932";
                break;

            case 48:
                iconGlyph = "\ue902";
                break;
            case 49:
                iconGlyph = "\ue933";
                break;
            case 50:
                iconGlyph = "\ue934";
                break;
            case 51:
                iconGlyph = "\ue935";
                break;
            case 52:
                iconGlyph = "\ue936";
                break;

            case 53:
                iconGlyph = "\ue937";
                break;
            case 54:
                iconGlyph = "\ue938";
                break;
            case 55:
                iconGlyph = "\ue939";
                break;
            case 56:
                iconGlyph = "\ue93a";
                break;
            case 57:
                iconGlyph = "\ue93b";
                break;

            case 58:
                iconGlyph = "\ue93c";
                break;
            case 59:
                iconGlyph = "\ue900";
                break;

            case 60:
                iconGlyph = "\ue901";
                break;
            case 61:
                iconGlyph = "\ue941";
                break;
            case 62:
                iconGlyph = "\ue942";
                break;

            case 63:
                iconGlyph = "\ue943";
                break;
            case 64:
                iconGlyph = "\ue944";
                break;
            case 65:
                iconGlyph = "\ue945";
                break;
            case 66:
                iconGlyph = "\ue946";
                break;
            case 67:
                iconGlyph = "\ue947";
                break;

            case 68:
                iconGlyph = "\ue948";
                break;
            case 69:
                iconGlyph = "\ue949";
                break;
            case 70:
                iconGlyph = "\ue94a";
                break;
            case 71:
                iconGlyph = "\ue94b";
                break;
            case 72:
                iconGlyph = "\ue94c";
                break;
            case 73:
                iconGlyph = "\ue94d";
                break;

            case 74:
                iconGlyph = "\ue94e";
                break;
            case 75:
                iconGlyph = "\ue94f";
                break;
            case 76:
                iconGlyph = "\ue950";
                break;
            case 77:
                iconGlyph = "\ue951";
                break;
            case 78:
                iconGlyph = "\ue952";
                break;
            case 79:
                iconGlyph = "\ue93d";
                break;

            case 80:
                iconGlyph = "\ue93e";
                break;
            case 81:
                iconGlyph = "\ue93f";
                break;
            case 82:
                iconGlyph = "\ue940";
                break;
            case 83:
                iconGlyph = "\ue953";
                break;
            case 84:
                iconGlyph = "\ue954";
                break;

            case 85:
                iconGlyph = "\ue955";
                break;
            case 86:
                iconGlyph = "\ue956";
                break;
            case 87:
                iconGlyph = "\ue957";
                break;
            case 88:
                iconGlyph = "\ue958";
                break;
            case 89:
                iconGlyph = "\ue959";
                break;

            case 90:
                iconGlyph = "\ue95a";
                break;
            case 91:
                iconGlyph = "\ue95b";
                break;
            case 92:
                iconGlyph = "\ue95c";
                break;
            case 93:
                iconGlyph = "\ue95d";
                break;
            case 94:
                iconGlyph = "\ue95e";
                break;

            case 95:
                iconGlyph = "\ue95f";
                break;
            case 96:
                iconGlyph = "\ue960";
                break;
            case 97:
                iconGlyph = "\ue961";
                break;
            case 98:
                iconGlyph = "\ue962";
                break;
            case 99:
                iconGlyph = "\ue963";
                break;

            case 100:
                iconGlyph = "\ue964";
                break;
            case 101:
                iconGlyph = "\ue965";
                break;
            case 102:
                iconGlyph = "\ue966";
                break;
            case 103:
                iconGlyph = "\ue967";
                break;
            case 104:
                iconGlyph = "\ue968";
                break;

            case 105:
                iconGlyph = "\ue969";
                break;
            case 106:
                iconGlyph = "\ue96a";
                break;
            case 107:
                iconGlyph = "\ue96b";
                break;
            case 108:
                iconGlyph = "\ue96c";
                break;
            case 109:
                iconGlyph = "\ue96d";
                break;

            case 110:
                iconGlyph = "\ue96e";
                break;
            case 111:
                iconGlyph = "\ue96f";
                break;
            case 112:
                iconGlyph = "\ue970";
                break;
            case 113:
                iconGlyph = "\ue971";
                break;
            case 114:
                iconGlyph = "\ue972";
                break;
            default:
                iconGlyph = null;
        }
        return iconGlyph;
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
     * Default instance behaviour reports no overflow, not running, no key handling and no back
     * navigation, and reset does nothing. Subclasses override these as needed.
     */
    public boolean hasOverflow() {
        return false;
    }


    public boolean isRunning() {
        return false;
    }

    public void reset() {}

    /**
     * By default no mediation info is reported for any ad.
     */
    public MediationInfo getMediationInfo(r02 baseAd) {
        return null;
    }

    public abstract void setHomeButtonEnabled(boolean doSet);
    public abstract void setBackButtonVisible(boolean canBack);
    public abstract void openOptionsMenu();

    public abstract void invalidateOptionsMenu();

    public abstract void setMode(int pageIndex);
    public abstract void setIconDrawable(Drawable drawable);

    public abstract void collapseActionView();

    public abstract void setCustomViewEnabled(boolean enabled);

    public abstract void setTitleText(String titleText);
    public abstract void setSubtitleText(CharSequence subtitle);

    public abstract void dismissActionMode();

    public abstract boolean isShowing();

    public abstract void setHasMenu(boolean hasMenu);

    public abstract int getNavigationMode();

    public abstract Context getThemedContext();

    public abstract void recreateMenu();

    public abstract void refresh();
    public abstract boolean onKeyShortcut(int keyCode, KeyEvent event);


    public boolean onKeyPress(final KeyEvent event) {
        return false;
    }

    public boolean canGoBack() {
        return false;
    }

    public static boolean isUtf8LeadByte(byte b) {
        // Java bytes are signed, so (byte) 0xBF is -65. This test is false only for 0x80 to 0xBF,
        // the UTF-8 continuation bytes. ASCII bytes 0x00 to 0x7F and lead bytes 0xC0 to 0xFF both
        // return true.
        return b > (byte) 0xBF;
    }

}
