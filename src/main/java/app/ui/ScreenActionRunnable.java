package app.ui;

import android.view.View;

import com.allevia.quran.Help;
import com.allevia.quran.prayer.PrayerActivity;
import com.allevia.quran.reading.M3aniActivity;
import com.allevia.quran.reading.TafsirActivity;
import com.allevia.quran.reading.activity.E3rabActivity;

/**
 * A Runnable posted by several screens; the kind says what it does: 5 refreshes the prayer times each
 * minute, 7/28/29 select the intent's sura in the i'rab, ma'ani and tafsir screens' spinners, 18 scrolls
 * the help screen to its end.
 */
public final class ScreenActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ScreenActionRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5: {
                PrayerActivity activity = (PrayerActivity) target;
                activity.updatePrayerTimes();
                activity.updateDate();
                activity.handler.postDelayed(this, 60_000 - System.currentTimeMillis() % 60_000);
                return;
            }
            case 7: {
                E3rabActivity activity = (E3rabActivity) target;
                activity.suraSpinner.setSelection(activity.suraNumber - 1);
                return;
            }
            case 28: {
                M3aniActivity activity = (M3aniActivity) target;
                activity.suraSpinner.setSelection(activity.suraNumber - 1);
                return;
            }
            case 29: {
                TafsirActivity activity = (TafsirActivity) target;
                activity.suraSpinner.setSelection(activity.suraNumber - 1);
                return;
            }
            case 18:
                ((Help) target).scrollView.fullScroll(View.FOCUS_DOWN);
                return;
            default:
        }
    }
}
