#!/usr/bin/env python3
"""Makes quran_db.zip for the app server stand-in (AppServer): the SQLite file quran_db (schema of
map B 4b) with this project's own placeholder content. Every sura has a name, its first page and
its first aya; suras 1, 112, 113 and 114 have all their ayas. Each aya has a placeholder text, two
tafsir books (0, 1, as the reader's book list), a ma'ani and an i'rab row. Run it here: python3 make-quran-db.py"""
import os, sqlite3, tempfile, zipfile

NAMES = """الفاتحة البقرة آل_عمران النساء المائدة الأنعام الأعراف الأنفال التوبة يونس هود يوسف الرعد إبراهيم
الحجر النحل الإسراء الكهف مريم طه الأنبياء الحج المؤمنون النور الفرقان الشعراء النمل القصص العنكبوت الروم
لقمان السجدة الأحزاب سبأ فاطر يس الصافات ص الزمر غافر فصلت الشورى الزخرف الدخان الجاثية الأحقاف محمد
الفتح الحجرات ق الذاريات الطور النجم القمر الرحمن الواقعة الحديد المجادلة الحشر الممتحنة الصف الجمعة
المنافقون التغابن الطلاق التحريم الملك القلم الحاقة المعارج نوح الجن المزمل المدثر القيامة الإنسان المرسلات
النبأ النازعات عبس التكوير الانفطار المطففين الانشقاق البروج الطارق الأعلى الغاشية الفجر البلد الشمس الليل
الضحى الشرح التين العلق القدر البينة الزلزلة العاديات القارعة التكاثر العصر الهمزة الفيل قريش الماعون الكوثر
الكافرون النصر المسد الإخلاص الفلق الناس""".split()
NAMES = [n.replace("_", " ") for n in NAMES]
# First Madani page of each sura.
PAGES = [1, 2, 50, 77, 106, 128, 151, 177, 187, 208, 221, 235, 249, 255, 262, 267, 282, 293, 305, 312, 322,
         332, 342, 350, 359, 367, 377, 385, 396, 404, 411, 415, 418, 428, 434, 440, 446, 453, 458, 467, 477,
         483, 489, 496, 499, 502, 507, 511, 515, 518, 520, 523, 526, 528, 531, 534, 537, 542, 545, 549, 551,
         553, 554, 556, 558, 560, 562, 564, 566, 568, 570, 572, 574, 575, 577, 578, 580, 582, 583, 585, 586,
         587, 587, 589, 590, 591, 591, 592, 593, 594, 595, 595, 596, 596, 597, 597, 598, 598, 599, 599, 600,
         600, 601, 601, 601, 602, 602, 602, 603, 603, 603, 604, 604, 604]
FULL = {1: 7, 112: 4, 113: 5, 114: 6}
assert len(NAMES) == 114 and len(PAGES) == 114

here = os.path.dirname(os.path.abspath(__file__))
with tempfile.TemporaryDirectory() as tmp:
    path = os.path.join(tmp, "quran_db")
    db = sqlite3.connect(path)
    db.executescript("""
        CREATE TABLE quran (sura_num INTEGER, sura TEXT, aya_num INTEGER, aya TEXT, search_aya TEXT, page_aya INTEGER);
        CREATE TABLE tafsir (sura_num INTEGER, aya_num INTEGER, book INTEGER, text TEXT);
        CREATE TABLE maani (sura_num INTEGER, aya_num INTEGER, text TEXT);
        CREATE TABLE e3rab (sura_num INTEGER, aya_num INTEGER, text TEXT);
        PRAGMA user_version = 1;""")
    for sura, name in enumerate(NAMES, 1):
        for aya in range(1, FULL.get(sura, 1) + 1):
            text = "نص تجريبي للآية %d من سورة %s" % (aya, name)
            db.execute("INSERT INTO quran VALUES (?, ?, ?, ?, ?, ?)", (sura, name, aya, text, text, PAGES[sura - 1]))
            for book in range(2):
                db.execute("INSERT INTO tafsir VALUES (?, ?, ?, ?)",
                           (sura, aya, book, "تفسير تجريبي %d للآية %d من سورة %s" % (book + 1, aya, name)))
            db.execute("INSERT INTO maani VALUES (?, ?, ?)", (sura, aya, "معاني تجريبية للآية %d من سورة %s" % (aya, name)))
            db.execute("INSERT INTO e3rab VALUES (?, ?, ?)", (sura, aya, "إعراب تجريبي للآية %d من سورة %s" % (aya, name)))
    db.commit()
    db.execute("VACUUM")
    db.close()
    with zipfile.ZipFile(os.path.join(here, "quran_db.zip"), "w", zipfile.ZIP_DEFLATED) as z:
        info = zipfile.ZipInfo("quran_db", date_time=(2024, 1, 1, 0, 0, 0))
        info.compress_type = zipfile.ZIP_DEFLATED
        with open(path, "rb") as f:
            z.writestr(info, f.read())
