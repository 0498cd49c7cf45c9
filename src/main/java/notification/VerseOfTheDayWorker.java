/*
 * doWork picks the verse of the day, stores it in shared preferences and in the static VotdState
 * fields, and onComplete then posts a notification that opens the reader at that verse. A stored
 * verse is reused while it is valid and less than a day old; otherwise a random chapter and verse
 * are drawn, saved with a 04:00 anchor time and published as a dynamic shortcut. onComplete reads
 * only VotdState, so it relies on doWork having run first. onError prints the exception and
 * records it.
 */
package notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.graphics.drawable.IconCompat;

import app.callbacks.ReaderDispatcher;

import com.allevia.ghamdi.R;
import com.allevia.quran.reader.activities.ActivityReader;
import com.allevia.quran.reader.utils.receivers.VOTDReceiver;
import app.util.PanelAndAlarmUtils;

import compat.NotificationBuilder;

import java.time.Duration;
import java.util.Calendar;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

import quran.ChapterRange;
import quran.ContentLoader;

import shortcut.ShortcutSpec;
import shortcut.Shortcuts;

import tasks.ParcelWriter;

import verses.ChapterText;

public final class VerseOfTheDayWorker extends ParcelWriter {
    public final Context context;
    public final ChapterRange quranData;
    public final ContentLoader quranReader;
    /**
     * Carries the ChapterRange in target and the Context in extra that onComplete uses; when it is
     * null, onComplete posts nothing.
     */
    public final ReaderDispatcher votdContext;

    public VerseOfTheDayWorker(Context context, ChapterRange quranData, ReaderDispatcher readerDispatcher) {
        this.context = context;
        this.quranData = quranData;
        this.quranReader = null;
        this.votdContext = readerDispatcher;
    }

    @Override
    public final void onComplete() {
        ReaderDispatcher readerDispatcher = this.votdContext;
        // No notification is posted when VotdState holds an invalid chapter or verse, such as the
        // -1 values stored when doWork resolves to the failure path.
        if (readerDispatcher != null) {
            int chapterNo = VotdState.chapterNo;
            int verseNo = VotdState.verseNo;
            int requestCode = VOTDReceiver.requestCode;
            if (ChapterRange.isValidChapter(chapterNo)) {
                ChapterRange chapterRange = (ChapterRange) readerDispatcher.target;
                if (chapterRange.isValidVerse(chapterNo, verseNo)) {
                    int i = Build.VERSION.SDK_INT;
                    // The range {verseNo, verseNo} opens the reader on that one verse.
                    Intent intent = ParcelWriter.createReaderIntent(new int[]{verseNo, verseNo}, chapterNo);
                    Context context = (Context) readerDispatcher.extra;
                    intent.setClass(context, ActivityReader.class);
                    PendingIntent activity = PendingIntent.getActivity(context, 1, intent, 335544320);
                    NotificationBuilder notificationBuilder = new NotificationBuilder(context, context.getString(R.string.strNotifChannelIdVOTD));
                    notificationBuilder.setFlag(16, true);
                    notificationBuilder.setContentTitle(context.getText(R.string.strTitleVOTD));
                    notificationBuilder.category = "reminder";
                    notificationBuilder.contentIntent = activity;
                    if (i >= 24) {
                        notificationBuilder.notification.icon = R.drawable.dr_ic_shortcut_votd;
                    }
                    notificationBuilder.setContentText(context.getString(R.string.strLabelVerseWithChapNameWithColon, chapterRange.getChapterName(context, chapterNo, false), Integer.valueOf(verseNo)));
                    ((NotificationManager) context.getSystemService("notification")).notify(1, notificationBuilder.build());
                }
            }
        }
    }

    @Override
    public final void onError(Exception exc) {
        // Failures are only logged and recorded; no state is rolled back.
        exc.printStackTrace();
        PanelAndAlarmUtils.recordException(exc);
    }

    @Override
    public final void doWork() {
        // Attempt 0 lets the first pass reuse the stored verse; after a rejected pass it becomes
        // 1, so every later pass draws a new verse.
        int attempt = 0;
        while (true) {
            Context context = this.context;
            // The -1 defaults for missing keys fail validation, which forces a new draw.
            SharedPreferences sharedPreferences = context.getSharedPreferences("sp_votd", 0);
            int chapterNo = sharedPreferences.getInt("votd_chapter_no", -1);
            int verseNo = sharedPreferences.getInt("votd_verse_no", -1);
            boolean validChapter = ChapterRange.isValidChapter(chapterNo);
            ChapterRange chapters = this.quranData;
            boolean validVerse = chapters.isValidVerse(chapterNo, verseNo);
            int[] verse;
            // Breaking out of stored skips the draw and keeps the stored chapter and verse;
            // breaking out of resolved skips both and yields {-1, -1}.
            resolved: {
                stored: {
                    // The stored verse is reused while it is less than a day old.
                    if (attempt == 0 && validChapter && validVerse) {
                        try {
                            long date = sharedPreferences.getLong("votd_date", -1L);
                            if (date != -1L) {
                                Calendar storedDate = Calendar.getInstance();
                                storedDate.setTimeInMillis(date);
                                Calendar now = Calendar.getInstance();
                                int sdk = Build.VERSION.SDK_INT;
                                // Below API 26 minutes stays 0, so any stored date is treated as
                                // current. On API 26 and above, 1439 minutes elapsed keeps the
                                // verse, 1440 draws a new one, and a negative value, a stored date
                                // in the future, also draws a new one.
                                Duration duration = sdk >= 26
                                        ? Duration.between(storedDate.toInstant(), now.toInstant()) : null;
                                long minutes;
                                if (sdk >= 26) {
                                    minutes = duration.toMinutes();
                                } else {
                                    minutes = 0L;
                                }
                                if (minutes >= 0L && minutes < 1440L) {
                                    break stored;
                                }
                            }
                        } catch (ClassCastException e) {
                            PanelAndAlarmUtils.recordException(e);
                            SharedPreferences.Editor editor = context.getSharedPreferences("sp_votd", 0).edit();
                            editor.clear();
                            editor.apply();
                        }
                    }
                    // Pick a new random verse, store it and publish it as a dynamic shortcut.
                    Random random = new Random();
                    AtomicReference reference = ChapterRange.cache;
                    // nextInt(114) + 1 yields 1 to 114. A value below 1 would take the {-1, -1}
                    // path, which fails validation and loops to draw again.
                    chapterNo = random.nextInt(114) + 1;
                    if (chapterNo < 1) {
                        verse = new int[]{-1, -1};
                        break resolved;
                    }
                    // The verse number is drawn from 1 to verseCount.
                    verseNo = random.nextInt(chapters.getChapterInfo(chapterNo).verseCount) + 1;
                    Calendar calendar = Calendar.getInstance();
                    // Calendar fields 11 to 14 are hour of day, minute, second and millisecond,
                    // and 5 is day of month. The stored date becomes 04:00 today, or 04:00
                    // yesterday before 04:00. For example, a draw at 02:30 on day 10 stores 04:00
                    // on day 9, so the stored verse counts as current until 04:00 on day 10.
                    if (calendar.get(11) < 4) {
                        calendar.add(5, -1);
                    }
                    calendar.set(11, 4);
                    calendar.set(12, 0);
                    calendar.set(13, 0);
                    calendar.set(14, 0);
                    long timeInMillis = calendar.getTimeInMillis();
                    SharedPreferences.Editor editor = context.getSharedPreferences("sp_votd", 0).edit();
                    editor.putLong("votd_date", timeInMillis);
                    editor.putInt("votd_chapter_no", chapterNo);
                    editor.putInt("votd_verse_no", verseNo);
                    // apply writes to disk asynchronously, but the new values are visible at once
                    // to later reads in this process.
                    editor.apply();
                    Intent intent = ParcelWriter.createReaderIntent(new int[]{verseNo, verseNo}, chapterNo);
                    intent.setClass(context, ActivityReader.class);
                    intent.setAction("android.intent.action.VIEW");
                    String channelId = context.getString(R.string.strNotifChannelIdVOTD);
                    ShortcutSpec shortcut = new ShortcutSpec();
                    shortcut.context = context;
                    // The shortcut id is the same string on every draw, so each push targets one
                    // shortcut id.
                    shortcut.id = channelId;
                    shortcut.shortLabel = context.getString(R.string.strTitleVOTD);
                    shortcut.longLabel = context.getString(R.string.strTitleVOTD);
                    shortcut.intents = new Intent[]{intent};
                    // A failure to build the icon is swallowed and the shortcut is pushed without
                    // it being set.
                    try {
                        PorterDuff.Mode tintMode = IconCompat.DEFAULT_TINT_MODE;
                        shortcut.icon = IconCompat.createWithResource(context.getResources(), context.getPackageName(), R.drawable.dr_ic_shortcut_votd);
                    } catch (Exception e) {
                    }
                    // These throws leave doWork after the new verse is already saved but before
                    // the shortcut is pushed.
                    if (TextUtils.isEmpty(shortcut.shortLabel)) {
                        throw new IllegalArgumentException("Shortcut must have a non-empty label");
                    }
                    Intent[] intents = shortcut.intents;
                    if (intents == null || intents.length == 0) {
                        throw new IllegalArgumentException("Shortcut must have an intent");
                    }
                    Shortcuts.pushDynamicShortcut(context, shortcut);
                }
                verse = new int[]{chapterNo, verseNo};
            }
            // VotdState is static and is the only channel by which onComplete learns the chosen
            // verse.
            int chapter = VotdState.chapterNo = verse[0];
            VotdState.verseNo = verse[1];
            if (ChapterRange.isValidChapter(chapter) && chapters.isValidVerse(VotdState.chapterNo, VotdState.verseNo)) {
                ContentLoader quranReader = this.quranReader;
                // With no content loader, which is how the constructor leaves it, any valid verse
                // is accepted without the text length check.
                if (quranReader == null) {
                    return;
                }
                int currentChapter = VotdState.chapterNo;
                int currentVerse = VotdState.verseNo;
                ChapterText chapterText = quranReader.getChapterText(currentChapter);
                int length = (chapterText == null ? null : chapterText.getVerse(currentVerse)).text.length();
                // Only verse text of 6 to 300 characters is accepted; shorter or longer text sends
                // the loop back to draw again.
                if (length > 5 && length <= 300) {
                    return;
                }
            }
            // The loop has no attempt limit and repeats until a verse is accepted or an exception
            // escapes.
            attempt = 1;
        }
    }
}
