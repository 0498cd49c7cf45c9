/*
 * Serves several buttons of ActivityHadithToday, choosing the action by kind. Kind 0 closes the
 * activity. Kind 1 counts title taps and saves the edited title and message as a note through
 * NotesContract.noteUri. Kind 2 shares the hadith. Kinds 3 to 7 and any other value show the
 * translation card, then translate the message into one language each, or put the no-connection
 * text there when offline. All state lives in the activity: the tap counter, the current hadith
 * and its views.
 */
package app.db;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;
import android.view.View;

import com.allevia.ghamdi.R;
import com.allevia.quran.App;
import com.allevia.quran.hadithToday.ActivityHadithToday;

public final class HadithTodayClickListener implements View.OnClickListener {
    public final int kind;

    public HadithTodayClickListener(ActivityHadithToday today, int kind) {
        this.kind = kind;
        this.today = today;
    }
    public final ActivityHadithToday today;

    @Override
    public final void onClick(View view) {

        switch (kind) {

            case 0:
                today.finish();
                return;
            case 1:
                int next = today.titleTapCount + 1;
                today.titleTapCount = next;

                // the note is saved on every seventh click
                if (next == 7) {
                    // Tap 6 leaves the count at 6; tap 7 resets it to 0 before saving, so tap 8
                    // starts over at 1.
                    today.titleTapCount = 0;
                    today.hadith.title = today.titleView.getText().toString();
                    today.hadith.content = today.messageView.getText().toString();

                    ResultRegistry hadith1 = today.hadith;
                    ContentResolver contentResolver = today.getContentResolver();
                    // A positive id means the note already has a provider row, updated at noteUri
                    // with the id appended; otherwise a row typed note is inserted.
                    if (hadith1.id > 0) {
                        ContentValues values = new ContentValues();
                        values.put("title", hadith1.title);
                        values.put("content", hadith1.content);
                        Uri selectedUri = ContentUris.withAppendedId(NotesContract.noteUri, hadith1.id);
                        contentResolver.update(selectedUri, values, null, null);
                    } else {
                        ContentValues values = new ContentValues();
                        values.put("type", "note");
                        values.put("title", hadith1.title);
                        values.put("content", hadith1.content);
                        Uri insertedUri = contentResolver.insert(NotesContract.noteUri, values);
                        if (insertedUri != null) {
                            // Keeping the new id makes the next save update this row instead of
                            // inserting a second; if insert returns null the id stays as it was
                            // and the next save inserts again.
                            hadith1.id = (int) ContentUris.parseId(insertedUri);
                        }
                    }
                }
                return;
            case 2:
                // When the message view holds the no-connection text, the saved message and title
                // are shared instead of that text.
                if (today.messageView.getText().toString().equals(today.getString(R.string.no_internet_connection))) {
                    today.shareHadith(today, today.savedMessage, today.savedTitle);
                } else {
                    // Otherwise the shared text is the visible message, a newline, then the
                    // translated message.
                    today.shareHadith(today, today.messageView.getText().toString() + "\n" + today.translatedMessageView.getText(), today.savedTitle);
                }
                return;
            case 3:
                // The card is shown first so that either the translation or the no-connection text
                // appears in it.
                today.translationCard.setVisibility(View.VISIBLE);
                if (!App.isNetworkConnected(today)) {
                    today.translatedMessageView.setText(today.getString(R.string.no_internet_connection));
                } else {
                    today.translateHadith("en");
                }
                return;
            case 4:
                today.translationCard.setVisibility(View.VISIBLE);
                if (!App.isNetworkConnected(today)) {
                    today.translatedMessageView.setText(today.getString(R.string.no_internet_connection));
                } else {
                    today.translateHadith("fr");
                }
                return;

            case 5:
                today.translationCard.setVisibility(View.VISIBLE);
                if (!App.isNetworkConnected(today)) {
                    today.translatedMessageView.setText(today.getString(R.string.no_internet_connection));
                } else {
                    today.translateHadith("es");
                }
                return;
            case 6:
                today.translationCard.setVisibility(View.VISIBLE);
                if (!App.isNetworkConnected(today)) {
                    today.translatedMessageView.setText(today.getString(R.string.no_internet_connection));
                } else {
                    today.translateHadith("ru");
                }
                return;
            case 7:
                today.translationCard.setVisibility(View.VISIBLE);
                if (!App.isNetworkConnected(today)) {
                    today.translatedMessageView.setText(today.getString(R.string.no_internet_connection));
                } else {
                    today.translateHadith("ur");
                }
                return;
            // Kind 8 and any unlisted kind translate to "id".
            default:
                today.translationCard.setVisibility(View.VISIBLE);
                if (!App.isNetworkConnected(today)) {
                    today.translatedMessageView.setText(today.getString(R.string.no_internet_connection));
                } else {
                    today.translateHadith("id");
                }
                return;

        }

    }
}
