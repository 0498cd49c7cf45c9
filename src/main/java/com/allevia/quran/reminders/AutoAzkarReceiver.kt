/*
 * Handles a broadcast by optionally playing a short alarm sound from assets, then posting a
 * notification with a phrase picked at random from AzkarPhrases. The silent preference only
 * controls the sound; the notification is built either way. Both catch blocks swallow audio
 * failures, so a failed sound does not stop the notification. On Android O and later the channel
 * is created and configured before notify. The method ends by starting a PauseHandler built from
 * the context.
 */
package com.allevia.quran.reminders

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.os.Build
import android.preference.PreferenceManager
import app.util.ContextHolder
import app.adapter.PauseHandler
import app.reminders.alerts.AzkarPhrases
import app.reminders.alerts.NotificationChannels
import app.reminders.alerts.PlayerCleanupListener
import app.reminders.alerts.PlayerErrorListener
import com.allevia.ghamdi.R
import app.notifications.ChannelUtils
import com.google.android.gms.internal.ads.r02
import logging.LogProvider
import androidx.core.app.NotificationCompat
import java.io.IOException

class AutoAzkarReceiver : BroadcastReceiver() {
    companion object {
        const val REQUEST_CODE: Int = 0
    }

    override fun onReceive(context: Context, intent: Intent?) {
        val logger = LogProvider.getLogger<Any?>("a_testing")
        logger.logInfo(
            arrayOf<Any>(
            )
        )

        // With no stored value the default is false, so the sound plays.
        val isSilent = PreferenceManager.getDefaultSharedPreferences(context)
            .getBoolean("com.allevia.quarn.PREF_REMIND_SILENT", false)
        if (!isSilent) {
            try {
                val afd = context.assets.openFd("salle.mp3")
                // The player is a local variable and is not kept after this method returns.
                val mediaPlayer = MediaPlayer()
                mediaPlayer.setAudioAttributes(
                    AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_ALARM)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build()
                )
                // The asset lives inside the APK rather than in its own file, so the start offset
                // and length mark where it begins. use closes the descriptor once setDataSource
                // returns.
                afd.use { mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.length) }
                mediaPlayer.setOnCompletionListener(PlayerCleanupListener(0))
                mediaPlayer.setOnErrorListener(PlayerErrorListener())
                // prepare() runs synchronously and can throw IOException, which the first catch
                // handles. start() is valid only after a successful prepare.
                mediaPlayer.prepare()
                mediaPlayer.start()
                LogProvider.getLogger<Any?>("a_testing").logInfo(
                    arrayOf<Any>()
                )
            } catch (ioEx: IOException) {
                val errorLogger = LogProvider.getLogger<Any?>("a_testing")
                ioEx.message
                errorLogger.logInfo(arrayOf<Any>())
            } catch (ex: Throwable) {
                val errorLogger = LogProvider.getLogger<Any?>("a_testing")
                ex.message
                errorLogger.logInfo(arrayOf<Any>())
            }
        } else {
            LogProvider.getLogger<Any?>("a_testing").logInfo(
                arrayOf<Any>()
            )
        }

        // 1. Get a random phrase
        val phrases: List<String> = AzkarPhrases.PHRASES
        // random() throws NoSuchElementException when PHRASES is empty, and this call sits outside
        // the try block.
        val selectedPhrase: String = phrases.random()


        // 2. Build and show the notification
        val notificationManager: NotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Notification channels exist only from API 26 onward. Calling createNotificationChannel
        // again with an existing id keeps the settings the user has already changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ChannelUtils.noOp()
            val channel = NotificationChannels.createAzkarChannel()
            NotificationChannels.enableLights(channel)
            NotificationChannels.enableVibration(channel)
            NotificationChannels.applyGreenLight(channel)
            NotificationChannels.applyLockscreenVisibility(channel)
            notificationManager.createNotificationChannel(channel)
        }

// Create an explicit intent for an Activity in your app
        val intent = Intent(context, ReminderActivity::class.java)
        // Request code 0 with FLAG_UPDATE_CURRENT makes each broadcast update the same
        // PendingIntent instead of creating a new one.
        val pendingIntent: PendingIntent = PendingIntent.getActivity(context, REQUEST_CODE, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        // On API 26 and later a notification is shown only if this id names an existing channel,
        // so it has to match the channel created above.
        val builder: NotificationCompat.Builder = NotificationCompat.Builder(context, "com.allevia.quran.azkar.ANDROID")

        builder.setSmallIcon(R.mipmap.ic_launcher)
        builder.setContentTitle(context.getString(R.string.app_name))
        builder.setContentText(selectedPhrase)
        builder.setContentIntent(pendingIntent)
        // Tapping the notification opens ReminderActivity and dismisses the notification.
        builder.setAutoCancel(true)

        val notification: Notification = builder.build()

        // The id is always 100, so each new azkar notification replaces the previous one instead
        // of stacking.
        notificationManager.notify(100, notification)

        val contextHolder: ContextHolder = ContextHolder(context, 4)
        val restorer: r02 = r02(
            context
        )
        PauseHandler(contextHolder, 3, restorer).start()
    }
}
