/*
 * Downloads the text at a URL off the main thread and shows it in the activity's
 * translated-message view, keeping the activity's translateAnimation view visible while the
 * request runs. onPreExecute shows that view. doInBackground returns the trimmed UTF-8 body, or
 * null on any failure. onPostExecute hides the view and shows either the text or the no-connection
 * string, so null is the only failure signal the UI gets.
 */
package app.tasks;

import android.os.AsyncTask;
import android.view.View;

import com.allevia.ghamdi.R;
import com.allevia.quran.hadithToday.ActivityHadithToday;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Kind 3: fetches the hadith translation from the app's server. The request is a GET of the URL
 * that translateHadith builds; a 200 answer's body, UTF-8 plain text, is the translation and goes
 * into the translation card. No answer shows no_internet_connection there.
 */
public final class BackgroundTask extends AsyncTask<String, Void, String> {
    public final ActivityHadithToday activity;
    public final int kind;

    public BackgroundTask(ActivityHadithToday activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    protected void onPreExecute() {
        activity.translateAnimation.setVisibility(View.VISIBLE);
    }

    @Override
    protected String doInBackground(String... urls) {
        HttpURLConnection connection = null;
        try {
            // Only the first argument is read, so execute must get at least one URL; with none,
            // urls[0] throws ArrayIndexOutOfBoundsException, which the IOException handler does
            // not catch.
            connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            // Both timeouts are 15 seconds, so a stalled connect or read ends as a
            // SocketTimeoutException (an IOException) and a null result instead of hanging.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // Any status other than 200, even another success code such as 204, gives null.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    body.write(buffer, 0, read);
                }
                // Leading and trailing whitespace, such as a final newline, is removed before
                // display.
                return new String(body.toByteArray(), StandardCharsets.UTF_8).trim();
            }
        } catch (IOException e) {
            return null;
        } finally {
            // connection is still null only when building the URL or opening it threw.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(String translation) {
        activity.translateAnimation.setVisibility(View.GONE);
        activity.translatedMessageView.setText(translation != null ? translation : activity.getString(R.string.no_internet_connection));
    }
}
