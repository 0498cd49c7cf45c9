/*
 * Builds the fixed catalogue of 102 languages offered for selection, once, at class
 * initialization, and hands each entry to a shared static LinkedHashMap through a helper. Every
 * entry carries an id from 0 to 101 assigned in declaration order, a short language code, the name
 * shown to users, an English name, and a flag image path under the assets' flags folder.
 * LanguageAdapter opens that path when it draws a row. All entries are created first and only then
 * passed on in pairs, so every object exists before the map is touched.
 */
package app.language;

import app.callbacks2.CommonUtils;

import java.util.LinkedHashMap;

/**
 * Declared abstract with no instance members, so it is never instantiated; all access goes through
 * the static map.
 */
public abstract class Languages {
    /**
     * Raw-typed, so the compiler checks neither keys nor values. The initializer only supplies
     * Lang objects, and readers must cast what they take out. final fixes the reference, not the
     * contents. The map is an ordinary unsynchronized LinkedHashMap, which iterates entries in the
     * order they were first put in.
     */
    public static final LinkedHashMap languages = new LinkedHashMap();

    static {
        // Constructor arguments are id, code, native name, English name and flag path. Arabic
        // takes id 0 and English id 1, the first two ids in the catalogue. An id is just the
        // entry's rank in this list, and equality between Lang objects depends on it alone.
        Lang lang = new Lang(0, "ar", "العربية", "Arabic", "flags/flag_ar.png");
        // English points at flags/flag_ml.png, the same file reused further down by Malayalam (id
        // 46), Malay (id 47) and Hindi (id 95). Several entries can share one image because the
        // path is only a string.
        Lang lang2 = new Lang(1, "en", "English", "English", "flags/flag_ml.png");
        // flags/all.png is the shared image for every language without a dedicated file. Most
        // entries in this list use it, so replacing that one asset changes the flag shown for all
        // of them.
        Lang lang3 = new Lang(2, "am", "አማርኛ", "Amharic", "flags/all.png");
        Lang lang4 = new Lang(3, "az", "азәрбајҹан", "Azerbaijani", "flags/all.png");
        Lang lang5 = new Lang(4, "ga", "Gaeilge", "Irish", "flags/all.png");
        Lang lang6 = new Lang(5, "et", "Eesti", "Estonian", "flags/all.png");
        Lang lang7 = new Lang(6, "eu", "Euskal", "Basque", "flags/all.png");
        Lang lang8 = new Lang(7, "be", "беларускі", "Belarusian", "flags/all.png");
        // Bulgarian has its own flag file. A specific image only appears if an asset with this
        // exact name exists; otherwise the adapter's open fails and the row shows no flag.
        Lang lang9 = new Lang(8, "bg", "Български", "Bulgarian", "flags/flag_bg.png");
        Lang lang10 = new Lang(9, "is", "Íslenska", "Icelandic", "flags/all.png");
        Lang lang11 = new Lang(10, "pl", "Polski", "Polish", "flags/all.png");
        Lang lang12 = new Lang(11, "bs", "Bosanski", "Bosnian", "flags/all.png");
        Lang lang13 = new Lang(12, "fa", "Persian", "Persian", "flags/all.png");
        Lang lang14 = new Lang(13, "af", "Afrikaans", " ", "flags/flag_af.png");
        Lang lang15 = new Lang(14, "da", "Dansk", "Danish", "flags/all.png");
        Lang lang16 = new Lang(15, "de", "Deutsch", "German", "flags/flag_de.png");
        Lang lang17 = new Lang(16, "ru", "Русский", "Russian", "flags/flag_ru.png");
        Lang lang18 = new Lang(17, "fr", "Français", "French", "flags/flag_fr.png");
        Lang lang19 = new Lang(18, "tl", "Filipino", "Filipino", "flags/all.png");
        Lang lang20 = new Lang(19, "fi", "Suomi", "Finnish", "flags/all.png");
        Lang lang21 = new Lang(20, "fy", "Frysk", "Frisian", "flags/all.png");
        Lang lang22 = new Lang(21, "km", "ខ្មែរ", "Khmer", "flags/all.png");
        Lang lang23 = new Lang(22, "ka", "ქართული", "Georgian", "flags/all.png");
        Lang lang24 = new Lang(23, "gu", "ગુજરાતી", "Gujarati", "flags/flag_gu.png");
        Lang lang25 = new Lang(24, "kk", "Kazakh", "Kazakh", "flags/all.png");
        Lang lang26 = new Lang(25, "ht", "Haitian Creole", "Haitian Creole", "flags/all.png");
        Lang lang27 = new Lang(26, "ko", "한국어", "Korean", "flags/all.png");
        Lang lang28 = new Lang(27, "ha", "Hausa", "Hausa", "flags/all.png");
        Lang lang29 = new Lang(28, "nl", "Nederlands", "Dutch", "flags/flag_nl.png");
        Lang lang30 = new Lang(29, "ky", "Кыргыз тили", "Kyrgyz", "flags/all.png");
        Lang lang31 = new Lang(30, "gl", "Galego", "Galician", "flags/all.png");
        Lang lang32 = new Lang(31, "ca", "Català", "Catalan", "flags/all.png");
        Lang lang33 = new Lang(32, "cs", "Čeština", "Czech", "flags/all.png");
        Lang lang34 = new Lang(33, "kn", "ಕನ್ನಡ", "Kannada", "flags/all.png");
        Lang lang35 = new Lang(34, "co", "Corsa", "Corsican", "flags/all.png");
        Lang lang36 = new Lang(35, "hr", "Hrvatski", "Croatian", "flags/all.png");
        Lang lang37 = new Lang(36, "ku", "Kurdî", "Kurdish", "flags/all.png");
        Lang lang38 = new Lang(37, "la", "Latina", "Latin", "flags/all.png");
        Lang lang39 = new Lang(38, "lv", "Latviešu", "Latvian", "flags/all.png");
        Lang lang40 = new Lang(39, "lo", "ລາວ", "Lao", "flags/all.png");
        Lang lang41 = new Lang(40, "lt", "Lietuvių", "Lithuanian", "flags/all.png");
        Lang lang42 = new Lang(41, "lb", "Lëtzebuergesch", "Luxembourgish", "flags/all.png");
        Lang lang43 = new Lang(42, "ro", "Română", "Romanian", "flags/all.png");
        Lang lang44 = new Lang(43, "mg", "Malagasy", "Malagasy", "flags/all.png");
        Lang lang45 = new Lang(44, "mt", "Il-Malti", "Maltese", "flags/all.png");
        Lang lang46 = new Lang(45, "mr", "मराठी", "Marathi", "flags/flag_mr.png");
        Lang lang47 = new Lang(46, "ml", "മലയാളം", "Malayalam", "flags/flag_ml.png");
        Lang lang48 = new Lang(47, "ms", "Melayu", "Malay", "flags/flag_ml.png");
        Lang lang49 = new Lang(48, "mk", "Македонски", "Macedonian", "flags/all.png");
        Lang lang50 = new Lang(49, "mi", "Māori", "Maori", "flags/all.png");
        Lang lang51 = new Lang(50, "mn", "Монгол хэл", "Mongolian", "flags/all.png");
        Lang lang52 = new Lang(51, "bn", "বাংল", "Bangla", "flags/all.png");
        Lang lang53 = new Lang(52, "vi", "Tiếng Việt", "Vietnamese", "flags/flag_vi.png");
        // hmn is three letters long, like ceb (id 73) and haw (id 87), so code working with these
        // strings must not assume two-character codes.
        Lang lang54 = new Lang(53, "hmn", "Hmoob", "Hmong", "flags/all.png");
        Lang lang55 = new Lang(54, "xh", "IsiXhosa", "Xhosa", "flags/all.png");
        Lang lang56 = new Lang(55, "zu", "Zulu", "Zulu", "flags/all.png");
        Lang lang57 = new Lang(56, "ne", "नेपाली", "Nepali", "flags/flag_ne.png");
        Lang lang58 = new Lang(57, "no", "Norsk", "Norwegian", "flags/all.png");
        Lang lang59 = new Lang(58, "pa", "ਪੰਜਾਬੀ", "Punjabi", "flags/flag_pa.png");
        Lang lang60 = new Lang(59, "pt", "Português", "Portuguese", "flags/all.png");
        Lang lang61 = new Lang(60, "ps", "Pashto", "Pashto", "flags/all.png");
        Lang lang62 = new Lang(61, "ny", "Chichewa", "Chichewa", "flags/all.png");
        Lang lang63 = new Lang(62, "ja", "日本語", "Japanese", "flags/flag_ja.png");
        Lang lang64 = new Lang(63, "sv", "Svenska", "Swedish", "flags/flag_sv.png");
        Lang lang65 = new Lang(64, "sm", "Samoa", "Samoan", "flags/all.png");
        Lang lang66 = new Lang(65, "sr", "Српски", "Serbian", "flags/all.png");
        Lang lang67 = new Lang(66, "st", "Sesotho", "Sotho", "flags/all.png");
        Lang lang68 = new Lang(67, "si", "සිංහල", "Sinhala", "flags/all.png");
        Lang lang69 = new Lang(68, "eo", "Esperanta", "Esperanto", "flags/all.png");
        Lang lang70 = new Lang(69, "sk", "Slovenčina", "Slovak", "flags/all.png");
        Lang lang71 = new Lang(70, "sl", "Slovenščina", "Slovenian", "flags/all.png");
        Lang lang72 = new Lang(71, "sw", "Kiswahili", "Swahili", "flags/all.png");
        Lang lang73 = new Lang(72, "gd", "Gàidhlig na h-Alba", "Scottish Gaelic", "flags/all.png");
        Lang lang74 = new Lang(73, "ceb", "Cebuano", "Cebuano", "flags/all.png");
        Lang lang75 = new Lang(74, "so", "Somali", "Somali", "flags/all.png");
        Lang lang76 = new Lang(75, "tg", "Тоҷикӣ", "Tajik", "flags/all.png");
        Lang lang77 = new Lang(76, "te", "తెలుగు", "Telugu", "flags/flag_te.png");
        Lang lang78 = new Lang(77, "ta", "தமிழ்", "Tamil", "flags/flag_ta.png");
        Lang lang79 = new Lang(78, "th", "ไทย", "Thai", "flags/all.png");
        Lang lang80 = new Lang(79, "tr", "Türkçe", "Turkish", "flags/all.png");
        Lang lang81 = new Lang(80, "cy", "Cymraeg", "Welsh", "flags/all.png");
        Lang lang82 = new Lang(81, "ur", "اردو", "Urdu", "flags/flag_ur.png");
        Lang lang83 = new Lang(82, "uk", "Українська", "Ukrainian", "flags/all.png");
        Lang lang84 = new Lang(83, "uz", "O'zbek", "Uzbek", "flags/all.png");
        Lang lang85 = new Lang(84, "es", "Español", "Spanish", "flags/flag_es.png");
        Lang lang86 = new Lang(85, "iw", "עברית", "Hebrew", "flags/all.png");
        Lang lang87 = new Lang(86, "el", "Ελληνικά", "Greek", "flags/flag_el.png");
        Lang lang88 = new Lang(87, "haw", "Hawaiian", "Hawaiian", "flags/all.png");
        // Sindhi reuses the Urdu flag file, flags/flag_ur.png, the second shared specific image
        // after flag_ml.png.
        Lang lang89 = new Lang(88, "sd", "سنڌي", "Sindhi", "flags/flag_ur.png");
        Lang lang90 = new Lang(89, "hu", "Magyar", "Hungarian", "flags/all.png");
        Lang lang91 = new Lang(90, "sn", "Shona", "Shona", "flags/all.png");
        Lang lang92 = new Lang(91, "hy", "Հայերեն", "Armenian", "flags/all.png");
        Lang lang93 = new Lang(92, "ig", "Igbo", "Igbo", "flags/all.png");
        Lang lang94 = new Lang(93, "it", "Italiano", "Italian", "flags/all.png");
        Lang lang95 = new Lang(94, "yi", "ייִדיש", "Yiddish", "flags/all.png");
        Lang lang96 = new Lang(95, "hi", "हिंदी", "Hindi", "flags/flag_ml.png");
        Lang lang97 = new Lang(96, "su", "Sunda", "Sundanese", "flags/all.png");
        Lang lang98 = new Lang(97, "id", "Indonesia", "Indonesian", "flags/all.png");
        Lang lang99 = new Lang(98, "jw", "Wong Jawa", "Javanese", "flags/all.png");
        Lang lang100 = new Lang(99, "yo", "Yorùbá", "Yoruba", "flags/all.png");
        // zh-TW is the only code here with a region suffix after a hyphen. It sits next to plain
        // zh (id 101) for Chinese Simplified, so matching on the part before the hyphen would
        // merge the two.
        Lang lang101 = new Lang(100, "zh-TW", "正體中文", "Chinese Traditional", "flags/all.png");
        // Id 101 is the last, giving 102 entries in all. A new language should take the next
        // unused id, 102. Lang.equals and hashCode look at nothing but the id, so a repeated id
        // would make two different languages indistinguishable in any set or map.
        Lang lang102 = new Lang(101, "zh", "简体中文", "Chinese Simplified", "flags/flag_zh.png");
        // Each call passes the shared map plus two number–Lang pairs, and in every call the number
        // equals that Lang's id: here 0 for Arabic and 1 for English. Calls run in ascending id
        // order, two ids per call, so the helper receives entries in the same order as the
        // declarations above. A LinkedHashMap iterates in the order keys are first inserted, so
        // that sequence places Arabic and English first.
        CommonUtils.putTwoLinkedEntries(0, languages, lang, 1, lang2);
        CommonUtils.putTwoLinkedEntries(2, languages, lang3, 3, lang4);
        CommonUtils.putTwoLinkedEntries(4, languages, lang5, 5, lang6);
        CommonUtils.putTwoLinkedEntries(6, languages, lang7, 7, lang8);
        CommonUtils.putTwoLinkedEntries(8, languages, lang9, 9, lang10);
        CommonUtils.putTwoLinkedEntries(10, languages, lang11, 11, lang12);
        CommonUtils.putTwoLinkedEntries(12, languages, lang13, 13, lang14);
        CommonUtils.putTwoLinkedEntries(14, languages, lang15, 15, lang16);
        CommonUtils.putTwoLinkedEntries(16, languages, lang17, 17, lang18);
        CommonUtils.putTwoLinkedEntries(18, languages, lang19, 19, lang20);
        CommonUtils.putTwoLinkedEntries(20, languages, lang21, 21, lang22);
        CommonUtils.putTwoLinkedEntries(22, languages, lang23, 23, lang24);
        CommonUtils.putTwoLinkedEntries(24, languages, lang25, 25, lang26);
        CommonUtils.putTwoLinkedEntries(26, languages, lang27, 27, lang28);
        CommonUtils.putTwoLinkedEntries(28, languages, lang29, 29, lang30);
        CommonUtils.putTwoLinkedEntries(30, languages, lang31, 31, lang32);
        CommonUtils.putTwoLinkedEntries(32, languages, lang33, 33, lang34);
        CommonUtils.putTwoLinkedEntries(34, languages, lang35, 35, lang36);
        CommonUtils.putTwoLinkedEntries(36, languages, lang37, 37, lang38);
        CommonUtils.putTwoLinkedEntries(38, languages, lang39, 39, lang40);
        CommonUtils.putTwoLinkedEntries(40, languages, lang41, 41, lang42);
        CommonUtils.putTwoLinkedEntries(42, languages, lang43, 43, lang44);
        CommonUtils.putTwoLinkedEntries(44, languages, lang45, 45, lang46);
        CommonUtils.putTwoLinkedEntries(46, languages, lang47, 47, lang48);
        CommonUtils.putTwoLinkedEntries(48, languages, lang49, 49, lang50);
        CommonUtils.putTwoLinkedEntries(50, languages, lang51, 51, lang52);
        CommonUtils.putTwoLinkedEntries(52, languages, lang53, 53, lang54);
        CommonUtils.putTwoLinkedEntries(54, languages, lang55, 55, lang56);
        CommonUtils.putTwoLinkedEntries(56, languages, lang57, 57, lang58);
        CommonUtils.putTwoLinkedEntries(58, languages, lang59, 59, lang60);
        CommonUtils.putTwoLinkedEntries(60, languages, lang61, 61, lang62);
        CommonUtils.putTwoLinkedEntries(62, languages, lang63, 63, lang64);
        CommonUtils.putTwoLinkedEntries(64, languages, lang65, 65, lang66);
        CommonUtils.putTwoLinkedEntries(66, languages, lang67, 67, lang68);
        CommonUtils.putTwoLinkedEntries(68, languages, lang69, 69, lang70);
        CommonUtils.putTwoLinkedEntries(70, languages, lang71, 71, lang72);
        CommonUtils.putTwoLinkedEntries(72, languages, lang73, 73, lang74);
        CommonUtils.putTwoLinkedEntries(74, languages, lang75, 75, lang76);
        CommonUtils.putTwoLinkedEntries(76, languages, lang77, 77, lang78);
        CommonUtils.putTwoLinkedEntries(78, languages, lang79, 79, lang80);
        CommonUtils.putTwoLinkedEntries(80, languages, lang81, 81, lang82);
        CommonUtils.putTwoLinkedEntries(82, languages, lang83, 83, lang84);
        CommonUtils.putTwoLinkedEntries(84, languages, lang85, 85, lang86);
        CommonUtils.putTwoLinkedEntries(86, languages, lang87, 87, lang88);
        CommonUtils.putTwoLinkedEntries(88, languages, lang89, 89, lang90);
        CommonUtils.putTwoLinkedEntries(90, languages, lang91, 91, lang92);
        CommonUtils.putTwoLinkedEntries(92, languages, lang93, 93, lang94);
        CommonUtils.putTwoLinkedEntries(94, languages, lang95, 95, lang96);
        CommonUtils.putTwoLinkedEntries(96, languages, lang97, 97, lang98);
        CommonUtils.putTwoLinkedEntries(98, languages, lang99, 99, lang100);
        // Last of 51 calls: ids 100 and 101 close the sequence. Entries are only handed over in
        // pairs, so an odd-sized catalogue would need a different final call. Adding a language
        // means adding its declaration above and a matching call here.
        CommonUtils.putTwoLinkedEntries(100, languages, lang101, 101, lang102);
    }
}
