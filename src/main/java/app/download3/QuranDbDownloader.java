/*
 * Downloads a zip from a URL into a folder on disk as an AsyncTask, showing a progress dialog on a
 * QuranReadingActivity while it runs. onPreExecute builds the dialog and stores its progress views
 * on the activity, and doInBackground streams the body into a file named "temp" while publishing
 * percentages that onProgressUpdate writes into those views. onPostExecute then renames the temp
 * file, checks its canonical path and unzips it in place before restarting the activity. On
 * failure it shows a network or download-error dialog. The listener must be a
 * QuranReadingActivity, because every callback casts it to that type.
 */
package app.download3;

import snackbar.SnackbarHelper;

import android.os.AsyncTask;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.allevia.ghamdi.R;
import com.allevia.quran.App;
import com.allevia.quran.reading.activity.QuranReadingActivity;
import com.allevia.quran.reading.activity.ReadingDialogClickListener;


import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import parcel.ViewBinder;

public final class QuranDbDownloader extends AsyncTask {

    /**
     * Folder that receives the temp file, the renamed archive and the extracted contents.
     */
    public final String destDir;
    public final DownloadCallback listener;
    public final String url;
    public final String fileName;
    /**
     * Assigned on the background thread and read in onPostExecute, which runs on the UI thread
     * after doInBackground returns.
     */
    public File tempFile;

    public QuranDbDownloader(String url, String basePath, String folder, String title, DownloadCallback downloadCallback) {
        this.listener = downloadCallback;
        this.url = url;
        this.destDir = basePath + "/" + folder;
        // Takes everything after the last slash, so a URL ending in "a/b/quran_db.zip" gives
        // "quran_db.zip".
        this.fileName = url.substring(url.lastIndexOf("/") + 1);
    }

    /**
     * Issues a GET and, on a 301, 302, 303 or 307 response, recurses on the Location header, so a
     * chain of redirects is followed hop by hop. Any other non-200 code returns the connection as
     * is, and the caller rejects it.
     */
    public static HttpURLConnection openConnectionFollowingRedirects(String urlString) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(urlString).openConnection();
        connection.setRequestMethod("GET");
        int responseCode = connection.getResponseCode();
        if (responseCode != HttpURLConnection.HTTP_OK) {
            if (responseCode == HttpURLConnection.HTTP_MOVED_TEMP
                    || responseCode == HttpURLConnection.HTTP_MOVED_PERM
                    || responseCode == HttpURLConnection.HTTP_SEE_OTHER
                    || responseCode == 307) { // 307 = temporary redirect
                String newUrl = connection.getHeaderField("Location");
                System.out.println("Redirect to URL : " + newUrl);
                connection = openConnectionFollowingRedirects(newUrl);
            }
        }
        return connection;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        long total = 0;
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            HttpURLConnection connection = openConnectionFollowingRedirects(url);
            // The final URL is captured here because the body is later read from a fresh stream on
            // it, not from this connection.
            URL redirectedUrl = connection.getURL();
            connection.connect();

            int responseCode = connection.getResponseCode();
            if (responseCode != HttpURLConnection.HTTP_OK) {
                // Any non-200 result is turned into an exception so that the catch below reports
                // the failure as FALSE.
                throw new FileNotFoundException("No file to download. Server replied HTTP code: " + responseCode);
            }

            int fileLength = connection.getContentLength();
            inputStream = new BufferedInputStream(redirectedUrl.openStream());
            File outputDir = new File(destDir);
            if (!outputDir.exists()) {
                outputDir.mkdirs();
            }
            this.tempFile = new File(outputDir, "temp");

            outputStream = new FileOutputStream(tempFile);
            byte[] buffer = new byte[1024];
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                total += read;
                // On cancel the method returns null; AsyncTask then calls onCancelled rather than
                // onPostExecute.
                if (isCancelled()) {
                    inputStream.close();
                    return null;
                }
                // A server that sends no length reports -1, so progress is skipped instead of
                // dividing by it.
                if (fileLength > 0) {
                    // total is a long, so total*100 cannot overflow for large files; for example
                    // 512000 of 1024000 bytes gives 50.
                    publishProgress(new String[]{String.valueOf((int) ((total * 100) / fileLength))});
                }
                outputStream.write(buffer, 0, read);
            }

            outputStream.flush();
            outputStream.close();
            inputStream.close();

        } catch (Exception e) {
            // Every failure, from the redirect lookup to a write error, becomes FALSE and leads to
            // the error dialogs in onPostExecute.
            return Boolean.FALSE;
        } finally {
            // The streams are closed again here so they are released even when an exception skips
            // the closes above; a second close on the success path is harmless.
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException ignored) {
            }
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException ignored) {
            }
        }
        return Boolean.TRUE;
    }

    @Override
    public final void onPostExecute(Object obj) {
        Boolean success = (Boolean) obj;
        DownloadCallback callback = listener;
        if (callback != null) {
            if (success.booleanValue()) {
                // The downloaded file takes the name parsed from the URL, inside destDir.
                File extractedFile = new File(destDir, fileName);
                tempFile.renameTo(extractedFile);
                try {
                    String canonicalPath = extractedFile.getCanonicalPath();
                    // Extraction goes ahead only when the renamed file's canonical path lies under
                    // the canonical destDir; otherwise the exception below sends control to the
                    // failure branch.
                    if (canonicalPath.startsWith(new File(destDir).getCanonicalPath())) {
                        ViewBinder.unzip(destDir + "/" + fileName, destDir);

                        QuranReadingActivity activity = (QuranReadingActivity) callback;
                        AlertDialog dialog = activity.loadingDialog;
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // Finishing the activity and starting it again with its own intent reloads
                        // it after extraction.
                        activity.finish();
                        activity.startActivity(activity.getIntent());
                    } else {
                        throw new Exception("Found Zip Path Traversal Vulnerability with ".concat(canonicalPath));
                    }
                } catch (Exception e) {
                    // A rename, path or unzip failure re-enters this method with FALSE, so the
                    // user sees the same dialogs as for a failed download.
                    onPostExecute(Boolean.FALSE);
                }
            } else {
                QuranReadingActivity activity = (QuranReadingActivity) callback;
                // With no network the user gets the connectivity dialog; otherwise the
                // download-failed dialog, which also offers an exit button.
                if (!App.isNetworkConnected(activity)) {
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
                    builder1.setTitle(activity.getString(R.string.network_problem));
                    builder1.setMessage(R.string.connect_restart);
                    builder1.setPositiveButton(R.string.Ok, new ReadingDialogClickListener(activity, 5));
                    builder1.setCancelable(false);
                    try {
                        builder1.show();
                    } catch (Exception ignored) {
                    }
                } else {
                    AlertDialog.Builder builder2 = new AlertDialog.Builder(activity);
                    builder2.setTitle(activity.getString(R.string.download_failed));
                    builder2.setMessage(R.string.download_error);
                    builder2.setPositiveButton(R.string.Ok, new ReadingDialogClickListener(activity, 6));
                    builder2.setNegativeButton(R.string.exit, new ReadingDialogClickListener(activity, 7));
                    builder2.setCancelable(false);
                    try {
                        builder2.show();
                    } catch (Exception ignored) {
                    }
                }
                // The loading dialog is dismissed and a snackbar shown only while the activity is
                // still alive.
                if (!activity.isFinishing()) {
                    AlertDialog dialog2 = activity.loadingDialog;
                    if (dialog2 != null) {
                        dialog2.dismiss();
                    }
                    SnackbarHelper.make(activity.contentView, activity.contentView.getResources().getText(R.string.download_error)).show();
                }
            }
        }
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        // Gives 1 for the URL ending in "quran_db.zip" and 2 for any other, so the title reads
        // "1/2" or "2/2".
        int part = !url.endsWith("quran_db.zip") ? 2 : 1;
        DownloadCallback callback = listener;
        if (callback != null) {
            QuranReadingActivity activity = (QuranReadingActivity) callback;
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setView(R.layout.progress_dialog_quran_sura);
            builder.setTitle(activity.getString(R.string.downloading) + " " + part + "/2");
            builder.setMessage(activity.getString(R.string.loading_db_message));
            builder.setCancelable(false);
            builder.setNegativeButton(activity.getString(R.string.cancel), new ReadingDialogClickListener(activity, 4));
            // The dialog is created only for a live activity; the views it stores on the activity
            // are what onProgressUpdate later fills.
            if (!activity.isFinishing()) {
                activity.loadingDialog = builder.create();
                activity.loadingDialog.show();
                activity.headerTextView = (TextView) activity.loadingDialog.findViewById(R.id.tv_progress);
                activity.footerTextView = (TextView) activity.loadingDialog.findViewById(R.id.tv_total);
                activity.loadingBar = (ProgressBar) activity.loadingDialog.findViewById(R.id.progress);
            }
        }
    }

    @Override
    public final void onProgressUpdate(Object[] params) {
        // Holds the single percentage string sent by publishProgress in doInBackground.
        String[] values = (String[]) params;
        DownloadCallback callback = listener;
        if (callback != null) {
            int percent = Integer.parseInt(values[0]);
            QuranReadingActivity activity = (QuranReadingActivity) callback;

            // The views can be null when the activity was finishing in onPreExecute, so each one
            // is checked before it is updated.
            if (activity.headerTextView != null) {
                activity.headerTextView.setText(percent + "%");
            }

            TextView tv = activity.footerTextView;
            if (tv != null) {
                tv.setText(activity.getString(R.string.download_total, percent));
            }
            if (activity.loadingBar != null) {
                activity.loadingBar.setProgress(percent);
            }
        }
    }
}
