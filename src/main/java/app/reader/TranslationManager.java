package app.reader;

import android.content.Context;

import content.ContentLoader;

import models.FootnoteEntry;
import models.VerseGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The translations of the reader's data file (assets/reader/quran_sample.json), one per slug. Slugs
 * that the data file does not hold are skipped, so names and texts stay in step.
 */
public final class TranslationManager {
    public final Context context;

    public TranslationManager(Context context) {
        this.context = context.getApplicationContext();
    }

    private List<JSONObject> find(Set slugs) {
        List<JSONObject> found = new ArrayList<>();
        JSONArray list = ContentLoader.readData(context).optJSONArray("translations");
        if (slugs == null || list == null) {
            return found;
        }
        for (Object slug : slugs) {
            for (int i = 0; i < list.length(); i++) {
                if (slug.equals(list.optJSONObject(i).optString("slug"))) {
                    found.add(list.optJSONObject(i));
                }
            }
        }
        return found;
    }

    /** The names of the selected translations that the data holds, in the order of the slugs. */
    public List<String> getTranslationInfos(Set slugs) {
        List<String> names = new ArrayList<>();
        for (JSONObject translation : find(slugs)) {
            names.add(translation.optString("name"));
        }
        return names;
    }

    /**
     * One list per verse from fromVerse to toVerse, each with the texts of the selected translations
     * (null where a translation lacks the verse).
     */
    public List<List<String>> getTranslations(Set slugs, int chapterNo, int fromVerse, int toVerse) {
        List<JSONObject> translations = find(slugs);
        List<List<String>> verses = new ArrayList<>();
        for (int verse = fromVerse; verse <= toVerse; verse++) {
            List<String> texts = new ArrayList<>();
            for (JSONObject translation : translations) {
                JSONArray chapter = translation.optJSONObject("chapters").optJSONArray(String.valueOf(chapterNo));
                texts.add(chapter == null || verse > chapter.length() ? null : chapter.optString(verse - 1));
            }
            verses.add(texts);
        }
        return verses;
    }

    /**
     * The footnotes of one verse, one group per selected translation that the data holds (empty where
     * the translation has none for the verse), numbered from 1.
     */
    public List<VerseGroup> getFootnotes(Set slugs, int chapterNo, int verseNo) {
        List<VerseGroup> groups = new ArrayList<>();
        for (JSONObject translation : find(slugs)) {
            VerseGroup group = new VerseGroup(translation.optString("name"));
            JSONObject chapter = translation.has("footnotes") ? translation.optJSONObject("footnotes").optJSONObject(String.valueOf(chapterNo)) : null;
            JSONArray notes = chapter == null ? null : chapter.optJSONArray(String.valueOf(verseNo));
            for (int i = 0; notes != null && i < notes.length(); i++) {
                group.items.put(i + 1, new FootnoteEntry(notes.optString(i)));
            }
            groups.add(group);
        }
        return groups;
    }
}
