package app.favorites

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.db.HadithListAdapter
import app.measurement.HelperHolder

internal suspend fun RecitersFragment.loadResults() {
    progressBar.visibility = View.VISIBLE
    // Any earlier progress loop is cancelled so only one runs at a time.
    loadJob?.cancel()
    loadJob = lifecycleScope.launch { ProgressLoop(this@loadResults) }

    val next = withContext(Dispatchers.IO) {
        QuranReciterLoader(this@loadResults)
    }

    // The list shown comes from filteredList, read after the loader returns.
    val reciterList = filteredList

    layoutManager = LinearLayoutManager(requireContext())
    recyclerView.layoutManager = layoutManager
    mAdapter = HadithListAdapter(requireActivity(), ArrayList(reciterList), favorites.toList())
    recyclerView.adapter = mAdapter
    // This reapplies any saved scroll state to the new layout manager.
    recyclerState?.let { layoutManager.onRestoreInstanceState(it) }
    mAdapter.participant = HelperHolder(this)

    dh.a_2.a("a_testing")
    a4.c_2.c()

    searchEditText.addTextChangedListener(SearchTextWatcher(2, this))
    progressBar.visibility = View.GONE
    // The progress loop stops once the list is shown.
    loadJob?.cancel(); loadJob = null
}
