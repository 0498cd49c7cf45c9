package app.reader;

import com.allevia.quran.reader.activities.ActivityReader;
import com.allevia.quran.reader.views.reader.ReaderHeader;

import app.reader.spinner.VerseSpinnerAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The dead role of LoadVersesRunnable: mode 1, the header's verse spinner, which this version does not have. Left out of the build. */
public final class LoadVersesRunnableLeftOut implements Runnable
{
    public final int mode;
    public final ActivityReader reader;
    public final Object data;
    public final int startVerse;
    public final int endVerse;

    public LoadVersesRunnableLeftOut(ActivityReader reader, Serializable data, int startVerse, int endVerse, int mode) {
        this.mode = mode;
        this.reader = reader;
        this.data = data;
        this.startVerse = startVerse;
        this.endVerse = endVerse;
    }

    @Override
    public void run() {
        var startVerse = this.startVerse;
        var endVerse = this.endVerse;
        var data = this.data;
        var reader = this.reader;

        switch (mode)
        {
            default -> {
                // data must be the list of spinner items; endVerse here is the first value passed
                // on by LoadVerseListRunnable mode 1.
                final var items = (List) data;
                final var adapter = new VerseSpinnerAdapter((ArrayList) items);
                ((ReaderHeader) reader.binding.header).setVerseSpinnerAdapter(adapter, -1);
                reader.onVerseSpinnerReady(startVerse, endVerse);
            }
        }
    }
}
