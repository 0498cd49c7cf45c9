/*
 * Holds static helpers for animation, text, parcels, resources and bitmaps, plus an abstract
 * contract for title, menu, navigation and key handling that subclasses implement. The static
 * methods share no state with each other or with any instance: they pad an AnimatorSet so it lasts
 * as long as its longest child, spell a number in Arabic-Indic digits under a typeface span, write
 * and read a Parcelable behind an int presence marker, format a class name with an identity hash,
 * close a Closeable without hiding an earlier error, convert dp to pixels, decode a bitmap from a
 * path and map an icon index to a glyph. writeNullableParcelable and readNullableParcelable must
 * be used as a pair at the same parcel position, since the reader consumes exactly the marker the
 * writer put down. The instance side gives false or do-nothing defaults for a few queries and
 * leaves the rest abstract.
 */
package notification;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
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
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Abstract, so the instance methods need a subclass, while the static helpers are called on the
 * class directly.
 */
public abstract class UiHelper {

    /**
     * Both start at -1 and are not final, so an assignment anywhere changes the value every reader
     * sees.
     */
    public static int unsetValue = -1;
    public static int unsetPageIndex = -1;

    /**
     * Finds the latest end time among the animators as start delay plus duration, then adds a
     * do-nothing animator of that length so the set spans it. Example: one animator with delay 100
     * and duration 300 ends at 400, another with delay 0 and duration 250 ends at 250, so the
     * filler lasts 400 ms. With an empty list the filler lasts 0 ms and is the set's only child.
     */
    public static void playTogetherWithDuration(@NonNull AnimatorSet animatorSet, @NonNull ArrayList<Animator> animators) {

        long totalDuration = 0;

        for (int i = 0, size = animators.size(); i < size; i++) {
            Animator animation = animators.get(i);
            long startDelay = animation.getStartDelay();
            totalDuration = Math.max(totalDuration, startDelay + animation.getDuration());
        }
        // ofInt(0, 0) produces no changing value; it exists only to occupy time in the set.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 0);
        valueAnimator.setDuration(totalDuration);
        // This inserts into the caller's own list, which grows by one; if the same list is passed
        // again, the earlier filler takes part in the next maximum.
        animators.add(0, valueAnimator);

        animatorSet.playTogether(animators);
    }


    /**
     * Builds the digits from String.valueOf(num), so the only non-digit that can appear is a
     * leading '-', which is copied through unchanged. Example: 205 becomes the Arabic-Indic digits
     * two, zero, five, then the direction step below reorders or wraps them.
     */
    public static SpannableString arabicNumberSpan(Typeface font, int num) {
        String numStr = String.valueOf(num);
        String localizedNumber;
        char[] arabicList = new char[]{'٠', '١', '٢', '٣', '٤', '٥', '٦', '٧', '٨', '٩'};
        StringBuilder arabicNum = new StringBuilder();
        for (int i = 0; i < numStr.length(); i++) {
            // Subtracting 48, the code of '0', turns an ASCII digit '0'..'9' into an index 0..9
            // into arabicList.
            if (Character.isDigit(numStr.charAt(i)))
                arabicNum.append(arabicList[numStr.charAt(i) - 48]);
            else
                arabicNum.append(numStr.charAt(i));
        }

        localizedNumber = arabicNum.toString();

        StringBuilder mBuilder = new StringBuilder(localizedNumber);
        // From API level N the digit string is reversed, so 205 comes out as five, zero, two and
        // -12 as two, one, '-'; on older levels the digits keep their order and are wrapped in the
        // two marker characters below instead.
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
        // The span covers the whole string and is exclusive at both ends, so text inserted later
        // at either edge does not take on the font.
        s.setSpan(new ui.spans.CustomTypefaceSpan(font), 0, titleText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;

    }

    /**
     * Reads the int marker written by writeNullableParcelable: any non-zero value means a payload
     * follows and is built by the creator, zero gives null and reads nothing more.
     */
    public static <T> T readNullableParcelable(
            @NonNull Parcel source,
            @NonNull Parcelable.Creator<T> creator) {
        return source.readInt() != 0 ? creator.createFromParcel(source) : null;
    }


    /**
     * Writes 1 followed by the value's own data, or a lone 0 for null; the reader must run at the
     * same parcel position to stay in step.
     */
    public static void writeNullableParcelable(
            @NonNull Parcel dest,
            @Nullable Parcelable value,
            int parcelableFlags) {
        if (value != null) {
            dest.writeInt(1);
            value.writeToParcel(dest, parcelableFlags);
        } else {
            dest.writeInt(0);
        }
    }


    /**
     * Appends the class name, an opening brace and the identity hash in hex, for example
     * "Foo{1b6d3586"; the brace is left open, so whatever the caller appends next follows the
     * hash. A null object gives just "null" with no brace.
     */
    public static void appendObjectId(@Nullable Object self, @NonNull StringBuilder sb) {
        if (self == null) {
            sb.append("null");
            return;
        }

        String tag = self.getClass().getSimpleName();
        // getSimpleName is empty for anonymous classes, so the full name is used instead and cut
        // after the last dot, turning "a.b.Foo$1" into "Foo$1".
        if (tag.length() <= 0) {
            tag = self.getClass().getName();
            int idx = tag.lastIndexOf('.');
            // With no dot, as in the default package, lastIndexOf gives -1 and the full name is
            // kept.
            if (idx > 0) {
                tag = tag.substring(idx + 1);
            }
        }
        sb.append(tag).append('{').append(Integer.toHexString(System.identityHashCode(self)));
    }


    /**
     * True only for a ScrollView or NestedScrollView holding at least one child; NestedScrollView
     * does not extend ScrollView, so each needs its own check, and any other view gives false.
     */
    public static boolean hasScrollableChild(@NonNull View view) {
        return (view instanceof ScrollView && ((ScrollView) view).getChildCount() > 0) || (view instanceof NestedScrollView && ((NestedScrollView) view).getChildCount() > 0);
    }

    /**
     * A null closeable does nothing; a close failure reaches the caller unchecked only when no
     * cause is given.
     */
    public static final void closeSafely(Closeable closeable, @Nullable Throwable cause) {
        try {
            if (closeable != null) {
                // When a cause is given, a failure in close is added to that cause as suppressed
                // instead of being thrown, so the close failure does not replace the cause.
                // Without a cause, the close failure propagates. The cause itself is never thrown
                // here.
                if (cause != null)
                    try {
                        closeable.close();
                    } catch (final Throwable closeException) {
                        cause.addSuppressed(closeException);
                    }
                else {
                    closeable.close();
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword is there only so the compiler sees this
            // path end.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics are erased, so this cast is not checked at run time and the original throwable,
        // checked or not, is thrown as it is.
        throw (T) thrown;
    }

    /**
     * Converts a value in density-independent pixels (DP) into pixels.
     *
     * @param context context
     * @param dp      dp value
     * @return Pixel value
     */
    public static int dpToPx(Context context, float dp) {
        // The cast truncates toward zero: 10 dp at density 2.625 is 26.25 and gives 26.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getDisplayMetrics2(context));
    }

    /**
     * dpToPx takes its density factor from these metrics.
     */
    public static DisplayMetrics getDisplayMetrics2(final Context context) {
        return context.getResources().getDisplayMetrics();
    }

    // Decodes the image file at the given path, or returns null if it cannot be read
    public static Bitmap decodeBitmapFromPath(Context context, String path) {
        // Uri.fromFile yields a file-scheme URI, which the content resolver opens read-only.
        Uri uri = Uri.fromFile(new File(path));
        ParcelFileDescriptor descriptor = null;
        try {
            descriptor = context.getContentResolver().openFileDescriptor(uri, "r");
            // BitmapFactory returns null when the data cannot be decoded, and that null is
            // returned as it is.
            Bitmap bitmap = BitmapFactory.decodeFileDescriptor(descriptor.getFileDescriptor());
            descriptor.close();
            return bitmap;
        } catch (Exception e) {
            // Any Exception, such as a missing file or refused access, gives null; an Error such
            // as OutOfMemoryError is not caught and passes to the caller.
            return null;
        } finally {
            // The finally block closes the descriptor on every path, including when decoding
            // throws before the close above.
            if (descriptor != null) {
                try {
                    descriptor.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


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
            // Any index outside 0 to 114, such as -1 or 115, gives null, so callers must check the
            // result before using it as text.
            default:
                iconGlyph = null;
        }
        return iconGlyph;
    }


    /**
     * This query and isRunning return false, and reset does nothing, unless a subclass overrides
     * them.
     */
    public boolean hasOverflow() {
        return false;
    }


    public boolean isRunning() {
        return false;
    }

    public void reset() {}

    /**
     * These abstract methods carry no behaviour here; each concrete subclass decides what they do.
     */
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


    /**
     * Returns false for every event unless a subclass overrides it; canGoBack below has the same
     * default.
     */
    public boolean onKeyPress(final KeyEvent event) {
        return false;
    }

    public boolean canGoBack() {
        return false;
    }

    /**
     * Java bytes are signed and (byte) 0xBF is -65, so this is true for 0x00 to 0x7F and 0xC0 to
     * 0xFF and false only for 0x80 to 0xBF. Example: 'A' (0x41) and 0xE2 (-30) give true, while
     * 0x82 (-126) gives false.
     */
    public static boolean isUtf8LeadByte(byte b) {
        return b > (byte) 0xBF;
    }

}
