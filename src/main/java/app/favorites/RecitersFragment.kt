/*
 * Hosts the reciter list screen. It binds its views, loads the favorite set from default
 * preferences and attaches to a view model shared at activity scope. The list's scroll position
 * moves through recyclerState: it is saved on pause and into the instance bundle, read back in
 * onViewCreated and reapplied on resume.
 */
package app.favorites

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.db.HadithListAdapter
import com.allevia.ghamdi.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.LogProvider
import androidx.preference.PreferenceManager

class RecitersFragment : Fragment() {

    lateinit var viewModel: ReciterViewModel

    @JvmField var reciterAdapter: HadithListAdapter? = null
    @JvmField val reciterList = ArrayList<Any>()
    lateinit var progressBar: ProgressBar

    lateinit var layoutManager: LinearLayoutManager
    var recyclerState: Parcelable? = null
    var loadJob: Job? = null
    lateinit var searchInput: EditText

    @JvmField var filteredList = ArrayList<Any>()
    lateinit var recyclerView: RecyclerView
    @JvmField var searchQuery: String = ""
    @JvmField var selectedLanguage = ""
    @JvmField var selectedRiwaya = ""
    @JvmField var selectedReciter = ""

    @JvmField var favorites: MutableSet<String> = mutableSetOf()
    lateinit var sharedPrefs: SharedPreferences
    @JvmField var favoritesKey: String = ""

    companion object {

        /**
         * Accepts favorites under favoriteQary either as a string set or as a JSON array string,
         * rewriting the latter as a set so later reads take the first branch; a stored ["a","b"]
         * becomes {a, b}.
         */
        fun loadFavorites(prefs: SharedPreferences): MutableSet<String> {

            // Reads through the full map so the stored type can be checked; a missing key gives
            // null and falls to the empty-set branch.
            val raw = prefs.all["favoriteQary"]
            return when (raw) {

                // Proper new format
                is Set<*> -> raw as MutableSet<String>

                // Broken old format: store JSON string
                is String -> {
                    try {
                        val arr = com.google.gson.Gson().fromJson(raw, Array<String>::class.java)
                        // Gson returns null for empty JSON text, which becomes an empty set here.
                        val set = arr?.toMutableSet() ?: mutableSetOf()

                        // Upgrade format silently
                        prefs.edit()
                            .putStringSet("favoriteQary", set)
                            .apply()

                        set
                    } catch (e: Exception) {
                        // Malformed JSON yields an empty set and leaves the stored string as it
                        // was.
                        mutableSetOf()
                    }
                }

                else -> mutableSetOf()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_tab_reciters, container, false)
        setHasOptionsMenu(true)

        // Each lookup uses !!, so a layout lacking any of these ids throws here.
        progressBar = view.findViewById<ProgressBar>(R.id.progress_indeterminate_circular)!!
        searchInput = view.findViewById<EditText>(R.id.simpleSearchView)!!
        recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)!!

        val context = requireContext()
        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context)
        favorites = RecitersFragment.loadFavorites(sharedPrefs)

        LogProvider.tag("a_testing").logInfo(favorites.toString())

        // Scoping to the activity means every fragment of that activity gets the same
        // ReciterViewModel instance.
        viewModel = ViewModelProvider(requireActivity())
            .get(ReciterViewModel::class.java)
        viewModel.combinedResult.observe(viewLifecycleOwner) { combined ->
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the progress loop when the view goes away; clearing the field lets a new view
        // start afresh.
        loadJob?.cancel(null)
        loadJob = null
    }

    override fun onPause() {
        super.onPause()
        // layoutManager is set only in onViewCreated, so these checks skip saving or restoring
        // before that has run.
        if (::layoutManager.isInitialized) {
            recyclerState = layoutManager.onSaveInstanceState()
        }
    }

    override fun onResume() {
        super.onResume()
        if (::layoutManager.isInitialized) {
            recyclerState?.let { state ->
                layoutManager.onRestoreInstanceState(state)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (::layoutManager.isInitialized) {
            recyclerState = layoutManager.onSaveInstanceState()
        }
        // The state is stored under recycler_state even when null, the key onViewCreated reads
        // back.
        outState.putParcelable("recycler_state", recyclerState)
    }

    /** 1️⃣ Setup reciter list */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A restored bundle replaces any state kept from onPause, so a recreated fragment returns
        // to the saved scroll position.
        savedInstanceState?.let {
            recyclerState = it.getParcelable("recycler_state")
        }

        layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        recyclerView.layoutManager = layoutManager

        // The view's lifecycleScope cancels this load with the view; loadJob holds the load's
        // progress loop, which onDestroyView cancels.
        viewLifecycleOwner.lifecycleScope.launch { loadResults() }

    }
}
