package geo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

import app.callbacks.TaskRunnable;
import app.prayer.LocationCallback;

import com.allevia.ghamdi.R;
import com.allevia.quran.prayer.PrayerActivity;

import java.util.List;
import java.util.Locale;

/**
 * Kind 4: finds the device's location for the prayer times, saves the coordinates the screen
 * reads, names the place and hands the name to the screen (TaskRunnable kind 4). Runs on a
 * background thread.
 */
public final class LocalityLookupTask implements Runnable, LocationCallback, LocationListener {
    public final int kind;
    public final Object owner;

    public LocalityLookupTask(int kind, PrayerActivity owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        PrayerActivity activity = (PrayerActivity) owner;
        if (!locate(activity, this)) {
            activity.showThrottledMessage(activity.getString(R.string.location_internet_not_ready));
        }
    }

    // The newest last known fix of the GPS, network and passive providers goes to the listener;
    // without one, a single update is asked for on the main looper. False when neither can be had.
    @SuppressLint("MissingPermission")
    public static boolean locate(Context context, LocationListener listener) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        String[] providers = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER};
        try {
            for (String provider : providers) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            if (best != null) {
                listener.onLocationChanged(best);
                return true;
            }
            for (String provider : providers) {
                if (!LocationManager.PASSIVE_PROVIDER.equals(provider) && manager.isProviderEnabled(provider)) {
                    manager.requestSingleUpdate(provider, listener, Looper.getMainLooper());
                    return true;
                }
            }
        } catch (SecurityException | IllegalArgumentException e) {
            // no permission or no such provider: no location
        }
        return false;
    }

    @Override
    public void onLocationChanged(@NonNull Location location) {
        new Thread(() -> onLocationFound(location)).start();
    }

    // Saves the coordinates as strings and clears the first-time flag, then names the place: its
    // locality, else its region, else its coordinates.
    @Override
    public void onLocationFound(Location location) {
        PrayerActivity activity = (PrayerActivity) owner;
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString("com.allevia.quarn.PREF_LATITUDE", String.valueOf(location.getLatitude()))
                .putString("com.allevia.quarn.PREF_LONGITUDE", String.valueOf(location.getLongitude()))
                .putBoolean("com.allevia.quarn.PREF_First_time_prayer", false)
                .commit();
        String city = null;
        try {
            List<Address> addresses = new Geocoder(activity, Locale.getDefault()).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                city = address.getLocality() != null ? address.getLocality() : address.getAdminArea();
            }
        } catch (Exception e) {
            // no geocoder or no network: the coordinates name the place
        }
        if (city == null) {
            city = String.format(Locale.ENGLISH, "%.4f, %.4f", location.getLatitude(), location.getLongitude());
        }
        onCityFound(city);
    }

    @Override
    public void onCityFound(String cityName) {
        ((PrayerActivity) owner).runOnUiThread(new TaskRunnable(this, 4, cityName));
    }
}
