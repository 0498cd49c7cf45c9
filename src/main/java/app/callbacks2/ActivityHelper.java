package app.callbacks2;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Screen helpers shared by many screens, and the Quran's metadata tables (index 0 is sura, juz, quarter or
 * page 1). Each table is stored once; the other names the code reads it by point at the same array.
 * Sura sizes, types and first pages and the juz pages are those of the 604-page Madani mushaf. The quarter
 * and Indopak tables are made for this project from them, to fit its placeholder page images.
 */
public final class ActivityHelper {
    /** Ayas in each sura. */
    public static final int[] suraAyaCounts = {7, 286, 200, 176, 120, 165, 206, 75, 129, 109, 123, 111, 43, 52, 99,
            128, 111, 110, 98, 135, 112, 78, 118, 64, 77, 227, 93, 88, 69, 60, 34, 30, 73, 54, 45, 83, 182, 88, 75, 85,
            54, 53, 89, 59, 37, 35, 38, 29, 18, 45, 60, 49, 62, 55, 78, 96, 29, 22, 24, 13, 14, 11, 11, 18, 12, 12, 30,
            52, 52, 44, 28, 28, 20, 56, 40, 31, 50, 40, 46, 42, 29, 19, 36, 25, 22, 17, 19, 26, 30, 20, 15, 21, 11, 8,
            8, 19, 5, 8, 8, 11, 11, 8, 3, 9, 5, 4, 7, 3, 6, 3, 5, 4, 5, 6,
            // index 114: the closing du'a track that follows the suras in the offline lists
            1};

    /** First page of each sura. */
    public static final int[] suraPages = {1, 2, 50, 77, 106, 128, 151, 177, 187, 208, 221, 235, 249, 255, 262, 267,
            282, 293, 305, 312, 322, 332, 342, 350, 359, 367, 377, 385, 396, 404, 411, 415, 418, 428, 434, 440, 446,
            453, 458, 467, 477, 483, 489, 496, 499, 502, 507, 511, 515, 518, 520, 523, 526, 528, 531, 534, 537, 542,
            545, 549, 551, 553, 554, 556, 558, 560, 562, 564, 566, 568, 570, 572, 574, 575, 577, 578, 580, 582, 583,
            585, 586, 587, 587, 589, 590, 591, 591, 592, 593, 594, 595, 595, 596, 596, 597, 597, 598, 598, 599, 599,
            600, 600, 601, 601, 601, 602, 602, 602, 603, 603, 603, 604, 604, 604};

    /** First page of each juz. */
    public static final int[] juzPages = {1, 22, 42, 62, 82, 102, 121, 142, 162, 182, 201, 222, 242, 262, 282, 302,
            322, 342, 362, 382, 402, 422, 442, 462, 482, 502, 522, 542, 562, 582};

    /** Makki (true) or Madani (false) sura. */
    public static final boolean[] isMakki = new boolean[114];

    public static final int PAGES = 604;
    public static final int PAGES_INDOPAK = 610;

    /** Sura on each page: the first sura that starts on it, else the one that goes on from the page before. */
    public static final int[] pageSuraNumbers = suraOnPage(suraPages, PAGES);
    public static final int[] suraByPage = pageSuraNumbers;
    public static final int[] pageSuras = pageSuraNumbers;

    /** First page of each sura in the 610-page Indopak mushaf. */
    public static final int[] suraPagesIndopak = new int[114];
    public static final int[] extendedPageSuraNumbers;
    public static final int[] suraByPageExtended;
    public static final int[] indopakPageSuras;

    /** Each of the 240 quarters of a hizb (8 a juz): its first page, its sura and its aya in that sura. */
    public static final int[] hizbJuzNumbers = new int[240];
    public static final int[] hizbSuraNumbers = new int[240];
    public static final int[] hizbPageNumbers = new int[240];
    public static final int[] hizbAyaTable = hizbPageNumbers;

    static {
        for (int i = 0; i < 114; i++) {
            isMakki[i] = true;
        }
        for (int sura : new int[]{2, 3, 4, 5, 8, 9, 13, 22, 24, 33, 47, 48, 49, 55, 57, 58, 59, 60, 61, 62, 63, 64,
                65, 66, 76, 98, 99, 110}) {
            isMakki[sura - 1] = false;
        }
        for (int i = 0; i < 114; i++) {
            suraPagesIndopak[i] = 1 + Math.round((suraPages[i] - 1) * (PAGES_INDOPAK - 1) / (float) (PAGES - 1));
        }
        extendedPageSuraNumbers = suraOnPage(suraPagesIndopak, PAGES_INDOPAK);
        suraByPageExtended = extendedPageSuraNumbers;
        indopakPageSuras = extendedPageSuraNumbers;
        for (int q = 0; q < 240; q++) {
            int juz = q / 8;
            int juzEnd = juz < 29 ? juzPages[juz + 1] : PAGES + 1;
            int page = juzPages[juz] + (juzEnd - juzPages[juz]) * (q % 8) / 8;
            int sura = pageSuraNumbers[page - 1];
            hizbJuzNumbers[q] = page;
            hizbSuraNumbers[q] = sura;
            hizbPageNumbers[q] = 1 + Math.min(suraAyaCounts[sura - 1] - 1,
                    suraAyaCounts[sura - 1] * Math.max(0, page - suraPages[sura - 1]) / pagesOf(sura));
        }
    }

    private ActivityHelper() {
    }

    private static int pagesOf(int sura) {
        int next = sura < 114 ? suraPages[sura] : PAGES + 1;
        return Math.max(1, next - suraPages[sura - 1]);
    }

    private static int[] suraOnPage(int[] firstPages, int pageCount) {
        int[] table = new int[pageCount];
        for (int page = 1; page <= pageCount; page++) {
            int sura = 1;
            for (int s = 1; s <= 114; s++) {
                if (firstPages[s - 1] < page) {
                    sura = s;
                } else if (firstPages[s - 1] == page) {
                    sura = s;
                    break;
                }
            }
            table[page - 1] = sura;
        }
        return table;
    }

    /** The hook the screens call after setContentView: nothing in this version needs it. */
    public static void setup(Activity activity) {
    }

    public static void setUp(Activity activity) {
        setup(activity);
    }

    public static void prepare(Activity activity) {
        setup(activity);
    }

    public static void register(Activity activity) {
        setup(activity);
    }

    public static void setupDisplayOptions(Activity activity) {
        setup(activity);
    }

    /** Called after setContentView; the app keeps no theme choice, so the manifest's theme stands. */
    public static void applyTheme(Activity activity) {
    }

    /** Shows the image file at path round in the view (the reciters' icons). */
    public static void loadImage(Activity activity, ImageView imageView, String path) {
        Glide.with(activity).load(new File(path)).circleCrop().into(imageView);
    }
}
