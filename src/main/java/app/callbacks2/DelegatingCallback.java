/*
 * Handles actions on rows of the sura download list. For the delete state it removes the local mp3
 * or asks first; for any other state it gates a download on network, the Wi‑Fi preference, the
 * running flag and, before Android R, storage permission. Neither method reads kind: onItemAction
 * casts target to QuranSuraActivity and run casts it to ActivityHadithToday, so the target must
 * suit the method called. Both share state with the activity: tempPath, requestState, isRunning,
 * the prefs flags continue_delete_mp3 and continue_without_wifi, and the static downloadItems list
 * that itemIndex indexes.
 */
package app.callbacks2;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.view.View;
import android.widget.ImageButton;
import com.allevia.ghamdi.R;
import com.allevia.quran.App;
import com.allevia.quran.QuranSuraActivity;
import com.allevia.quran.hadithToday.ActivityHadithToday;
import app.util.StringAndLocaleUtils;
import app.ui.ToastOrScrollRunnable;
import app.callbacks.DialogDismissListener;
import app.favorites.Reciter;
import androidx.appcompat.app.AlertDialog;
import app.faq.ui.FaqAction;
import java.io.File;
import java.util.ArrayList;

/**
 * Kind 13: the row actions of QuranSuraActivity (download or delete a sura). Kind 26: brings the
 * font-size panel of ActivityHadithToday into view. Kind 27: holds HadithListFragment for its
 * long clicks. The other roles this class had are in DelegatingCallbackLeftOut, which stays out
 * of the build.
 */
public final class DelegatingCallback implements ItemActionCallback, FaqAction
{
	public static DelegatingCallback instance;
	public final int kind;
	/**
	 * Cast on each call, to QuranSuraActivity in onItemAction and to ActivityHadithToday in run.
	 */
	public Object target;
	public DelegatingCallback(int kind, Object target)
	{
		this.kind = kind;
		this.target = target;
	}
	@Override
	public void onItemAction(int itemIndex, int state)
	{
		// A state of 2 selects the delete branch; any other value takes the download branch.
		int requestState = 2;
		QuranSuraActivity activity = (QuranSuraActivity) target;
		if (state == requestState)
		{
			// Saved first so restoreListPosition can return to the same row after refreshList
			// rebuilds the list.
			QuranSuraActivity.saveListPosition(activity);
			// The path is sdPath, then recitesServer, a slash, the item's ayaIndex and the .mp3
			// suffix.
			String path = StringAndLocaleUtils.join(new StringBuilder().append(activity.sdPath).append(QuranSuraActivity.recitesServer).append("/"),
				  ((Reciter) QuranSuraActivity.downloadItems.get(itemIndex)).ayaIndex, ".mp3");
			File file = new File(path);
			// Set before the existence check, so tempPath names this item's file even when the
			// toast below reports a failure.
			activity.tempPath = path;

			// A missing file, and with the caution turned off a failed delete, end in the
			// delete_failed toast. With the caution on, the dialog's Ok and "do not ask again"
			// (QuranSuraDialogListener 2 and 3) delete the file at tempPath; No keeps it.
			if (file.exists() && (!activity.prefs.getBoolean("continue_delete_mp3", false) || file.delete()))
			{
				// True here means the delete in the condition above already succeeded, so only the
				// refresh and the toast remain.
				if (activity.prefs.getBoolean("continue_delete_mp3", false))
				{
					activity.refreshList();
					activity.restoreListPosition();
					activity.showToast(activity.getString(R.string.deleted));
				}
				else
				{
					// The file exists and has not been deleted yet.
					AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);

					dialogBuilder.setTitle(activity.getString(R.string.caution_delete));
					dialogBuilder.setMessage(activity.getString(R.string.delete_caution_message));

					dialogBuilder.setPositiveButton(activity.getString(R.string.Ok), new QuranSuraDialogListener(activity, 2));
					dialogBuilder.setNeutralButton(activity.getString(R.string.online_caution_continue_dont_ask),
									new QuranSuraDialogListener(activity, 3));

					dialogBuilder.setNegativeButton(activity.getString(R.string.txtNo), new DialogDismissListener(9));


					dialogBuilder.create().show();
				}
			}
			else
			{
				activity.showToast(activity.getString(R.string.delete_failed));
			}
		}
		else
		{
			// Download branch, reached for any state other than 2.
			if (App.isNetworkConnected(activity))
			{
				// The continue_without_wifi preference skips the Wi‑Fi check entirely.
				if (activity.prefs.getBoolean("continue_without_wifi", false))
				{
					// While a download is running a second one is refused with a toast.
					if (!activity.isRunning)
					{
						// The item's arabicName goes into the static extraText before the fetch
						// starts.
						activity.requestState = 0;
						QuranSuraActivity.extraText = ((Reciter) QuranSuraActivity.downloadItems.get(itemIndex)).arabicName;

						// Before Android 11 (R) storage permission is checked first; on R and
						// later fetchDownloadUrl is called directly.
						if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
							if (!activity.hasPermissions()) {
								activity.checkPermissionsThenDownload(itemIndex);
							} else {
								activity.fetchDownloadUrl(((Reciter) QuranSuraActivity.downloadItems.get(itemIndex)).imgUrl,
														  ((Reciter) QuranSuraActivity.downloadItems.get(itemIndex)).ayaIndex);
							}
						} else {
							activity.fetchDownloadUrl(((Reciter) QuranSuraActivity.downloadItems.get(itemIndex)).imgUrl,
													  ((Reciter) QuranSuraActivity.downloadItems.get(itemIndex)).ayaIndex);
						}
					}
					else
					{
						activity.showToast(activity.getString(R.string.downloading_is_ongoing));
					}
				}
				else
				{
					// isWifiEnabled reports whether the Wi‑Fi radio is on, not whether the device
					// is connected through it.
					WifiManager wifi = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

					if (wifi.isWifiEnabled())
					{
						if (!activity.isRunning)
						{
							activity.requestState = 0;
							QuranSuraActivity.extraText = ((Reciter) QuranSuraActivity.downloadItems.get(itemIndex)).arabicName;

							if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
							{
								// On this path permissions are checked only when isStorageWritable
								// returns false; a writable store goes straight to the fetch.
								if (!activity.isStorageWritable()) {
									if (!activity.hasPermissions()) {
										activity.checkPermissionsThenDownload(itemIndex);
									} else {
										activity.fetchDownloadUrl(((Reciter) QuranSuraActivity.downloadItems.get(itemIndex)).imgUrl,
																  ((Reciter) QuranSuraActivity.downloadItems.get(itemIndex)).ayaIndex);
									}
								} else {
									activity.fetchDownloadUrl(((Reciter) QuranSuraActivity.downloadItems.get(itemIndex)).imgUrl,
															  ((Reciter) QuranSuraActivity.downloadItems.get(itemIndex)).ayaIndex);
								}
							}
							else
							{
								activity.fetchDownloadUrl(((Reciter) QuranSuraActivity.downloadItems.get(itemIndex)).imgUrl, ((Reciter) QuranSuraActivity.downloadItems.get(itemIndex)).ayaIndex);
							}
						}
						else
						{
							activity.showToast(activity.getString(R.string.downloading_is_ongoing));
						}
					}
					else
					{
						// Wi‑Fi is off and not waived: Ok and "do not ask again" both carry state
						// and itemIndex, told apart by the last argument, 0 or 1.
						AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);

						dialogBuilder.setTitle(activity.getString(R.string.caution));
						dialogBuilder.setMessage(activity.getString(R.string.wifi_caution_msg));

						dialogBuilder.setPositiveButton(activity.getString(R.string.Ok), new DownloadOrDeleteDialogListener(activity, state, itemIndex, 0));
						dialogBuilder.setNeutralButton(activity.getString(R.string.online_caution_continue_dont_ask),
										new DownloadOrDeleteDialogListener(activity, state, itemIndex, 1));

						dialogBuilder.setNegativeButton(activity.getString(R.string.back_to_main_menue), new DialogDismissListener(6));

						dialogBuilder.create().show();
					}
				}
			}
			else
			{
				// No network at all: only a toast is shown, and nothing is downloaded.
				String message = activity.getString(R.string.check_internet_connection);
				ArrayList items = QuranSuraActivity.downloadItems;
				activity.showToast(message);
			}
		}
	}
	@Override
	public void run()
	{
		// Casts target here, so this instance must wrap an ActivityHadithToday.
		ActivityHadithToday activity = (ActivityHadithToday) target;
		View scrollView = activity.scrollView;
		ImageButton toggleButton = activity.toggleFontSizeButton;
		// Posting defers the runnable to the UI thread's queue, after work already queued there,
		// such as layout.
		scrollView.post(new ToastOrScrollRunnable(scrollView, 25, toggleButton));
	}
}
