package com.google.android.gms.internal.ads;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.allevia.quran.QuranSuraActivity;

import java.util.ArrayList;
import java.util.Set;

import app.favorites.FavoritesFragment;
import app.favorites.Reciter;
import app.favorites.ReciterViewModel;

/**
 * The rows of the favourite reciters' tab (ItemClickListener): kind 0, the row, opens the
 * reciter's suras; kind 1, the heart, takes the reciter out of the favourites and tells both tabs.
 */
public final class fb1 {
    public final FavoritesFragment fragment;
    public final ArrayList<Reciter> items;

    public fb1(FavoritesFragment fragment, ArrayList<Reciter> items) {
        this.fragment = fragment;
        this.items = items;
    }

    public void k(View view, Reciter reciter, int position, int kind) {
        if (kind == 0) {
            Intent intent = new Intent(fragment.requireContext(), QuranSuraActivity.class);
            intent.putExtra("RecitesServer", reciter.serverName);
            intent.putExtra("RecitesName", reciter.realName);
            intent.putExtra("Web_link", reciter.webLink);
            intent.putExtra("ImgUrl", reciter.imgUrl);
            fragment.startActivity(intent);
            return;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(fragment.requireContext());
        Set<String> favorites = FavoritesFragment.Companion.readFavorites(prefs);
        favorites.remove(reciter.serverName);
        prefs.edit().putStringSet("favoriteQary", favorites).apply();
        new ViewModelProvider(fragment.requireActivity()).get(ReciterViewModel.class)
                .messageReciters.update(favorites.toString());
    }
}
