package lookup;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

import app.favorites.Reciter;
import app.sets.TaggedHolder;

/**
 * Kind 17: the online player's playlist. It is the reciter's sura list as QuranSuraActivity shows
 * it, in the same order, so the index the screen hands over picks the same sura here.
 */
public final class LocalityLookupTask {
    public final int kind;

    public LocalityLookupTask(int kind) {
        this.kind = kind;
    }

    /**
     * One map per sura: "songPath" is the downloaded file, or the server address when there is
     * none, and "songTitle" the name shown by the player and its notification.
     */
    public ArrayList<HashMap<String, String>> loadSongs(Context context, String reciterServer, String suraList, String sdPath, String webLink) {
        ArrayList<HashMap<String, String>> songs = new ArrayList<>();
        for (Object entry : new TaggedHolder(24).buildSurahList(context, reciterServer, suraList, sdPath, webLink)) {
            Reciter sura = (Reciter) entry;
            HashMap<String, String> song = new HashMap<>();
            song.put("songPath", sura.imgUrl);
            song.put("songTitle", sura.englishName + " " + sura.arabicName.trim());
            songs.add(song);
        }
        return songs;
    }
}
