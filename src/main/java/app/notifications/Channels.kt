/*
 * Registers the azkar notification channel with default importance, naming it from the given
 * string resource; below API 26 it returns at once, since notification channels do not exist
 * there.
 */
package app.notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

/** Creates the azkar reminder channel (API 26+), named by the given string. */
fun createChannel(context: Context, nameRes: Int) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
    val channel = NotificationChannel("com.allevia.quran.azkar.ANDROID", context.getString(nameRes), NotificationManager.IMPORTANCE_DEFAULT)
    (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
}
