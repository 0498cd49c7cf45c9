package support;

import android.os.AsyncTask;
import android.view.View;

import com.allevia.ghamdi.R;
import com.allevia.quran.QuranSuraActivity;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Kind 2: downloads one sura of QuranSuraActivity's reciter. The file is written to temp.mp3 in
 * the reciter's folder and renamed to NNN.mp3 once complete, with the progress shown on the
 * screen; a failed download is tried once more over https, as DownloadFileTask does.
 */
public final class BackgroundTask extends AsyncTask<Object, Integer, Boolean> {
    public final Object target;
    public final int kind;

    public BackgroundTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    private String folder() {
        return ((QuranSuraActivity) target).sdPath + QuranSuraActivity.recitesServer + "/";
    }

    @Override
    protected void onPreExecute() {
        QuranSuraActivity a = (QuranSuraActivity) target;
        a.isRunning = true;
        a.downloadLayout.setVisibility(View.VISIBLE);
        a.downloadSuratText.setText(QuranSuraActivity.extraText);
        a.qaryText.setText(QuranSuraActivity.recitesName);
        a.downloadProgress.setProgress(0);
        a.progressText.setText("");
    }

    @Override
    protected Boolean doInBackground(Object... params) {
        String url = (String) params[0];
        new File(folder()).mkdirs();
        try {
            download(url);
            return true;
        } catch (Exception e) {
            if (isCancelled()) {
                return false;
            }
            try {
                download(url.replace("http:", "https:"));
                return true;
            } catch (Exception e2) {
                return false;
            }
        }
    }

    private void download(String url) throws Exception {
        URLConnection connection = new URL(url).openConnection();
        connection.connect();
        int contentLength = connection.getContentLength();
        long total = 0;
        try (InputStream input = new BufferedInputStream(connection.getInputStream());
             OutputStream output = new FileOutputStream(folder() + "temp.mp3")) {
            byte[] data = new byte[4096];
            int count;
            while ((count = input.read(data)) != -1) {
                if (isCancelled()) {
                    throw new InterruptedException("cancelled");
                }
                total += count;
                if (contentLength > 0) {
                    publishProgress((int) (total * 100L / contentLength));
                }
                output.write(data, 0, count);
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        QuranSuraActivity a = (QuranSuraActivity) target;
        a.downloadProgress.setProgress(values[0]);
        a.progressText.setText(a.getString(R.string.downloading) + " " + values[0] + " %");
    }

    @Override
    protected void onPostExecute(Boolean success) {
        QuranSuraActivity a = (QuranSuraActivity) target;
        File temp = new File(folder() + "temp.mp3");
        boolean done = success && temp.renameTo(new File(folder() + a.currentIndexText + ".mp3"));
        a.downloadLayout.setVisibility(View.GONE);
        a.isRunning = false;
        a.checkTask = null;
        a.refreshList();
        a.restoreListPosition();
        a.showToast(a.getString(done ? R.string.download_succeed : R.string.download_failed) + " " + QuranSuraActivity.extraText);
    }
}
