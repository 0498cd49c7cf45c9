/*
 * Deletes a zikr by its title from the details table of both the My_Azkar and My_Azkar_temp
 * databases, shows a deleted toast, then relaunches MyAzkaarListActivity in a fresh task. The
 * title is read from the adapter's host list at the stored position when the click happens, so
 * that list must still hold the item at that index.
 */
package app.azkar;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;
import android.widget.Toast;

import com.allevia.ghamdi.R;
import com.allevia.quran.werd.MyAzkaarListActivity;

import java.util.List;

import app.db.AppDatabaseHelper;
import app.model.AzkarItem;
import app.prayer.ItemAdapter;

public final class DeleteAzkarListener implements View.OnClickListener {
    public final ItemAdapter holder;
    public final int position;

    public DeleteAzkarListener(ItemAdapter holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        SQLiteOpenHelper sqLiteOpenHelper = new AppDatabaseHelper(view.getContext().getApplicationContext(), "My_Azkar");
        SQLiteOpenHelper sqLiteOpenHelper1 = new AppDatabaseHelper(view.getContext().getApplicationContext(), "My_Azkar_temp");
        // Remove the zikr from both the saved list and its working copy
        sqLiteOpenHelper.getWritableDatabase().delete("details", "detname=?", new String[]{((AzkarItem) ((List) holder.host).get(position)).title});
        sqLiteOpenHelper.close();
        sqLiteOpenHelper1.getWritableDatabase().delete("details", "detname=?", new String[]{((AzkarItem) ((List) holder.host).get(position)).title});
        sqLiteOpenHelper1.close();
        Toast.makeText(view.getContext(), ((Context) holder.items).getString(R.string.deleted), Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(view.getContext(), MyAzkaarListActivity.class);
        // NEW_TASK combined with CLEAR_TASK clears the existing task, so the relaunched list
        // activity starts as the only activity in a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("need_to_start_main_activity", true);
        view.getContext().startActivity(intent);
    }
}
