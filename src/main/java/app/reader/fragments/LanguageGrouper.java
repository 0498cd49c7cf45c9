/*
 * Turns one language's translations into list rows. A header row is appended to the shared result
 * list, then one item per translation, each marked selected when its slug is in the loader's
 * selected set. The header's name starts null and is overwritten for each translation, so it ends
 * with the last one's language name and stays null for an empty group.
 */
package app.reader.fragments;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import items.LanguageHeaderItem;
import items.TranslationItem;
import kotlin.jvm.internal.Intrinsics;
import models.TranslationInfo;

public final class LanguageGrouper implements BiConsumer {
    public final TranslationListLoader owner;
    public final List results;

    public LanguageGrouper(TranslationListLoader owner, ArrayList results) {
        this.owner = owner;
        this.results = results;
    }

    @Override
    public void accept(Object o, Object o2) {
        TranslationListLoader loader = owner;
        List resultsList = results;
        String langCode = (String) o;
        List dbTrans = (List) o2;

        Intrinsics.checkNotNullParameter(langCode, "langCode");
        LanguageHeaderItem header = new LanguageHeaderItem();
        header.languageName = null;
        resultsList.add(header);

        for (Object rawDbTrans : dbTrans) {
            TranslationInfo dbTran = (TranslationInfo) rawDbTrans;
            TranslationItem item = new TranslationItem(dbTran);

            boolean isSelected = loader.selectedSlugs.contains(dbTran.slug);
            item.selected = isSelected;
            header.languageName = dbTran.languageName;
            resultsList.add(item);
        }
    }
}
