package n3;

import android.util.SparseArray;

import com.allevia.quran.hadithToday.ActivityHadithToday;
import app.ui.ToastOrScrollRunnable;

import app.faq.ui.FaqAction;

/**
 * Kind 10: the rows the hadith multi-select tracks, by adapter position (entries). Kind 28: after
 * the translate panel opens, scrolls the hadith screen so its toggle button is in view.
 */
public final class LocalityLookupTask implements FaqAction {
    public final int kind;
    public Object owner;
    public SparseArray entries;

    public LocalityLookupTask(int kind, boolean unused) {
        this.kind = kind;
    }

    public LocalityLookupTask(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * The row tracked at this position, or null.
     */
    public Object keyFor(int position) {
        return entries.get(position);
    }

    @Override
    public void run() {
        ActivityHadithToday activity = (ActivityHadithToday) owner;
        activity.scrollView.post(new ToastOrScrollRunnable(activity.scrollView, 25, activity.toggleTranslateButton));
    }
}
