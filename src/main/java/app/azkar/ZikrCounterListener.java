/*
 * Handles a tap on a zikr counter. It vibrates, advances the progress bar, counts the displayed
 * number down, and writes the newly displayed value into the My_Azkar_temp database under the
 * item's title. The text in counterView is the working state, and the stored row mirrors it after
 * each tap.
 */
package app.azkar;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Vibrator;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import app.db.AppDatabaseHelper;
import app.model.AzkarItem;
import app.prayer.ItemAdapter;

public final class ZikrCounterListener implements View.OnClickListener {
    public final ItemAdapter holder;
    public final ProgressBar progressBar;
    public final TextView counterView;
    public final int position;

    public ZikrCounterListener(ItemAdapter holder, ProgressBar progressBar, TextView counterView, int position) {
        this.holder = holder;
        this.progressBar = progressBar;
        this.counterView = counterView;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ((Vibrator) view.getContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(100);
        // The bar is advanced before the zero check, so on a resetting tap this increment is
        // replaced by 0 straight away.
        progressBar.setProgress(progressBar.getProgress() + 1);
        // Once the counter reaches zero, start over from the zikr's full count
        if (Integer.parseInt(counterView.getText().toString()) == 0) {
            progressBar.setProgress(0);
            counterView.setText("" + ((AzkarItem) ((List) holder.host).get(position)).count);
        }
        else {
            // For example, a display of 3 becomes 2, and 1 becomes 0; the tap after that shows the
            // item's full count again. Text that is not an integer makes parseInt throw.
            counterView.setText("" + (Integer.parseInt(counterView.getText().toString()) - 1));
        }

        AppDatabaseHelper sqLiteOpenHelper = new AppDatabaseHelper(view.getContext().getApplicationContext(), "My_Azkar_temp");

        String zikrName = ((AzkarItem) ((List) holder.host).get(position)).title;
        String zikrCounter = counterView.getText().toString();

        SQLiteDatabase db = sqLiteOpenHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("detname", zikrName);
        values.put("detcounter", zikrCounter);
        // Rows match on detname, so every row with this title gets the new count, and nothing is
        // inserted when no row matches.
        db.update("details", values, "detname=?", new String[]{zikrName});

        db.close();
    }
}
