/*
 * Builds, for one reciter, a list of sura entries in which each requested sura points either at a
 * local mp3 file or at a web link. A kind-24 holder owns two lists. The second list is refilled
 * with a fixed table of 114 SurahInfo rows on each call, and the first list receives one Reciter
 * for each requested number that resolves to a row. The requested numbers, reciter name, base path
 * and web link come from the arguments, or from default shared preferences when the list argument
 * is null. Both lists are cleared at the start of each call, so the returned list is the holder's
 * own object and changes on the next call.
 */
package app.sets;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import app.favorites.SurahInfo;
import app.favorites.Reciter;

/**
 * Kind 24: the sura list of one reciter (buildSurahList). The other roles this holder had are in
 * TaggedHolderLeftOut, which stays out of the build.
 */
public final class TaggedHolder
{
  /**
   * Fixed at construction. Only 24 sets up the two lists; any other value leaves first and second
   * null.
   */
  public final int kind;
  /**
   * For kind 24, the output list of Reciter entries. buildSurahList clears and refills it, then
   * returns this same object rather than a copy.
   */
  public Object first;
  /**
   * For kind 24, the lookup table of SurahInfo rows, rebuilt in full on every buildSurahList call
   * before any lookup is made.
   */
  public Object second;

  /**
   * Kind 24 holds two lists for buildSurahList.
   */
  public TaggedHolder(int kind)
  {
    this.kind = kind;
    // A kind other than 24 matches no case, so both fields keep their default null and no list
    // exists for buildSurahList to fill.
    switch (kind)
    {
    case 24:
      this.first = new ArrayList<>();
      this.second = new ArrayList<>();
      return;
    }
  }

  /**
   * Requires a kind-24 holder. With any other kind, the casts of null succeed but the first
   * clear() throws NullPointerException. surahList is a comma-separated list of 1-based sura
   * numbers. Each valid number yields one entry, in the order given, so duplicates yield duplicate
   * entries and invalid numbers are silently dropped.
   */
  public ArrayList buildSurahList(Context context, String reciterName, String surahList, String sdPath, String webLink)
  {
    // Cleared before the table is rebuilt, so repeated calls keep exactly 114 rows instead of
    // appending another full copy each time.
    ArrayList surahs = (ArrayList)this.second;
    surahs.clear();
    // Rows are added in ascending order of their three-digit number, so the row for sura n sits at
    // index n - 1. The lookup inside the loop depends on this order: inserting, removing or
    // reordering a row shifts every later lookup to the wrong sura.
    surahs.add(new SurahInfo("001", "\ue904", " \u0627\u0644\u0641\u0627\u062a\u062d\u0629", "1. Al-Fatihah", "The Opening"));
    surahs.add(new SurahInfo("002", "\ue905", "\u0627\u0644\u0628\u0642\u0631\u0629", "2. Al-Baqarah", "The Cow"));
    surahs.add(new SurahInfo("003", "\ue906", "\u0627\u0644 \u0639\u0645\u0631\u0627\u0646 ", "3. Al-Imran", "The Family Of Imran"));
    surahs.add(new SurahInfo("004", "\ue907", "\u0627\u0644\u0646\u0633\u0627\u0621", "4. an-Nisa'", "Women"));
    surahs.add(new SurahInfo("005", "\ue908", " \u0627\u0644\u0645\u0627\u0626\u062f\u0629", "5. Al-Ma'idah", "The Food"));
    surahs.add(new SurahInfo("006", "\ue90b", " \u0627\u0644\u0627\u0646\u0639\u0627\u0645", "6. Al-An`am", "The Cattle"));
    surahs.add(new SurahInfo("007", "\ue90c", " \u0627\u0644\u0623\u0639\u0631\u0627\u0641", "7. Al-A`raf", "The Elevated Places"));
    surahs.add(new SurahInfo("008", "\ue90d", " \u0627\u0644\u0623\u0646\u0641\u0627\u0644", "8. Al-Anfal", "The Spoils Of War"));
    surahs.add(new SurahInfo("009", "\ue90e", " \u0627\u0644\u062a\u0648\u0628\u0629 ", "9. at-Taubah", "Repentance"));
    surahs.add(new SurahInfo("010", "\ue90f", " \u064a\u0648\u0646\u0633", "10. Yunus", "Jonah"));
    surahs.add(new SurahInfo("011", "\ue910", " \u0647\u0648\u062f", "11. Hud", "Hud"));
    surahs.add(new SurahInfo("012", "\ue911", " \u064a\u0648\u0633\u0641", "12. Yusuf", "Joseph"));
    surahs.add(new SurahInfo("013", "\ue912", " \u0627\u0644\u0631\u0639\u062f", "13. ar-Ra`d", "The Thunder"));
    surahs.add(new SurahInfo("014", "\ue913", " \u0625\u0628\u0631\u0627\u0647\u064a\u0645", "14. Ibrahim", "Abraham"));
    surahs.add(new SurahInfo("015", "\ue914", " \u0627\u0644\u062d\u062c\u0631", "15. Al-Hijr", "The Rock"));
    surahs.add(new SurahInfo("016", "\ue915", " \u0627\u0644\u0646\u062d\u0644", "16. an-Nahl", "The Bee"));
    surahs.add(new SurahInfo("017", "\ue916", " \u0627\u0644\u0625\u0633\u0631\u0627\u0621", "17. Al-Isra", "The Night Journey"));
    surahs.add(new SurahInfo("018", "\ue917", " \u0627\u0644\u0643\u0647\u0641", "18. Al-Kahf", "The Cave"));
    surahs.add(new SurahInfo("019", "\ue918", " \u0645\u0631\u064a\u0645", "19. Maryam", "Mary"));
    surahs.add(new SurahInfo("020", "\ue919", " \u0637\u0647", "20. Ta Ha", "Ta Ha"));
    surahs.add(new SurahInfo("021", "\ue91a", " \u0627\u0644\u0623\u0646\u0628\u064a\u0627\u0621", "21. Al-Anbiya'", "The Prophets"));
    surahs.add(new SurahInfo("022", "\ue91b", " \u0627\u0644\u062d\u062c", "22. Al-Hajj", "The Pilgrimage"));
    surahs.add(new SurahInfo("023", "\ue91c", " \u0627\u0644\u0645\u0624\u0645\u0646\u0648\u0646", "23. Al-Mu'minun", "The Believers"));
    surahs.add(new SurahInfo("024", "\ue91d", " \u0627\u0644\u0646\u0651\u0648\u0631", "24. an-Nur", "The Light"));
    surahs.add(new SurahInfo("025", "\ue91e", "  \u0627\u0644\u0641\u0631\u0642\u0627\u0646 ", "25. Al-Furqan", "The Criterion"));
    surahs.add(new SurahInfo("026", "\ue91f", "  \u0627\u0644\u0634\u0639\u0631\u0627\u0621 ", "26. ash-Shu`ara'", "The Poets"));
    surahs.add(new SurahInfo("027", "\ue920", " \u0627\u0644\u0646\u0651\u0645\u0644", "27. an-Naml", "The Ant"));
    surahs.add(new SurahInfo("028", "\ue921", " \u0627\u0644\u0642\u0635\u0635", "28. Al-Qasas", "The Narrative"));
    surahs.add(new SurahInfo("029", "\ue922", " \u0627\u0644\u0639\u0646\u0643\u0628\u0648\u062a", "29. Al-`Ankabut", "The Spider"));
    surahs.add(new SurahInfo("030", "\ue923", " \u0627\u0644\u0631\u0651\u0648\u0645", "30. ar-Rum", "The Romans"));
    surahs.add(new SurahInfo("031", "\ue924", " \u0644\u0642\u0645\u0627\u0646", "31. Luqman", "Lukman"));
    surahs.add(new SurahInfo("032", "\ue925", " \u0627\u0644\u0633\u062c\u062f\u0629", "32. as-Sajdah", "The Adoration"));
    surahs.add(new SurahInfo("033", "\ue926", " \u0627\u0644\u0623\u062d\u0632\u0627\u0628", "33. Al-Ahzab", "The Allies"));
    surahs.add(new SurahInfo("034", "\ue92e", " \u0633\u0628\u0623", "34. Saba'", "Sheba"));
    surahs.add(new SurahInfo("035", "\ue92f", " \u0641\u0627\u0637\u0631", "35. Fatir", "The Creator"));
    surahs.add(new SurahInfo("036", "\ue930", " \u064a\u0633", "36. Ya Sin", "Ya Sin"));
    surahs.add(new SurahInfo("037", "\ue931", " \u0627\u0644\u0635\u0627\u0641\u0627\u062a", "37. as-Saffat", "The Rangers"));
    surahs.add(new SurahInfo("038", "\ue909", " \u0635", "38. Sad", "Sad"));
    surahs.add(new SurahInfo("039", "\ue90a", " \u0627\u0644\u0632\u0645\u0631", "39. az-Zumar", "The Companies"));
    surahs.add(new SurahInfo("040", "\ue927", " \u063a\u0627\u0641\u0631", "40. Ghafir", "The Forgiving One"));
    surahs.add(new SurahInfo("041", "\ue928", " \u0641\u0635\u0651\u0644\u062a", "41. Fussilat", "Revelations Well Expounded"));
    surahs.add(new SurahInfo("042", "\ue929", " \u0627\u0644\u0634\u0648\u0631\u0649", "42. ash-Shura", "The Counsel"));
    surahs.add(new SurahInfo("043", "\ue92a", " \u0627\u0644\u0632\u062e\u0631\u0641", "43. az-Zukhruf", "The Embellishment"));
    surahs.add(new SurahInfo("044", "\ue92b", " \u0627\u0644\u062f\u0651\u062e\u0627\u0646", "44. ad-Dukhan", "The Evident Smoke"));
    surahs.add(new SurahInfo("045", "\ue92c", " \u0627\u0644\u062c\u0627\u062b\u064a\u0629", "45. Al-Jathiyah", "The Kneeling"));
    surahs.add(new SurahInfo("046", "\ue92d", " \u0627\u0644\u0623\u062d\u0642\u0627\u0641", "46. Al-Ahqaf", "The Sandhills"));
    surahs.add(new SurahInfo("047", "\ue932", " \u0645\u062d\u0645\u062f", "47. Muhammad", "Muhammad"));
    surahs.add(new SurahInfo("048", "\ue902", " \u0627\u0644\u0641\u062a\u062d", "48. Al-Fath", "The Victory"));
    surahs.add(new SurahInfo("049", "\ue933", " \u0627\u0644\u062d\u062c\u0631\u0627\u062a", "49. Al-Hujurat", "The Chambers"));
    surahs.add(new SurahInfo("050", "\ue934", " \u0642", "50. Qaf", "Qaf"));
    surahs.add(new SurahInfo("051", "\ue935", " \u0627\u0644\u0630\u0627\u0631\u064a\u0627\u062a", "51. ad-Dhariyat", "The Scatterers"));
    surahs.add(new SurahInfo("052", "\ue936", " \u0627\u0644\u0637\u0648\u0631", "52. at-Tur", "The Mountain"));
    surahs.add(new SurahInfo("053", "\ue937", " \u0627\u0644\u0646\u062c\u0645", "53. an-Najm", "The Star"));
    surahs.add(new SurahInfo("054", "\ue938", " \u0627\u0644\u0642\u0645\u0631", "54. Al-Qamar", "The Moon"));
    surahs.add(new SurahInfo("055", "\ue939", " \u0627\u0644\u0631\u062d\u0645\u0646", "55. ar-Rahman", "The Merciful"));
    surahs.add(new SurahInfo("056", "\ue93a", " \u0627\u0644\u0648\u0627\u0642\u0639\u0629", "56. Al-Waqi`ah", "That Which is Coming"));
    surahs.add(new SurahInfo("057", "\ue93b", " \u0627\u0644\u062d\u062f\u064a\u062f", "57. Al-Hadid", "The Iron"));
    surahs.add(new SurahInfo("058", "\ue93c", " \u0627\u0644\u0645\u062c\u0627\u062f\u0644\u0629", "58. Al-Mujadilah", "She Who Pleaded"));
    surahs.add(new SurahInfo("059", "\ue900", " \u0627\u0644\u062d\u0634\u0631", "59. Al-Hashr", "The Exile"));
    surahs.add(new SurahInfo("060", "\ue901", " \u0627\u0644\u0645\u0645\u062a\u062d\u0646\u0629", "60. Al-Mumtahanah", "She Who is Tested"));
    surahs.add(new SurahInfo("061", "\ue941", " \u0627\u0644\u0635\u0641", "61. as-Saff", "The Ranks"));
    surahs.add(new SurahInfo("062", "\ue942", " \u0627\u0644\u062c\u0645\u0639\u0629", "62. Al-Jumu`ah", "Day of Congregation"));
    surahs.add(new SurahInfo("063", "\ue943", " \u0627\u0644\u0645\u0646\u0627\u0641\u0642\u0648\u0646", "63. Al-Munafiqun", "The Hypocrites"));
    surahs.add(new SurahInfo("064", "\ue944", " \u0627\u0644\u062a\u063a\u0627\u0628\u0646", "64. at-Taghabun", "The Cheating"));
    surahs.add(new SurahInfo("065", "\ue945", " \u0627\u0644\u0637\u0644\u0627\u0642", "65. at-Talaq,", "The Divorce"));
    surahs.add(new SurahInfo("066", "\ue946", " \u0627\u0644\u062a\u062d\u0631\u064a\u0645", "66. at-Tahrim", "The Prohibition"));
    surahs.add(new SurahInfo("067", "\ue947", " \u0627\u0644\u0645\u0644\u0643", "67. Al-Mulk", "The Kingdom"));
    surahs.add(new SurahInfo("068", "\ue948", " \u0627\u0644\u0642\u0644\u0645", "68. Al-Qalam", "The Pen"));
    surahs.add(new SurahInfo("069", "\ue949", " \u0627\u0644\u062d\u0627\u0642\u0629", "69. Al-Haqqah", "The Inevitable"));
    surahs.add(new SurahInfo("070", "\ue94a", " \u0627\u0644\u0645\u0639\u0627\u0631\u062c", "70. Al-Ma`arij", "The Ladders"));
    surahs.add(new SurahInfo("071", "\ue94b", " \u0646\u0648\u062d", "71. Nuh", "Noah"));
    surahs.add(new SurahInfo("072", "\ue94c", " \u0627\u0644\u062c\u0646", "72. Al-Jinn", "The Jinn"));
    surahs.add(new SurahInfo("073", "\ue94d", " \u0627\u0644\u0645\u0632\u0651\u0645\u0651\u0644", "73. Al-Muzammil", "The Mantled One"));
    surahs.add(new SurahInfo("074", "\ue94e", " \u0627\u0644\u0645\u062f\u0651\u062b\u0631", "74. Al-Mudathir", "The Clothed One"));
    surahs.add(new SurahInfo("075", "\ue94f", " \u0627\u0644\u0642\u064a\u0627\u0645\u0629", "75. Al-Qiyamah", "The Resurrection"));
    surahs.add(new SurahInfo("076", "\ue950", " \u0627\u0644\u0625\u0646\u0633\u0627\u0646", "76. Al-Insane", "The Man"));
    surahs.add(new SurahInfo("077", "\ue951", " \u0627\u0644\u0645\u0631\u0633\u0644\u0627\u062a", "77. Al-Mursalat", "The Emissaries"));
    surahs.add(new SurahInfo("078", "\ue952", " \u0627\u0644\u0646\u0628\u0623", "78. an-Naba'", "The Tidings"));
    surahs.add(new SurahInfo("079", "\ue93d", " \u0627\u0644\u0646\u0627\u0632\u0639\u0627\u062a", "79. an-Nazi`at", "Those Who Pull Out"));
    surahs.add(new SurahInfo("080", "\ue93e", " \u0639\u0628\u0633", "80. `Abasa", "He Frowned"));
    surahs.add(new SurahInfo("081", "\ue93f", " \u0627\u0644\u062a\u0643\u0648\u064a\u0631", "81. at-Takwir", "The Cessation"));
    surahs.add(new SurahInfo("082", "\ue940", " \u0627\u0644\u0625\u0646\u0641\u0637\u0627\u0631", "82. Al-Infitar", "The Cleaving Asunder"));
    surahs.add(new SurahInfo("083", "\ue953", " \u0627\u0644\u0645\u0637\u0641\u0651\u0641\u064a\u0646", "83. Al-Mutaffifeen", "The Defrauders"));
    surahs.add(new SurahInfo("084", "\ue954", " \u0627\u0644\u0625\u0646\u0634\u0642\u0627\u0642", "84. Al-Inshiqaq", "The Rending"));
    surahs.add(new SurahInfo("085", "\ue955", " \u0627\u0644\u0628\u0631\u0648\u062c", "85. Al-Buruj", "the Constellations"));
    surahs.add(new SurahInfo("086", "\ue956", " \u0627\u0644\u0637\u0627\u0631\u0642", "86. at-Tariq", "The Night-Comer"));
    surahs.add(new SurahInfo("087", "\ue957", " \u0627\u0644\u0623\u0639\u0644\u0649", "87. Al-A`la", "The Most High"));
    surahs.add(new SurahInfo("088", "\ue958", " \u0627\u0644\u063a\u0627\u0634\u064a\u0629", "88. Al-Ghashiya", "Overwhelming Calamity"));
    surahs.add(new SurahInfo("089", "\ue959", " \u0627\u0644\u0641\u062c\u0631", "89. Al-Fajr", "The Dawn"));
    surahs.add(new SurahInfo("090", "\ue95a", " \u0627\u0644\u0628\u0644\u062f", "90. Al-Balad", "The City"));
    surahs.add(new SurahInfo("091", "\ue95b", " \u0627\u0644\u0634\u0645\u0633", "91. ash-Shams", "The Sun"));
    surahs.add(new SurahInfo("092", "\ue95c", " \u0627\u0644\u0644\u064a\u0644", "92. Al-Layl", "The Night"));
    surahs.add(new SurahInfo("093", "\ue95d", " \u0627\u0644\u0636\u062d\u0649", "93. ad-Duha", "The Early Hours"));
    surahs.add(new SurahInfo("094", "\ue95e", " \u0627\u0644\u0634\u0631\u062d", "94. ash-Sharh", "The Expansion"));
    surahs.add(new SurahInfo("095", "\ue95f", " \u0627\u0644\u062a\u064a\u0646", "95. at-Tin", "The Fig"));
    surahs.add(new SurahInfo("096", "\ue960", " \u0627\u0644\u0639\u0644\u0642", "96. Al-`Alaq", "The Clot"));
    surahs.add(new SurahInfo("097", "\ue961", " \u0627\u0644\u0642\u062f\u0631", "97. Al-qadr", "The Majesty"));
    surahs.add(new SurahInfo("098", "\ue962", " \u0627\u0644\u0628\u064a\u0646\u0629", "98. Al-Bayyinah", "The Proof"));
    surahs.add(new SurahInfo("099", "\ue963", " \u0627\u0644\u0632\u0644\u0632\u0644\u0629", "99. Az-Zalzala", "The Shaking"));
    surahs.add(new SurahInfo("100", "\ue964", " \u0627\u0644\u0639\u0627\u062f\u064a\u0627\u062a", "100. Al-`Adiyat", "The Assaulters"));
    surahs.add(new SurahInfo("101", "\ue965", " \u0627\u0644\u0642\u0627\u0631\u0639\u0629", "101. Al-Qari`ah", "The Terrible Calamity"));
    surahs.add(new SurahInfo("102", "\ue966", " \u0627\u0644\u062a\u0643\u0627\u062b\u0631", "102. at-Takathur", "Worldly Gain"));
    surahs.add(new SurahInfo("103", "\ue967", " \u0627\u0644\u0639\u0635\u0631", "103. Al-`Asr", "Time"));
    surahs.add(new SurahInfo("104", "\ue968", " \u0627\u0644\u0647\u0645\u0632\u0629", "104. Al-Humazah", "The Slanderer"));
    surahs.add(new SurahInfo("105", "\ue969", " \u0627\u0644\u0641\u064a\u0644", "105. Al-Fil", "The Elephant"));
    surahs.add(new SurahInfo("106", "\ue96a", " \u0642\u0631\u064a\u0634", "106. Quraish", "The Quraish"));
    surahs.add(new SurahInfo("107", "\ue96b", " \u0627\u0644\u0645\u0627\u0639\u0648\u0646", "107. Al-Ma`un", "The Daily Necessaries"));
    surahs.add(new SurahInfo("108", "\ue96c", " \u0627\u0644\u0643\u0648\u062b\u0631", "108. Al-Kauthar", "Abundance"));
    surahs.add(new SurahInfo("109", "\ue96d", " \u0627\u0644\u0643\u0627\u0641\u0631\u0648\u0646", "109. Al-Kafirun", "The Unbelievers"));
    surahs.add(new SurahInfo("110", "\ue96e", " \u0627\u0644\u0646\u0635\u0631", "110. an-Nasr", "The Help"));
    surahs.add(new SurahInfo("111", "\ue96f", " \u0627\u0644\u0645\u0633\u062f", "111. Al-Masad", "The Palm Fibre"));
    surahs.add(new SurahInfo("112", "\ue970", " \u0627\u0644\u0625\u062e\u0644\u0627\u0635", "112. Al-Ikhlas", "The Unity"));
    surahs.add(new SurahInfo("113", "\ue971", " \u0627\u0644\u0641\u0644\u0642", "113. Al-Falaq", "The Daybreak"));
    surahs.add(new SurahInfo("114", "\ue972", " \u0627\u0644\u0646\u0651\u0627\u0633", "114. an-Nas", "The Men"));
    // The output list is cleared too, so the result reflects only this call's requested numbers
    // and not entries left from an earlier call.
    ArrayList entries = (ArrayList)this.first;
    entries.clear();
    // Each of these four is assigned in exactly one of the try or catch branches, and the loop
    // below reads all of them.
    List<String> surahNumbers;
    String reciter;
    String basePath;
    String baseLink;
    try
    {
      // The regex splits on commas together with any whitespace around them, e.g. "1, 2 ,18" gives
      // "1", "2" and "18". Whitespace before the first number or after the last one is kept, and
      // that number then fails to parse. Only a null surahList makes split throw and reach the
      // catch; null values of the other three arguments pass through unchanged.
      surahNumbers = Arrays.asList(surahList.split("\\s*,\\s*"));
      reciter = reciterName;
      basePath = sdPath;
      baseLink = webLink;
    }
    catch (Exception e)
    {
      // Falls back to the stored settings when the arguments are unusable.
      SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
      // Each stored value defaults to an empty string when absent. An empty list splits into a
      // single empty token, which fails to parse, so the result is then an empty list.
      String storedList = defaultSharedPreferences.getString("Suralist", "");
      reciter = defaultSharedPreferences.getString("RecitesName", "");
      basePath = defaultSharedPreferences.getString("SDPath", "");
      baseLink = defaultSharedPreferences.getString("Web_link", "");
      surahNumbers = Arrays.asList(storedList.split("\\s*,\\s*"));
    }
    // Each token is resolved independently, and a token that fails is skipped without affecting
    // the entries for the others.
    for (String number : surahNumbers)
    {
      SurahInfo info;
      String localPath;
      File file;
      boolean exists;
      try
      {
        // Converts the 1-based number to an index, e.g. "18" gives index 17, the row numbered
        // "018". A token that is not an integer, or one outside 1 to 114 such as "0" or "115",
        // throws here, and the continue below skips it.
        info = (SurahInfo)surahs.get(Integer.parseInt(number) - 1);
        // The path uses the row's zero-padded number rather than the token, so "7" and "007" both
        // map to 007.mp3. No separator is inserted between basePath and reciter, e.g. "base/" and
        // "R" give "base/R/007.mp3", while "base" would give "baseR/007.mp3".
        localPath = basePath + reciter + "/" + info.number + ".mp3";
        file = new File(localPath);
        exists = file.exists();
      }
      catch (Exception e)
      {
        continue;
      }
      // The web links below also use the padded row number, so local and remote names always
      // match.
      String surahNumber = info.number;
      try
      {
        // An existing local file is used only if it passes the size check; otherwise the entry
        // gets the web link and false, the same as when no file exists.
        if (exists)
        {
          File localFile = new File(localPath);
          // Files under 1000 bytes are treated as incomplete downloads.
          if ((localFile.exists() ? localFile.length() : 0L) < 1000L)
          {
            // The short file is removed before the entry falls back to the web link, e.g. baseLink
            // "L" and number "002" give "L/002.mp3".
            file.delete();
            String link = baseLink + "/" + surahNumber + ".mp3";
            entries.add(new Reciter(info.number, info.glyph, info.arabicName, info.title, info.meaning, false, link));
            continue;
          }
          // A file of 1000 bytes or more is kept, and the entry carries true with the local path
          // in place of a link.
          entries.add(new Reciter(info.number, info.glyph, info.arabicName, info.title, info.meaning, true, localPath));
          continue;
        }
        // With no local file, the entry is built the same way as in the short-file case: false
        // plus baseLink, a slash, the padded number and ".mp3".
        String link = baseLink + "/" + surahNumber + ".mp3";
        entries.add(new Reciter(info.number, info.glyph, info.arabicName, info.title, info.meaning, false, link));
      }
      catch (Exception e)
      {
      }
    }
    // The returned list is the holder's first field, so a caller keeping this reference sees it
    // cleared and refilled by the next call on the same holder.
    return entries;
  }
}
