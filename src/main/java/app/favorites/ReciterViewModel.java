package app.favorites;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Shared by the two reciter tabs (scoped to RecitersTabsActivity): a heart tapped in one tab posts
 * the favourites here and both tabs reload. The one message is read under three names.
 */
public class ReciterViewModel extends ViewModel {

    /** The message holder: update() posts the current favourites. */
    public static final class Message extends MutableLiveData<String> {
        public void update(String favorites) {
            setValue(favorites);
        }
    }

    public final Message messageReciters = new Message();

    public Message getLiveData() {
        return messageReciters;
    }

    public Message getCombinedResult() {
        return messageReciters;
    }
}
