/*
 * Handles a tap on a row of QuranSuraActivity's download list by recording the position and, if no
 * download is running, setting requestState to 2 and opening the player. Remote items need a
 * network first, and local items before Android R need storage permission.
 */
package app.callbacks2;

import android.app.AlertDialog;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import com.allevia.ghamdi.R;
import com.allevia.quran.App;
import com.allevia.quran.QuranSuraActivity;

import app.callbacks.DialogDismissListener;
import app.favorites.Reciter;

public final class QuranItemClickListener implements AdapterView.OnItemClickListener
{
	public final QuranSuraActivity activity;

	public QuranItemClickListener(QuranSuraActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView adapterView, View view, int position, long id)
	{
		// The local copy shadows the field with the same value.
		QuranSuraActivity activity = this.activity;
		activity.selectedIndex = position;
		Reciter download = (Reciter) QuranSuraActivity.downloadItems.get(position);

		// Taps made while a download is running are ignored, with no feedback.
		if (!activity.isRunning) {
			activity.requestState = 2;

			// Only the exact prefix "http:" counts as remote; a URL starting "https:" does not
			// match and takes the local path.
			if (download.imgUrl.startsWith("http:"))
			{
				// Offline taps on a remote item get a dialog instead of the player.
				if (!App.isNetworkConnected(activity))
				{
					AlertDialog.Builder checkInternet = new AlertDialog.Builder(activity);
							   checkInternet.setMessage(activity.getString(R.string.should_connect_to_internet));
							   checkInternet.setTitle(activity.getString(R.string.network_problem));
							   checkInternet.setCancelable(true);
							   checkInternet.setPositiveButton("OK", new DialogDismissListener(8));

					checkInternet.create().show();
				}
				else
				{
					activity.openPlayer();
				}
			}
			else
			{
				// Before Android R, a missing permission sends the row to
				// checkPermissionsThenDownload with selectedIndex instead of opening the player.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
				{
					if (!activity.hasPermissions()) {
						activity.checkPermissionsThenDownload(activity.selectedIndex);
					}
					else {
						activity.openPlayer();
					}
				}
				else {
					activity.openPlayer();
				}
			}
		}
	}
}
