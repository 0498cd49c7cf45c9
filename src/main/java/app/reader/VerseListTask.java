/*
 * Loader task that turns a range of pages into PageLayout objects and installs them in the
 * reader's list. call() walks each page from range[0] to range[1] and returns the list. For each
 * page it builds one LineSection per entry with spanned text, a comma-separated title string and
 * the matching part number. onPostExecute expects that list, sets a vertical layout manager, wraps
 * the list in a PageAdapter and tells the reader handler the adapter is ready. onCancelled and
 * onFinish only stop or finish the loader view.
 */
package app.reader;

import android.os.Build;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allevia.quran.reader.activities.ActivityReader;

import app.page.LineSection;
import app.page.PageLayout;
import app.reader.list.PageAdapter;
import app.span.HighlightSpan;
import notification.UiHelper;
import ui.spans.CustomTypefaceSpan;

import java.util.ArrayList;

import app.chapter.ChapterRange;
import app.chapter.ContentLoader;
import app.chapter.PageInfo;
import app.chapter.PartInfo;
import app.chapter.ReaderData;

import app.text.ReaderSettingsState;

import app.task.LoaderTask;

public final class VerseListTask extends LoaderTask
{
    public final ActivityReader reader;
    /**
     * Inclusive entry bounds used for every page outside search; defaultRange[0] also picks the
     * ReaderData given to the adapter.
     */
    public final int[] defaultRange;
    /**
     * Inclusive page bounds walked by call().
     */
    public final int[] range;
    public final boolean fromSearch;
    public final ChapterRange textProvider;

    public VerseListTask(ActivityReader reader, int[] defaultRange, int[] range, boolean fromSearch, ChapterRange textProvider) {
        this.reader = reader;
        this.defaultRange = defaultRange;
        this.range = range;
        this.fromSearch = fromSearch;
        this.textProvider = textProvider;
    }

    @Override
    public void onPostExecute(Object result) {
        final var pages = (ArrayList<PageLayout>) result;
        final var reader = this.reader;
        reader.binding.recyclerView.setLayoutManager(new LinearLayoutManager(reader, RecyclerView.VERTICAL, false));

        ReaderData data = null;
        // From search, data stays null and the adapter gets no ReaderData.
        if (!fromSearch) {
            int page = defaultRange[0];
            data = textProvider.getChapterInfo(page);
        }

        // onAdapterReady is called only after the adapter is set, so the handler sees the new
        // adapter.
        reader.setReaderAdapter(new PageAdapter(reader, data, pages));
        reader.readerHandler.onAdapterReady();
    }

    @Override
    public void onCancelled() {
        reader.loaderView.stop();
    }

    @Override
    public Object call() {
        final var reader = this.reader;
        final var loader = (ContentLoader) reader.contentLoaderProvider.get();
        final ArrayList<PageLayout> pages = new ArrayList<>();

        int[] keys;
        int selectedPage;
        StringBuilder sb;
        SpannableStringBuilder wordText;
        LineSection line;
        ReaderSettingsState reader_word;

        for (int page = range[0], pageMax = range[1]; page <= pageMax; page++) {
            // From search, each page uses its own chapterRange; otherwise every page shares
            // defaultRange.
            keys = fromSearch? ((PageInfo) textProvider.pageInfos.get(page)).chapterRange : defaultRange;
            // Stays -1 when no part's page range contains this page.
            selectedPage = -1;
            final ArrayList<LineSection> pageLines = new ArrayList<>();
            sb = new StringBuilder();

            for (int verse = keys[0], verseMax = keys[1]; verse <= verseMax; verse++) {
                line = new LineSection();
                final ArrayList<ReaderSettingsState> lineWords = new ArrayList<>();

                var wordIndex = ((int[]) ((PageInfo) textProvider.pageInfos.get(page)).verseRanges.get(verse))[0];
                // An entry starting at number 1 gets a marker, and also a break unless the entry
                // is 1 or 9.
                if (wordIndex == 1) {
                    line.hasMarker = true;
                    line.isBreak = verse != 1 && verse != 9;
                }

                wordText = new SpannableStringBuilder();

                for (var verseMax2 = ((int[]) ((PageInfo) textProvider.pageInfos.get(page)).verseRanges.get(verse))[1]; wordIndex <= verseMax2; wordIndex++) {
                    final var pageReader = loader.getChapter(verse);
                    // When no content comes back, the word loop stops. If that happens on the
                    // first word, lineWords stays empty and the line is left out below.
                    if (pageReader == null)
                        break;
                    else
                        reader_word = pageReader.getVerse(wordIndex);

                    lineWords.add(reader_word);

                    // Verse text followed by its verse number, spanned as one highlightable unit
                    final var fonts = reader.readerFonts;
                    final var text = reader_word.text;
                    final var verseNo = reader_word.verseNo;
                    final var textTypeface = fonts.textTypeface;
                    // The number typeface depends on API level: 24 (N) and later use
                    // numberTypeface, and older levels use the compat one.
                    final var numberTypeface = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? fonts.numberTypeface : fonts.numberTypefaceCompat;
                    CharSequence word;
                    if (TextUtils.isEmpty(text)) {
                        // Empty text contributes nothing except the separating space appended
                        // below.
                        word = "";
                    } else {
                        final var verseText = new SpannableString(text);
                        verseText.setSpan(new CustomTypefaceSpan(textTypeface), 0, verseText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        final var marked = new SpannableStringBuilder(
                            TextUtils.concat(verseText, " ", UiHelper.arabicNumberSpan(numberTypeface, verseNo)));
                        final var highlight = new HighlightSpan(0);
                        // The highlight span covers the text and its number together, with
                        // chapterNo fixed at 0 and the word's verseNo.
                        highlight.chapterNo = 0;
                        highlight.verseNo = verseNo;
                        marked.setSpan(highlight, 0, marked.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        word = marked;
                    }

                    // Each piece is preceded by a space, so the line text begins with one.
                    wordText.append(" ")
                            .append(word);
                }

                line.text = wordText;
                line.lineIndex = verse;
                line.words = lineWords;
                // A line is added only when lineWords is not empty;
                // bounds holds the first and last verseNo.
                if (!lineWords.isEmpty()) {
                    line.bounds = new int[] {lineWords.get(0).verseNo, lineWords.get(lineWords.size() - 1).verseNo};
                    pageLines.add(line);
                }

                // The title lists every entry, whether or not its line was kept; for entries 2 to
                // 3 it reads "2. name, 3. name".
                sb.append(verse).append(". ")
                  .append(textProvider.getChapterName(reader, verse, false));

                // Separator between entries
                if (verse < verseMax) {
                    sb.append(", ");
                }
            }

            for (int j = 0, jMax = textProvider.parts.size(); j < jMax; j++) {
                final var chapterInPage = (PartInfo) textProvider.parts.valueAt(j);
                final var surahRange = chapterInPage.pageRange;
                // The page range check is inclusive at both ends, and the first matching part
                // wins.
                if (surahRange[0] <= page && page <= surahRange[1]) {
                    selectedPage = chapterInPage.partNo;
                    break;
                }
            }

            final var pageLayout = new PageLayout(page, selectedPage,
                keys, sb.toString(), pageLines);
            pageLayout.position = 4;
            pages.add(pageLayout);
        }

        return pages;
    }


    @Override
    public void onFinish() {
        reader.loaderView.finish();
    }
}
