/*
 * Downloads one DownloadItem on a background thread into a temp.mp3 file in the target's
 * directory, and renames it onto the target path once the download succeeds. doInBackground
 * streams the body in 4096-byte chunks and publishes percentages, which onProgressUpdate shows on
 * each listener's download-all bar. If the first attempt throws, the whole download is retried
 * once with http: replaced by https:. onPostExecute reports the outcome to the owning
 * DownloadManager, which then starts the next queued item. The directory field is written in
 * doInBackground and read later in onPostExecute.
 */
package app.download2;

import android.os.AsyncTask;
import android.os.Build;

import com.allevia.ghamdi.R;
import com.allevia.quran.QuranSuraActivity;
import app.util.StringAndLocaleUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Locale;

import logging.LogProvider;

import logging.LogTree;

import net.TlsSupport;

public final class DownloadFileTask extends AsyncTask
{
	public final DownloadItem item;
	public final DownloadManager manager;
	public String directory;

	public DownloadFileTask(DownloadItem item, DownloadManager manager)
	{
		this.item = item;
		this.manager = manager;
	}

	/**
	 * The result of delete is ignored, so a file that cannot be removed stays in place.
	 */
	public static void deleteFile(String path)
	{
		File deleteFile = new File(path);
		if (deleteFile.exists())
			deleteFile.delete();
	}

	public static boolean isTrustedHost(String url)
	{
		String s = url.toLowerCase(Locale.US);
		LogProvider.tag("a_testing");
		LogTree.log(new Object[0]);
		if (!(!s.contains("quranapp.example")))
			return true;
		if (!(!s.contains("gvt1.com")))
			return true;
		if (!(!s.contains("mp3quran.com")))
			return true;
		if (!(!s.contains("mp3quran.net")))
			return true;
		if (!(!s.endsWith(".googleapis.com")))
			return true;
		if (!(!s.endsWith(".googlesyndication.com")))
			return true;
		return !(!s.endsWith(".doubleclick.net"));
	}

	@Override
	public final Object doInBackground(Object[] object)
	{
		DownloadItem item = this.item;
		InputStream input = null;
		OutputStream output = null;
		Boolean result = null;
		try
		{
			String url = item.url;
			String path = item.path;
			URL link = new URL(url);
			// TlsSupport.enable runs only below N_MR1 (API 25) and only for matching hosts, before
			// any connection is opened.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1 && isTrustedHost(String.valueOf(link)))
				TlsSupport.enable();
			// This connection is used only to read the content length, and the body comes from a
			// second stream opened by openStream.
			URLConnection connection = link.openConnection();
			connection.connect();
			int contentLength = connection.getContentLength();
			long total = 0;
			input = new BufferedInputStream(link.openStream());
			// Strips an 8-character file tail, e.g. "/q/001.mp3" gives "/q". A shorter path throws
			// here, which leads into the https retry.
			directory = path.substring(0, path.length() - 8);
			// Both files are removed first, so the final path stays absent until onPostExecute
			// renames the temp file onto it.
			deleteFile(directory + "/temp.mp3");
			deleteFile(path);
			output = new FileOutputStream(directory + "/temp.mp3");
			byte data[] = new byte[4096];
			while (true)
			{
				int count = input.read(data);
				if (count == -1)
				{
					result = Boolean.TRUE;
					break;
				}
				// On cancel, result stays null, and a cancelled AsyncTask sends it to onCancelled
				// instead of onPostExecute.
				if (!isCancelled())
				{
					total += count;
					if (contentLength > 0)
						publishProgress(new Integer[] { (int)(total * 100L / contentLength) });
					output.write(data, 0, count);
				}
				else
				{
					input.close();
					break;
				}
			}
		} catch (Exception ex)
		{
			// Retry the download over HTTPS
			try
			{
				// The failed attempt's streams are closed here, and the retry reassigns both, so
				// the finally block closes the new ones.
				if (output != null)
					output.close();
				if (input != null)
					input.close();
				String url = item.url;
				String path = item.path;
				// A URL that is already https is retried unchanged, and TlsSupport is not called
				// on this path.
				String newUrl = url.replace("http:", "https:");
				URL link = new URL(newUrl);
				URLConnection connection = link.openConnection();
				connection.connect();
				int contentLength = connection.getContentLength();
				long total = 0;
				input = new BufferedInputStream(link.openStream());
				directory = path.substring(0, path.length() - 8);
				deleteFile(directory + "/temp.mp3");
				deleteFile(path);
				output = new FileOutputStream(directory + "/temp.mp3");
				byte data[] = new byte[4096];
				while (true)
				{
					int count = input.read(data);
					if (count == -1)
					{
						result = Boolean.TRUE;
						break;
					}
					if (!isCancelled())
					{
						total += count;
						if (contentLength > 0)
							publishProgress(new Integer[] { (int)(total * 100L / contentLength) });
						output.write(data, 0, count);
					}
					else
					{
						input.close();
						return result;
					}
				}
			} catch (Exception ex2)
			{
				// The first exception is printed, not ex2.
				ex.printStackTrace();
				result = Boolean.FALSE;
			}
		} finally
		{
			try
			{
				if (output != null)
					output.close();
				if (input != null)
					input.close();
			} catch (IOException ignore)
			{
			}
		}
		return result;
	}

	@Override
	public final void onPostExecute(Object object)
	{
		Boolean success = (Boolean)object;
		DownloadManager manager = this.manager;
		DownloadItem task = item;
		// On failure the partial temp file is left in the directory.
		if (success)
		{
			// The rename result is passed on; a failed rename is reported as a failed download.
			if (new File(StringAndLocaleUtils.join(new StringBuilder(), directory, "/temp.mp3")).renameTo(new File(task.path)))
				manager.onDownloadFinished(task.title, success);
			else
				manager.onDownloadFinished(task.title, false);
		}
		else
		{
			manager.onDownloadFinished(task.title, success);
		}
	}

	/**
	 * Each listener's download-all bar shows the percentage and the current title. Progress that
	 * arrives after the manager's reset cancelled the task is not shown.
	 */
	@Override
	public final void onProgressUpdate(Object[] object)
	{
		if (isCancelled())
			return;
		int progress = ((Integer[])object)[0];
		String title = item.title;
		DownloadManager manager = this.manager;
		// Every listener is cast to QuranSuraActivity.
		for (DownloadListener listener : manager.listeners)
		{
			manager.queue.size();
			QuranSuraActivity activity = (QuranSuraActivity)listener;
			activity.downloadAllProgress.setProgress(progress);
			// Reads like the downloading string, then "42 % ", the "of" string, a space and the
			// title.
			activity.downloadAllCurrentSuratText.setText(activity.getString(R.string.downloading) + progress + " % " + activity.getString(R.string.of) + " " + title);
		}
	}

}
