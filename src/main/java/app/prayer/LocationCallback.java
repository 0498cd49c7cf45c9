/*
 * Callback that receives either a found city name or a found location.
 */
package app.prayer;

import android.location.Location;

public interface LocationCallback
{
    void onCityFound(String cityName);

    void onLocationFound(Location location);

}
