/*
 * Runs queued DownloadItems one at a time, each through its own DownloadFileTask. When a task
 * finishes, onDownloadFinished notifies every listener and starts the next queued item. reset
 * cancels the running task and clears the static instance, leaving queue null.
 */
package app.download2;

import android.os.AsyncTask;
import android.view.View;

import com.allevia.ghamdi.R;
import com.allevia.quran.QuranSuraActivity;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;

public final class DownloadManager
{
	public static DownloadManager instance;
	public final ArrayList<DownloadListener> listeners = new ArrayList<>(114);
	public boolean busy = false;
	public LinkedBlockingQueue<DownloadItem> queue = new LinkedBlockingQueue<>(114);
	public DownloadFileTask task;
	public DownloadItem current = null;

	public final void onDownloadFinished(String title, boolean success)
	{
		for (DownloadListener listener : listeners)
		{
			// i is 1 when nothing remains queued, so each listener hides its download-all layout
			// and clears isRunning after the last download.
			int i = queue.isEmpty() ? 1 : 0;
			QuranSuraActivity activity = (QuranSuraActivity)listener;
			if (success)
				activity.showToast(activity.getString(R.string.download_succeed) + " " + title);
			else
				activity.showToast(activity.getString(R.string.download_failed) + " " + title);
			activity.refreshList();
			if (i != 0)
			{
				activity.isRunning = false;
				activity.downloadAllLayout.setVisibility(View.GONE);
			}
		}
		if (!queue.isEmpty())
		{
			// busy and current always describe the item now being downloaded.
			current = queue.remove();
			task = new DownloadFileTask(current, this);
			((AsyncTask)task).execute(new Void[0]);
			busy = true;
		}
		else
		{
			busy = false;
			current = null;
		}
	}

	public final void reset()
	{
		if (task != null)
		{
			task.cancel(true);
			task = null;
		}
		instance = null;
		if (!queue.isEmpty())
			queue.clear();
		queue = null;
		busy = false;
		current = null;
	}
}
