/*
 * Rebuilds the reciter list. It shows a progress bar and runs ProgressLoop while
 * QuranReciterLoader works on the IO dispatcher. It then installs a new adapter over filteredList
 * and the current favorites, restores the saved scroll state and attaches a search watcher.
 */
package app.favorites

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.callbacks2.SearchTextWatcher
import app.db.HadithListAdapter
import app.delegate.DelegatingHandler
import app.measurement.HelperHolder
import base.SessionHolder
import logging.LogProvider

internal suspend fun RecitersFragment.loadResults() {
    progressBar.visibility = View.VISIBLE
    // Cancelling first keeps only one progress loop running when calls overlap.
    loadJob?.cancel()
    loadJob = lifecycleScope.launch { with(ProgressLoop(this@loadResults)) { start() } }

    val next = withContext(Dispatchers.IO) {
        QuranReciterLoader(this@loadResults).invokeSuspend(Unit)
    }

    val reciterList = filteredList

    layoutManager = LinearLayoutManager(requireContext())
    recyclerView.layoutManager = layoutManager
    // Both collections are copied, so later changes to filteredList or favorites don't reach this
    // adapter.
    val reciterAdapter = HadithListAdapter(requireActivity() as SessionHolder, ArrayList(reciterList), favorites.toList())
    this.reciterAdapter = reciterAdapter
    recyclerView.adapter = reciterAdapter
    recyclerState?.let { layoutManager.onRestoreInstanceState(it) }
    reciterAdapter.longClickListener = HelperHolder(this)

    LogProvider.tag("a_testing")
    DelegatingHandler.logInfo()

    searchInput.addTextChangedListener(SearchTextWatcher(2, this))
    progressBar.visibility = View.GONE
    loadJob?.cancel(); loadJob = null
}
