/*
 * Advances the fragment's progress bar by 20 every second for as long as the calling coroutine
 * stays active, wrapping to 0 once it passes 200.
 */
package app.favorites

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class ProgressLoop(
    private val fragment: RecitersFragment
) {

    suspend fun CoroutineScope.start() {
        while (isActive) {
            fragment.progressBar.let {
                it.progress += 20
                if (it.progress > 200) it.progress = 0
            }
            delay(1000)
        }
    }
}
