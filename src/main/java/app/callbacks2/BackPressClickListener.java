/*
 * Makes a clicked view act like the back key by forwarding each click to the held
 * QuranSuraActivity's onBackPressed.
 */
package app.callbacks2;

import android.view.View;

import com.allevia.quran.QuranSuraActivity;

public final class BackPressClickListener implements View.OnClickListener
{
	public final QuranSuraActivity activity;

	public BackPressClickListener(QuranSuraActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		activity.onBackPressed();
	}
}
