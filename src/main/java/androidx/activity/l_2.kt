/*
 * A Runnable that runs one of several actions picked by C, using D as the target, E as a request
 * code and F as the payload, each cast to the type its branch expects. Branch 0 hands a result to
 * a registered callback or stores it for later. Branch 1 turns a send-intent failure into a result
 * intent. Branch 2 applies results returned to ActivityReader. Any other C passes the payload to
 * the target's EventDispatcher.
 */
package androidx.activity

import android.content.Intent
import android.content.IntentSender
import com.allevia.quran.reader.activities.ActivityReader
import config.ReaderConfig
import content.ChapterRange
import content.ContentLoader
import dispatch.DispatcherHolder
import dispatch.EventDispatcher
import app.reader.ReaderEventHandler
import f.b_2
import f.d_2
import g.a_2
import preferences.ReaderHelper
import java.io.Serializable
import java.util.TreeSet

/**
 * The fields are read only inside run, and the casts there depend on C, so a D or F of the wrong
 * type for the chosen branch makes run throw ClassCastException.
 */
public class l_2(
    @JvmField public val D: Any,
    @JvmField public val E: Int,
    @JvmField public val F: Any,
    @JvmField public val C: Int,
) : Runnable {

    // C selects which of the posted actions this instance runs.
    override fun run() {
        val requestCode = E
        val payload = F
        val target = D
        when (C) {
            0 -> {
                val registry = target as m_2
                val result = (payload as a_2).a
                // A request code with no String key in registry.a gets no handling, and the result
                // is dropped.
                val resultCallback = registry.a[requestCode] as String?
                val callback: b_2
                if (resultCallback != null) {
                    val record = registry.e[resultCallback] as d_2?
                    if ((record?.a == null)) {
                        registry.g.remove(resultCallback)
                        registry.f.put(resultCallback, result)
                    } else {
                        callback = record.a as b_2
                        // The callback runs only if the key was still in d, so a second result for
                        // the same key is not delivered again.
                        if (registry.d.remove(resultCallback)) {
                            callback.h(result)
                        }
                    }
                }
            }
            1 -> {
                val registry = target as m_2
                val e = payload as IntentSender.SendIntentException
                // The exception is passed on with result code 0 under the same request code,
                // stored as a Serializable extra of an intent with the request action.
                registry.a(
                    requestCode, 0,
                    Intent()
                        .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                        .putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", e as Serializable)
                )
            }
            2 -> {
                val activityResult = target as ActivityReader
                val intentFromActivity = payload as Intent
                when (requestCode) {
                    112 -> {
                        // All three flags compare current preferences with readerConfig before
                        // update overwrites it, so they must be computed first.
                        val volumeChanged = ReaderHelper.isMuted(activityResult) != activityResult.readerConfig.muted
                        val orientationChanged = ReaderHelper.isPortrait(activityResult) != activityResult.readerConfig.portrait
                        val switchChanged = ReaderHelper.getContentSource(activityResult) != activityResult.readerConfig.contentSource
                        val translationsChanged: Boolean
                        // An extra with a null array gives an empty set. A missing extra keeps the
                        // current set, so translationsChanged stays false.
                        val translations = if (intentFromActivity.hasExtra("reader.translation_slugs")) {
                            val tSlugs = intentFromActivity.getStringArrayExtra("reader.translation_slugs")
                            if (tSlugs == null) TreeSet() else TreeSet(tSlugs.toList())
                        } else {
                            activityResult.readerConfig.translationSlugs
                        }
                        translationsChanged = translations != activityResult.readerConfig.translationSlugs
                        val readerConfig: ReaderConfig = activityResult.readerConfig
                        readerConfig.translationSlugs = translations
                        readerConfig.update(activityResult, ReaderHelper.getDisplayOptions(activityResult))
                        activityResult.displayController.refresh()

                        // A source change reloads the whole chapter and skips the other branches.
                        // Changed translations reload the translations and then refresh with true.
                        // Otherwise the content only refreshes.
                        if (switchChanged) {
                            // The content source changed, so the chapter content is loaded again.
                            val chapter = activityResult.chapterRangeProvider.get() as ChapterRange
                            ContentLoader.load(activityResult, chapter, ReaderEventHandler(activityResult, 0))
                        } else if (translationsChanged) {
                            activityResult.verseAdapter.reloadTranslations()
                            activityResult.refreshContent(volumeChanged, orientationChanged, true)
                        } else {
                            activityResult.refreshContent(volumeChanged, orientationChanged, false)
                        }
                    }

                    113 -> {
                        // A missing extra gives -1, and ChapterRange.isValid decides whether any
                        // scrolling happens.
                        val no = intentFromActivity.getIntExtra("reader.chapter_no", -1)
                        if (ChapterRange.isValid(no)) {
                            val verses = intentFromActivity.getIntArrayExtra("reader.verses")
                            activityResult.verseAdapter.scrollToVerses(verses, no)
                        }
                    }
                }
            }
            else -> {
                val dispatcher = (target as DispatcherHolder).dispatcher as EventDispatcher
                dispatcher.dispatch(requestCode, payload as Serializable)
            }
        }
    }
}
