/*
 * Dismisses the clicked dialog, whichever button was pressed.
 */
package app.callbacks2;

import android.content.DialogInterface;

import com.allevia.quran.Activity_offline;

public final class DismissDialogListener implements DialogInterface.OnClickListener
{
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		String name = Activity_offline.currentGroupName;
		dialog.dismiss();
	}
}
