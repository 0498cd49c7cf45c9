/*
 * Runs as a foreground service that plays a looping athan from assets on a START intent and shuts
 * everything down on a STOP intent. For START, onStartCommand posts an ongoing notification with a
 * cancel action and releases any earlier player. It refuses to play during a call or without
 * transient audio focus, picks the Fajr or regular file, and starts playback. The player,
 * AudioManager, focus flag and focus listener are cleared together in releasePlayer, which
 * stopService and onDestroy both call. Every path returns START_NOT_STICKY, so the system does not
 * recreate the service after killing it.
 */
package com.allevia.quran.reminders

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.IBinder
import app.reminders.alerts.NotificationChannels
import app.reminders.alerts.PrayerAudioFocusListener
import app.reminders.alerts.PrayerCompletionListener
import app.reminders.alerts.PrayerErrorListener
import notification.NotificationHelper
import com.allevia.ghamdi.R
import app.notifications.ChannelUtils
import logging.LogProvider
import androidx.core.app.NotificationCompat
import java.io.IOException

class PrayerService : Service() {

    /**
     * Set only after start() returns, and reset to null by releasePlayer.
     */
    var player: MediaPlayer? = null
    var audioManager: AudioManager? = null
    /**
     * True only between a granted focus request and the next releasePlayer. It guards
     * abandonAudioFocus, so focus is never abandoned unless it is held.
     */
    var hasAudioFocus = false
    var focusListener: PrayerAudioFocusListener? = null

    fun stopService() {
        releasePlayer()
        // Passing true removes the notification along with the foreground state.
        stopForeground(true)
        stopSelf()
    }

    fun releasePlayer() {
        // Each call is wrapped on its own, so an exception from stop(), for instance on a player
        // that has already stopped, does not skip reset() and release().
        try { player?.stop() } catch (_: Exception) {}
        try { player?.reset() } catch (_: Exception) {}
        try { player?.release() } catch (_: Exception) {}
        player = null

        // Abandon audio focus
        val am = audioManager
        if (am != null && hasAudioFocus) {

            // abandonAudioFocus needs the same listener instance that was passed to
            // requestAudioFocus, which is why focusListener is cleared only after this call.
            am.abandonAudioFocus(focusListener)
            hasAudioFocus = false
            focusListener = null
        }
    }

    override fun onDestroy() {
        releasePlayer()
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent, or one with no action, falls through and is handled as START.
        val action = intent?.action
        if (action != null) {
            // حالة إيقاف الصوت
            if (action == "com.allevia.quran.prayer.ACTION_STOP") {
                LogProvider.getLogger<Any?>("PRAYER_TEST").logInfo(
                    arrayOf<Any>()
                )
                stopService()
                return START_NOT_STICKY
            }
            // Any other action than START is ignored
            if (action != "com.allevia.quran.prayer.ACTION_START") {
                return START_NOT_STICKY
            }
        }

        // --- START action: show notification and play the athan ---
        val title = intent?.getStringExtra("message") ?: getString(R.string.app_name)

        // Extras used to pick the athan file.
        val prayerIndex = intent?.getIntExtra("prayerIndex", -1) ?: -1
        val prayerName = intent?.getStringExtra("prayerName") ?: ""

        LogProvider.getLogger<Any?>("PRAYER_TEST").logInfo(
            arrayOf<Any>(prayerIndex, prayerName)
        )

        // إنشاء قناة صامتة وزر إلغاء
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val nm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            ChannelUtils.noOp()
            val athanChannel = NotificationChannels.createAthanChannel()
            // The channel has no sound and no vibration, so the only audio comes from the
            // MediaPlayer playback.
            NotificationHelper.disableSound(athanChannel)
            NotificationChannels.disableVibration(athanChannel)
            nm.createNotificationChannel(athanChannel)
        }
        val stopIntent = Intent(this, PrayerService::class.java).apply {
            this.action = "com.allevia.quran.prayer.ACTION_STOP"
        }
        // The cancel button sends ACTION_STOP back to this service, which takes the stop branch at
        // the top of onStartCommand.
        val stopPi = PendingIntent.getService(
            this, 1, stopIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val builder = NotificationCompat.Builder(this, "athan_playback_channel_v1")
        builder.setSmallIcon(R.mipmap.ic_launcher)
        builder.setContentTitle(getString(R.string.app_name))
        builder.setContentText(title)
        builder.setOngoing(true)
        builder.setOnlyAlertOnce(true)
        builder.setPriority(Notification.PRIORITY_HIGH)
        builder.addAction(0, getString(R.string.cancel), stopPi)
        val noti = builder.build()
        // Called before every early exit below, so each START path enters the foreground before
        // stopService can remove it again.
        startForeground(9001, noti)

        // Prevent multiple concurrent players
        releasePlayer()

        // Check interaction mode - if in a call or communication mode, don't override it
        val audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        // releasePlayer has just set hasAudioFocus to false, so calling stopService here has no
        // focus to abandon.
        if (audioManager.mode == AudioManager.MODE_IN_CALL ||
            audioManager.mode == AudioManager.MODE_IN_COMMUNICATION) {
            LogProvider.getLogger<Any?>("PRAYER_TEST").logInfo(
                arrayOf<Any>()
            )
            stopService()
            return START_NOT_STICKY
        }

        // ===== AUDIO FOCUS MANAGEMENT =====
        // Request audio focus optimized for alarm playback
        val am = getSystemService(AUDIO_SERVICE) as AudioManager
        // Stored so releasePlayer can abandon focus later.
        this.audioManager = am

        focusListener = PrayerAudioFocusListener(this)

        // Request audio focus with supported constant
        val focusResult = am.requestAudioFocus(
            focusListener,
            AudioManager.STREAM_ALARM,
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
        )

        // Focus is requested as a transient gain on the alarm stream. Any result other than
        // GRANTED counts as no focus and stops the service below.
        hasAudioFocus = focusResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        
        LogProvider.getLogger<Any?>("PRAYER_TEST").logInfo(
            arrayOf<Any>(focusResult,
                hasAudioFocus,
                am.getStreamVolume(AudioManager.STREAM_ALARM),
                am.getStreamMaxVolume(AudioManager.STREAM_ALARM))
        )

        if (!hasAudioFocus) {
            LogProvider.getLogger<Any?>("PRAYER_TEST").logInfo(
                arrayOf<Any>()
            )
            stopService()
            return START_NOT_STICKY
        }
        // ===== END AUDIO FOCUS MANAGEMENT =====

        // Choose athan asset based on the name/index.
        // Fajr/first prayers -> athanFagr.mp3, others -> athan.mp3
        val trimmedName = prayerName.trim()
        // The two escaped names must match exactly, while "fajr" is compared ignoring case, and
        // prayerIndex 0 also selects the Fajr file. For example, the name " FAJR " with index 3
        // trims to "FAJR", which matches, so athanFagr.mp3 is used.
        val athanToUse = if (trimmedName.equals("\u0627\u0644\u0641\u062c\u0631", false) ||
            trimmedName.equals("\u0641\u062c\u0631", false) ||
            trimmedName.equals("fajr", true) || prayerIndex == 0) {
            "athanFagr.mp3"
        } else {
            "athan.mp3"
        }

        LogProvider.getLogger<Any?>("PRAYER_TEST").logInfo(
            arrayOf<Any>(athanToUse, prayerName, prayerIndex)
        )

        try {
            val afd = this.assets.openFd(athanToUse)
            val mediaPlayer = MediaPlayer()
            
            // Use AudioAttributes for proper audio routing
            mediaPlayer.setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ALARM)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
            )
            
            // The descriptor can be closed as soon as setDataSource returns.
            afd.use { mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.length) }
            mediaPlayer.setOnCompletionListener(PrayerCompletionListener(this))
            mediaPlayer.setOnErrorListener(PrayerErrorListener(this))
            
            // Loop the athan so it plays repeatedly until stopped.
            mediaPlayer.isLooping = true
            // With looping on, playback restarts at the end instead of completing. It keeps going
            // until ACTION_STOP, a listener, or onDestroy leads to releasePlayer.
            mediaPlayer.prepare()
            mediaPlayer.start()
            player = mediaPlayer
            LogProvider.getLogger<Any?>("PRAYER_TEST").logInfo(
                arrayOf<Any>()
            )
        } catch (ioEx: IOException) {
            LogProvider.getLogger<Any?>("PRAYER_TEST").logWarning(
                arrayOf<Any>(athanToUse)
            )
            // If the asset is missing or unreadable, the service stops, and its notification goes
            // with it.
            stopService()
        } catch (ex: Throwable) {
            LogProvider.getLogger<Any?>("PRAYER_TEST").logWarning(
                arrayOf<Any>()
            )
            stopService()
        }
        return START_NOT_STICKY
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
