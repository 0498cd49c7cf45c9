/*
 * Shows the user's favorite reciters as a list. Favorite names come from default shared
 * preferences, and the full reciter list is parsed from a bundled text asset on the IO dispatcher.
 * Only entries whose serverName matches a favorite are kept. onCreateView must run first, because
 * it sets the views and preferences that loadFavorites and showFavorites use. Each emission from
 * the activity-scoped ReciterViewModel rereads preferences and repeats the whole load.
 */
package app.favorites

import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.delegate.DelegatingHandler
import com.allevia.ghamdi.R
import app.ui.CompassAndFavoritesListener
import com.google.gson.Gson

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.LogProvider

import java.util.ArrayList
import java.util.LinkedHashSet

import app.quran.index.ReadingIndexAdapter

class FavoritesFragment : Fragment() {

    /**
     * Replaced wholesale on each load; it holds every parsed reciter, not just favorites.
     */
    internal var allItems = ArrayList<Reciter>()
    private var filterQuery = ""
    private var filterTab = ""
    private var filterRoot = ""
    private var filterKind = ""

    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyFav: RelativeLayout
    private lateinit var sharedPreferences : SharedPreferences
    /**
     * Its iteration order decides the order of the shown list.
     */
    private var favoriteSet: Set<String>? = LinkedHashSet()

    private lateinit var viewModel: ReciterViewModel

    @JvmField var qlistText: String? = null
    private lateinit var mAdapter: ReadingIndexAdapter
    @JvmField val pendingItems = ArrayList<Reciter>()


    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_tab_fav, container, false)

        LogProvider.tag("a_testing")
        DelegatingHandler.logInfo()

        recyclerView = rootView.findViewById<RecyclerView>(R.id.recyclerView)!!
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.setHasFixedSize(true)
        emptyFav = rootView.findViewById<RelativeLayout>(R.id.layout_empty_fav)!!

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireContext())

        favoriteSet = readFavorites(sharedPreferences)
        LogProvider.tag("a_testing")
        favoriteSet.toString()
        DelegatingHandler.logInfo()

        // Runs in the fragment's lifecycle scope, so it is cancelled when the fragment is
        // destroyed, not when only its view is.
        lifecycleScope.launch { loadFavorites() }

        viewModel = ViewModelProvider(requireActivity()).get(ReciterViewModel::class.java)
        // If the LiveData already holds a value, the observer fires once the view starts, so a
        // second load can follow the first.
        viewModel.liveData.observe(viewLifecycleOwner) {
            favoriteSet = readFavorites(sharedPreferences)
            lifecycleScope.launch { loadFavorites() }
        }

        return rootView

    }

    /**
     * Builds a fresh adapter on each call instead of updating the old one; the listener receives
     * the same list instance the adapter shows.
     */
    private fun showFavorites(favList: ArrayList<Reciter>) {
        requireActivity()
        val adapter = ReadingIndexAdapter()
        adapter.items = favList
        @Suppress("UNCHECKED_CAST")
        adapter.context = adapter.items as ArrayList<Reciter>
        mAdapter = adapter
        recyclerView.adapter = adapter
        mAdapter.listener = CompassAndFavoritesListener(this, favList)
    }

    private suspend fun loadFavorites() {

        LogProvider.tag("a_testing")
        DelegatingHandler.logInfo()

        // The asset is read before the switch to IO; only QuranListLoader runs on Dispatchers.IO.
        qlistText = requireContext().assets.open("qlist/qlist.txt").use {
            stream -> String(stream.readBytes(), Charsets.UTF_8)
        }
        allItems = withContext(Dispatchers.IO) {
            @Suppress("UNCHECKED_CAST")
            QuranListLoader(this@FavoritesFragment , qlistText).invokeSuspend(Unit) as ArrayList<Reciter>
        }

        LogProvider.tag("a_testing")
        DelegatingHandler.logInfo()

        // The outer loop sets the order. With favorites a then b and items named b, a, a, the list
        // becomes a, a, b. A favorite with no match adds nothing.
        val favList : MutableList<Reciter> = mutableListOf()
        for (fav in favoriteSet.orEmpty()) {
            for (match in allItems.filter { it.serverName == fav }) {
                favList.add(match)
                LogProvider.tag("a_testing")
                match.toString()
                DelegatingHandler.logInfo()
            }
        }

        // When the list is empty, recyclerView visibility is left unchanged, and an empty adapter
        // is still installed below.
        if (favList.isEmpty()) {
            emptyFav.visibility = View.VISIBLE
        } else {
            emptyFav.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
        }

        // mutableListOf builds an ArrayList on the JVM, which this cast relies on.
        showFavorites(favList as ArrayList<Reciter>)
    }

    companion object {
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        fun readFavorites(prefs: SharedPreferences): MutableSet<String> {
            val stored = prefs.all["favoriteQary"]
            return when (stored) {
                is Set<*> -> stored as MutableSet<String>
                is String -> try {
                    @Suppress("UNCHECKED_CAST")
                    val list = Gson().fromJson(stored, Array<String>::class.java) as Array<String>?
                    val set = list?.toMutableSet() ?: LinkedHashSet()
                    // Persist under the same canonical key so the next read
                    // takes the Set<String> branch instead of reparsing JSON.
                    prefs.edit().putStringSet("favoriteQary", set).apply()
                    set
                }
                catch (e: Exception) {
                    LinkedHashSet()
                }
                else -> LinkedHashSet()
            }
        }
    }
}
