package handlers;

import java.util.Arrays;
import java.util.List;

import app.favorites.Reciter;
import app.favorites.RecitersFragment;

/**
 * Kind 2: turns one line of qlist/qlist.txt ("server,Arabic name,English name,link") into a
 * reciter of the reciters tab, with its picture at sdPath/server/icon.jpg. Missing fields are
 * empty, as in QuranListLoader.
 */
public final class LineHandler {
    public final String sdPath;
    public final int kind;
    public final RecitersFragment fragment;

    public LineHandler(String sdPath, int kind, RecitersFragment fragment) {
        this.sdPath = sdPath;
        this.kind = kind;
        this.fragment = fragment;
    }

    public void handle(Object line) {
        List<String> parts = Arrays.asList(((String) line).split(","));
        String server = parts.get(0);
        fragment.reciterList.add(new Reciter(server, field(parts, 1), field(parts, 2), field(parts, 3),
                sdPath + server + "/icon.jpg", ""));
    }

    private static String field(List<String> parts, int index) {
        return index < parts.size() ? parts.get(index) : "";
    }
}
