/*
 * Builds a download address from a decoded host string and a fixed zip path. It then runs a
 * ReciterZipFetcher, given that address and the activity's storage path (empty when null), on the
 * IO dispatcher, either from the activity's lifecycle scope through start or from the caller's
 * coroutine through download.
 */
package app.favorites

import androidx.lifecycle.lifecycleScope
import com.allevia.quran.reciters.RecitersTabsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import strings.StringDecoder

class RecitersDownloader(
    private val activity: RecitersTabsActivity
) {

    /** Starts the download in the screen's lifecycle scope. */
    fun start(): Job = activity.lifecycleScope.launch(Dispatchers.IO) { download() }

    suspend fun download() {
        val url =
            StringDecoder.decode("http://qurananowo.aHR0cHM6Ly9nYWlSskxflbHNvZnQuY29tL011c2xpbV9wcm8vWlcyb.com:9268") + "reciters/reciters.zip"

        // Run the fetch on the IO dispatcher
        withContext(Dispatchers.IO, ReciterZipFetcher(activity.storagePath.orEmpty(), url))
    }
}
