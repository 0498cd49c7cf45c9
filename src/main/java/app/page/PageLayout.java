/*
 * Holds one page's number, sura, image bounds, name and lines, and, when built with lines, maps
 * each line index to the positions of its first and last word, sorted by index.
 */
package app.page;

import java.util.ArrayList;
import java.util.TreeMap;

import settings.ReaderSettingsState;

public final class PageLayout {

	public final TreeMap<Integer, int[]> ranges = new TreeMap<>();

	public int number;
	public int suraIndex;
	public int[] bounds;
	public String name;
	public ArrayList<LineSection> lines;

	public int position;
	public final int pageNumber = -1;
	public int selectedIndex = -1;

	public PageLayout()
	{
	}

	/**
	 * Each line needs at least one word, or get(0) throws; a repeated lineIndex overwrites the
	 * earlier range. Example: words at positions 40, 41 and 45 give the range [40, 45].
	 */
	public PageLayout(int page, int sura, int[] imgBounds, String pageName, ArrayList<LineSection> lineList){
		number = page;
		suraIndex = sura;
		bounds = imgBounds;
		name = pageName;
		lines = lineList;

		int[] lineRange;
		for(LineSection line : lineList) {
			lineRange = new int[2];
			ArrayList<ReaderSettingsState> words = line.words;
			lineRange[0] = words.get(0).position;
			lineRange[1] = words.get(words.size()-1).position;
			ranges.put(line.lineIndex, lineRange);
		}
	}
}
