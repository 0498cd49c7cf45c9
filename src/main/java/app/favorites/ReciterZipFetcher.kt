package app.favorites

import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.util.zip.ZipInputStream

/**
 * The block that fetches the reciters' pictures (a zip of server/icon.jpg entries) into path, for
 * the reciter lists. RecitersDownloader runs it on the IO dispatcher.
 */
@Suppress("FunctionName")
fun ReciterZipFetcher(path: String, url: String): suspend CoroutineScope.() -> Unit = {
    val folder = File(path)
    folder.mkdirs()
    val temp = File(folder, "reciters.zip")
    URL(url).openStream().use { input -> FileOutputStream(temp).use { input.copyTo(it) } }
    ZipInputStream(temp.inputStream()).use { zip ->
        var entry = zip.nextEntry
        while (entry != null) {
            val target = File(folder, entry.name)
            if (!target.canonicalPath.startsWith(folder.canonicalPath + File.separator)) {
                // entries that resolve outside the folder are skipped
            } else if (entry.isDirectory) {
                target.mkdirs()
            } else {
                target.parentFile?.mkdirs()
                FileOutputStream(target).use { zip.copyTo(it) }
            }
            entry = zip.nextEntry
        }
    }
    temp.delete()
}
