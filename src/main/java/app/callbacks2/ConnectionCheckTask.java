/*
 * Sends a GET to the first URL passed to execute on a background thread, opening and closing the
 * response stream without reading it. Any failure is swallowed.
 */
package app.callbacks2;

import android.os.AsyncTask;
import android.os.Handler;

import java.net.HttpURLConnection;
import java.net.URL;

public final class ConnectionCheckTask extends AsyncTask {
    @Override
    public final Object doInBackground(Object[] objects) {
        // The params must be a String array. This cast sits outside the try, so another array type
        // throws instead of being ignored.
        String[] urlString = (String[]) objects;
        try {
            URL url = new URL(urlString[0]);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try {
                connection.setRequestMethod("GET");
                connection.setUseCaches(false);
                connection.getInputStream().close();
            } finally {
                // Disconnecting in finally releases the connection even when getInputStream
                // throws, as it does for an HTTP error status.
                connection.disconnect();
            }
        } catch (Exception e) {
            // ignore
        }
        return null;
    }

    @Override
    public final void onPostExecute(Object o) {
        // doInBackground always returns null, so o is null here.
        super.onPostExecute(o);
        try {
            new Handler().postDelayed(() -> { }, 1000);
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
    }
}
