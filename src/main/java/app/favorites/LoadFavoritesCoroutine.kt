/*
 * Parses qlistText on the IO dispatcher and replaces allItems with the result.
 */
package app.favorites

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun FavoritesFragment.loadAllItems() {
    allItems = withContext(Dispatchers.IO) {
        @Suppress("UNCHECKED_CAST")
        QuranListLoader(this@loadAllItems, qlistText).invokeSuspend(Unit) as ArrayList<Reciter>
    }
}
