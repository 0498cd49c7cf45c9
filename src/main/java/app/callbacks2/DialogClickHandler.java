/*
 * Dispatches a dialog button press by kind. Kind 0 clears firstPermissionRequest on
 * Activity_offline and asks for storage permissions again. Kind 1 starts a reciters download from
 * RecitersTabsActivity. Any other kind runs target as a Runnable when it is not null; the
 * no-argument constructor sets kind 2 and a null target, so its clicks do nothing.
 */
package app.callbacks2;

import android.content.DialogInterface;

import androidx.viewpager.widget.ViewPager;

import com.allevia.quran.Activity_offline;
import com.allevia.quran.reciters.RecitersTabsActivity;

import app.favorites.RecitersDownloader;
import base.SessionHolder;

public final class DialogClickHandler implements DialogInterface.OnClickListener
{
	public final int kind;
	public final Object target;
	/**
	 * The target must be the type that kind expects, or the cast in onClick throws.
	 */
	public DialogClickHandler(SessionHolder target, int outer)
	{
		kind = outer;
		this.target = target;
	}
	public DialogClickHandler()
	{
		kind = 2;
		target = null;
	}
	@Override
	public final void onClick(DialogInterface dialogInterface, int which)
	{
		Object self = target;
		switch (kind)
		{
			case 0:
				{
					Activity_offline activity = (Activity_offline) self;
					activity.firstPermissionRequest = false;
					activity.requestStoragePermissions();
					break;
				}
			case 1:
				{
					ViewPager viewPager = RecitersTabsActivity.viewPager;
					RecitersTabsActivity activity = (RecitersTabsActivity) self;
					// The download runs on the IO dispatcher within the activity's lifecycle scope.
					// The returned job is kept in disposable, which onDestroy cancels.
					activity.disposable = new RecitersDownloader(activity).start();
					break;
				}
			default:
				{
					Runnable clickListener = (Runnable) self;
					if (clickListener != null)
					{
						clickListener.run();
					}
					break;
				}
		}
	}
}
