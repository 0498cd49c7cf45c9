/*
 * Click handler that opens the Subha screen from MainActivity. Unlike the compass and prayer
 * handlers, it does not hide ads first.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.allevia.quran.main.MainActivity;
import com.allevia.quran.sebhah.Subha;

public final class SubhaClickListener implements View.OnClickListener{

    public final MainActivity activity;

    public SubhaClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, Subha.class);
        activity.startActivity(intent);
    }
}
