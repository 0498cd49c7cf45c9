package app.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import app.faq.ui.ExpandCollapseAnimation;
import app.faq.ui.FaqAction;
import com.allevia.quran.reminders.FastingReminderReceiver;
import java.util.Calendar;

/**
 * Expand and collapse of a panel (FAQ answers, the hadith screen's panels), a crash-report call,
 * and the weekly fasting reminder alarm.
 */
public final class PanelAndAlarmUtils {
    private PanelAndAlarmUtils() {
    }

    /** Shows the view growing from nothing to its full height, then runs the action. */
    public static void expand(View view, FaqAction action) {
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int targetHeight = view.getMeasuredHeight();
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        Animation animation = new ExpandCollapseAnimation(view, targetHeight, 0);
        animation.setDuration(durationFor(view, targetHeight));
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                action.run();
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        view.startAnimation(animation);
    }

    /** Shrinks the view to nothing, then hides it. */
    public static void collapse(View view) {
        int height = view.getMeasuredHeight();
        Animation animation = new ExpandCollapseAnimation(view, height, 1);
        animation.setDuration(durationFor(view, height));
        view.startAnimation(animation);
    }

    /** One millisecond a density-independent pixel. */
    private static long durationFor(View view, int heightPx) {
        return (long) (heightPx / view.getContext().getResources().getDisplayMetrics().density);
    }

    /** Records a caught exception for crash reporting, an outside service with nothing behind it here. */
    public static void recordException(Throwable throwable) {
    }

    // The next dayOfWeek at hour:minute (a week on if that moment has passed), with the action
    // the receiver reads; the request code keeps the Monday and Thursday alarms apart.
    public static void scheduleFastingReminder(Context context, int requestCode, int dayOfWeek, int hour, int minute, String action) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.DAY_OF_WEEK, dayOfWeek);
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_YEAR, 7);
        }
        Intent intent = new Intent(context, FastingReminderReceiver.class);
        intent.setAction(action);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE))
                .setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
    }
}
