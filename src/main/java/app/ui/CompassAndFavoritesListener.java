package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationListener;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.allevia.ghamdi.R;
import com.allevia.quran.QuranSuraActivity;
import com.allevia.quran.compass.CompassActivity;

import geo.LocalityLookupTask;

import java.util.ArrayList;
import java.util.Set;

import app.favorites.FavoritesFragment;
import app.favorites.Reciter;
import app.favorites.ReciterViewModel;

/**
 * The compass role: finds the device's location (the newest last known fix, else one update on the
 * main looper), turns it into the qibla bearing, saves it and shows it. Runs on a background thread.
 * The favourites role (ItemClickListener): the rows of the favourite reciters' tab, where kind 0,
 * the row, opens the reciter's suras and kind 1, the heart, takes the reciter out of the favourites
 * and tells both tabs.
 */
public final class CompassAndFavoritesListener implements Runnable, LocationListener {
    // The Kaaba.
    private static final double KAABA_LATITUDE = 21.4225;
    private static final double KAABA_LONGITUDE = 39.8262;

    public final CompassActivity activity;
    // [0] receives the bearing.
    public final double[] out;

    public final FavoritesFragment fragment;
    public final ArrayList<Reciter> items;

    public CompassAndFavoritesListener(CompassActivity activity, double[] out, boolean unused) {
        this.activity = activity;
        this.out = out;
        this.fragment = null;
        this.items = null;
    }

    public CompassAndFavoritesListener(FavoritesFragment fragment, ArrayList<Reciter> items) {
        this.activity = null;
        this.out = null;
        this.fragment = fragment;
        this.items = items;
    }

    public void onReciterClick(View view, Reciter reciter, int position, int kind) {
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

    @Override
    public void run() {
        if (!LocalityLookupTask.locate(activity, this)) {
            activity.showToast(activity.getString(R.string.location_internet_not_ready));
        }
    }

    // Degrees clockwise from north of the great circle towards the Kaaba, 0..360.
    private static double qiblaBearing(double latitude, double longitude) {
        double phi = Math.toRadians(latitude);
        double phiK = Math.toRadians(KAABA_LATITUDE);
        double deltaLambda = Math.toRadians(KAABA_LONGITUDE - longitude);
        double theta = Math.toDegrees(Math.atan2(Math.sin(deltaLambda),
                Math.cos(phi) * Math.tan(phiK) - Math.sin(phi) * Math.cos(deltaLambda)));
        return (theta + 360) % 360;
    }

    @Override
    public void onLocationChanged(@NonNull Location location) {
        out[0] = qiblaBearing(location.getLatitude(), location.getLongitude());
        activity.prefs.edit().putFloat("kiblat_derajat", (float) out[0]).apply();
        activity.runOnUiThread(activity::showLastLocation);
    }
}
