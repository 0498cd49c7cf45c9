/*
 * Handles a row action for the reciters screen held in target, which is cast to RecitersFragment.
 * Action 1 toggles a reciter's server name in the fragment's favorites set, saves the set to
 * shared preferences, gives the list adapter a copy and posts the set's text to the view model.
 * Any other action finds the reciter whose name matches the row's name text and opens
 * QuranSuraActivity for it.
 */
package app.measurement;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import app.db.HadithListAdapter;
import app.delegate.DelegatingHandler;
import app.favorites.Reciter;
import app.favorites.RecitersFragment;
import app.favorites.ReciterViewModel;
import runtime.Preconditions;
import com.allevia.ghamdi.R;
import com.allevia.quran.QuranSuraActivity;
import logging.LogProvider;

import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

import kotlin.collections.CollectionsKt;

/**
 * Holds the reciters list for its row action (the roles nothing constructs are in HelperHolderLeftOut).
 */
public class HelperHolder
{
    public Object target;

    public HelperHolder(final Object target) {
        this.target = target;
    }

    /**
     * For actions other than 1 the reciter argument is not read; the row is identified from the
     * name text inside view instead.
     */
    public void onItemAction(final View view, final Reciter reciter, final int intValue) {
        Preconditions.requireNotNull(view, "view");
        Object match = null;
        final RecitersFragment recitersFragment = (RecitersFragment)this.target;
        if (intValue != 1) {
            recitersFragment.getClass();
            final View nameView = view.findViewById(R.id.txtRecitesName);
            Preconditions.requireResultNotNull(nameView, "findViewById(...)");
            final TextView nameText = (TextView)nameView;
            // Scans filteredList in order and takes the first reciter whose realName equals the
            // text exactly. With no match nothing changes and no screen opens.
            final Iterator iterator = recitersFragment.filteredList.iterator();
            while (iterator.hasNext()) {
                final Object next = iterator.next();
                if (Preconditions.areEqual(((Reciter)next).realName, nameText.getText().toString())) {
                    match = next;
                    break;
                }
            }
            final Reciter reciter2 = (Reciter)match;
            if (reciter2 != null) {
                final String server = recitersFragment.searchQuery = reciter2.serverName;
                recitersFragment.selectedLanguage = reciter2.realName;
                recitersFragment.selectedRiwaya = reciter2.webLink;
                recitersFragment.selectedReciter = reciter2.imgUrl;
                // The four fragment fields are updated even when serverName is empty, but the
                // activity starts only for a non-empty server name.
                if (server.length() > 0) {
                    final Intent intent = new Intent(recitersFragment.requireContext(), QuranSuraActivity.class);
                    intent.putExtra("RecitesServer", recitersFragment.searchQuery);
                    intent.putExtra("RecitesName", recitersFragment.selectedLanguage);
                    intent.putExtra("Web_link", recitersFragment.selectedRiwaya);
                    intent.putExtra("ImgUrl", recitersFragment.selectedReciter);
                    recitersFragment.startActivity(intent);
                    return;
                }
            }
            return;
        }
        final Set favorites = recitersFragment.favorites;
        final String server = reciter.serverName;
        // Favorites are keyed by serverName, so tapping the same reciter twice adds it and then
        // removes it.
        if (favorites.contains(server)) {
            recitersFragment.favorites.remove(server);
        }
        else {
            recitersFragment.favorites.add(server);
        }
        final DelegatingHandler value = LogProvider.tag("a_testing");
        Objects.toString(recitersFragment.favorites);
        final Object[] args = new Object[0];
        value.getClass();
        DelegatingHandler.logInfo(args);
        // The favorites set is changed before sharedPrefs, the adapter and the view model are
        // checked, so a failure at any of these checks comes after the earlier steps have already
        // taken effect.
        final SharedPreferences sharedPrefs = recitersFragment.sharedPrefs;
        if (sharedPrefs == null) {
            Preconditions.throwUninitialized("sharedPrefs");
            throw null;
        }
        // apply writes the preference asynchronously, and the whole set is stored under
        // favoriteQary each time.
        sharedPrefs.edit().putStringSet("favoriteQary", (Set)recitersFragment.favorites).apply();
        final DelegatingHandler value2 = LogProvider.tag("a_testing");
        Objects.toString(recitersFragment.favorites);
        final Object[] args2 = new Object[0];
        value2.getClass();
        DelegatingHandler.logInfo(args2);
        final HadithListAdapter reciterAdapter = recitersFragment.reciterAdapter;
        if (reciterAdapter == null) {
            Preconditions.throwUninitialized("mAdapter");
            throw null;
        }
        // The adapter gets a list copy of the set as it is at this moment and is redrawn in full.
        reciterAdapter.selectionState = CollectionsKt.toList(recitersFragment.favorites);
        reciterAdapter.notifyDataSetChanged();
        final ReciterViewModel viewModel = recitersFragment.viewModel;
        if (viewModel == null) {
            Preconditions.throwUninitialized("sharedViewModel");
            throw null;
        }
        // The message is the set's toString form, for example [a, b] for two saved server names,
        // in the set's iteration order.
        final String message = recitersFragment.favorites.toString();
        Preconditions.requireNotNull(message, "newMessage_reciters");
        viewModel.messageReciters.setValue(message);
    }
}
