/*
 * Plain data for one laid-out line of a page: its text, style view, word states, bounds, index,
 * height and marker and break flags.
 */
package app.page;

import app.reader.ui.QuranPageSectionView;
import settings.ReaderSettingsState;

import java.util.ArrayList;

public final class LineSection {
	public CharSequence text;
	public QuranPageSectionView style;
	public ArrayList<ReaderSettingsState> words;
	public int[] bounds;
	public int lineIndex, height;
	public boolean hasMarker, isBreak;
}
