/*
 * Builds the reading index: a tab pager with a sura list, a hizb-quarter list, and a last-page
 * plus favorites list, each built from ActivityHelper tables and string arrays. onCreate applies
 * the stored language and resolves the page theme from the intent or preferences. It shows that
 * theme's label in a clickable header, adds the three fragments in tab order and restores the last
 * tab. The resolved theme is kept in the static themeValue, which SurahListFragment reads when it
 * builds its rows. Each list scrolls to a position saved in the default shared preferences.
 */
package com.allevia.quran.reading.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.callbacks.MultiAction;
import app.callbacks2.ActivityHelper;
import app.quran.index.ReadingIndexAdapter;
import app.reader.list.ListModeAdapter;
import app.ui2.HizbItem;
import app.ui2.TextItem;
import base.SessionHolder;
import com.allevia.ghamdi.R;
import app.util.StringAndLocaleUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import parcel.ViewBinder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class IndexTabs extends SessionHolder {

    /**
     * Static so the nested fragments can read the resolved theme; it holds the intent extra, or
     * the stored theme preference when the extra is absent.
     */
    public static String themeValue;
    public ViewPager viewPager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The locale is set before super.onCreate and setContentView so the layout and its
        // direction use it; the application's resources get the same locale.
        String lang = ViewBinder.getLanguage(this);
        Locale locale = new Locale(lang);
        Resources activityRes = getResources();
        Configuration activityConf = activityRes.getConfiguration();
        activityConf.locale = locale;
        activityConf.setLayoutDirection(locale);
        activityRes.updateConfiguration(activityConf, activityRes.getDisplayMetrics());
        Context applicationContext = this.getApplicationContext();
        if (this != applicationContext) {
            Resources applicationRes = applicationContext.getResources();
            Configuration applicationConf = applicationRes.getConfiguration();
            applicationConf.locale = locale;
            StringAndLocaleUtils.applyLocale(applicationConf, locale, applicationRes, applicationConf);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabs_basic);
        ActivityHelper.setUp(this);

        //theme name from  intent that called this activity
        themeValue = getIntent().getStringExtra("QuranPageThemValue");
        // Without the extra, the stored page theme is used, or "" when none is stored.
        if (themeValue == null) {
            themeValue = PreferenceManager.getDefaultSharedPreferences(this).getString("com.allevia.quran.PREF_PAGE_THEME_STRING", "");
        }

        //rewaya Name
        TextView rewayaName = (TextView) findViewById(R.id.tab_rewaya);
        String rewayaNameText;
        String themeValue_p = themeValue;
        // A switch on a null String throws NullPointerException, so the stored theme is read again
        // before switching.
        if (themeValue_p == null) {
            themeValue_p = PreferenceManager.getDefaultSharedPreferences(this).getString("com.allevia.quran.PREF_PAGE_THEME_STRING", "");
        }
        // Maps each known theme key to its label; any other value, including "", gets the default
        // label.
        switch (themeValue_p) {
            case "quran_madina_green": {
                rewayaNameText = "حفص عن عاصم - أخضر";
                break;
            }
            case "quran_madina_black": {
                rewayaNameText = "حفص عن عاصم - ابيض واسود";
                break;
            }
            case "quran_madina_brown": {
                rewayaNameText = "حفص عن عاصم - بني";
                break;
            }
            case "QuranWithTranslation": {
                rewayaNameText = "قرآن مع الترجمة";
                break;
            }
            case "quran_indopak": {
                rewayaNameText = "Indopak";
                break;
            }
            case "quran_indopak_frameless": {
                rewayaNameText = "Indopack big line";
                break;
            }
            case "quran_madina_sousy": {
                rewayaNameText = "Sousy an abi Amro";
                break;
            }
            case "quran_madina_warch": {
                rewayaNameText = "ورش عن نافع";
                break;
            }
            case "quran_madina_qaloon": {
                rewayaNameText = "قالون عن نافع";
                break;
            }
            default: {
                rewayaNameText = "قرآن مع الترجمة حفص عن عاصم";
                break;
            }
        }
        rewayaName.setText(rewayaNameText);
        rewayaName.setOnClickListener(new StartRewayaOptionListener(this));


        ImageView rewayaOptions = (ImageView) findViewById(R.id.index_rewaya);
        rewayaOptions.setOnClickListener(new StartRewayaOptionFallbackListener(this));

        //back btn
        ((ImageView) findViewById(R.id.index_back)).setOnClickListener(new FinishTabsClickListener(this));

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        // The order of the addFragment calls fixes the tab order: sura list at 0, hizb list at 1,
        // favorites at 2. section_number carries the same order counted from 1.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        Fragment fragment = new SurahListFragment();
        Bundle argm = new Bundle();
        argm.putInt("section_number", 1);
        fragment.setArguments(argm);
        adapter.addFragment(fragment, getString(R.string.surat));
        fragment = new HizbListFragment();
        argm = new Bundle();
        argm.putInt("section_number", 2);
        fragment.setArguments(argm);
        adapter.addFragment(fragment, getString(R.string.quran_hizb));
        fragment = new FavoritesFragment();
        argm = new Bundle();
        argm.putInt("section_number", 3);
        fragment.setArguments(argm);
        adapter.addFragment(fragment, getString(R.string.fav));

        viewPager.setAdapter(adapter);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);

        try {
            // The saved tab defaults to 1, so without a stored value the hizb list opens; a
            // failure while restoring is ignored and the pager stays on its first tab.
            int yyy = PreferenceManager.getDefaultSharedPreferences(this).getInt("QuranIndexPagerSuraHizb", 1);
            viewPager.setCurrentItem(yyy);
        } catch (Exception ex) {
        }
        // Registered after setCurrentItem, so restoring the saved tab does not reach this
        // listener.
        viewPager.setOnPageChangeListener(new PageChangeListener(this, 0));

        getOnBackPressedDispatcher().addCallback(this, new MultiAction(this, 2));
    }

    /**
     * Lists the 114 suras with their start pages and places the 30 juz headers between them. All
     * values come from the activity's resources and the ActivityHelper tables.
     */
    public static class SurahListFragment extends Fragment {
        public RecyclerView recyclerView;

        @Override
        public final View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_reading_surah, container, false);


            recyclerView = (RecyclerView) rootView.findViewById(R.id.rec_quran_index_reading_sura);
            rootView.getContext();
            LinearLayoutManager layoutManager = new LinearLayoutManager(rootView.getContext());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);

            Context context = getActivity();
            String themeValue = IndexTabs.themeValue;
            String themeValue_p = themeValue;

            int value = ReadingConstants.DEFAULT_VALUE;
            ArrayList<TextItem> records = new ArrayList<TextItem>();

            String[] suraNames = context.getResources().getStringArray(R.array.sura_names);
            String[] suraNames_ar = context.getResources().getStringArray(R.array.sura_names_ar);

            TextItem surah;

            for (int i = 0; i < 114; i++) {

                surah = new TextItem();
                // Both Indopak theme keys contain "indopak", so they use the Indopak page table;
                // every other theme, and a null theme, uses suraPages.
                if (themeValue_p != null && themeValue_p.contains("indopak")) {
                    surah.number = ActivityHelper.suraPagesIndopak[i];
                } else {
                    surah.number = ActivityHelper.suraPages[i];
                }
                // position is the one-based sura number, so i = 0 gives sura 1.
                surah.position = i + 1;
                surah.title = suraNames[i] + " " + suraNames_ar[i];

                // The subtitle is the Makki or Madani label, then the aya count from
                // suraAyaCounts, then the ayatoha string.
                if (ActivityHelper.isMakki[i]) {
                    surah.subtitle = context.getString(R.string.makki) + " " + ActivityHelper.suraAyaCounts[i] + " " + context.getString(R.string.ayatoha);
                } else {
                    surah.subtitle = context.getString(R.string.madani) + " " + ActivityHelper.suraAyaCounts[i] + " " + context.getString(R.string.ayatoha);
                }


                records.add(surah);

            }

            // Juz headers inserted between the sura rows
            List<String> prefixes = new ArrayList<>(Arrays.asList(getActivity().getResources().getStringArray(R.array.khatmah_juz2)));
            int[] prefixesIndex = ActivityHelper.juzPages;
            // Each insert shifts the rows after it, so every index is a position in the growing
            // list and the inserts must stay in ascending order. The number of suras before header
            // k is its index minus k. Header 1 at index 3 follows header 0, sura 1 and sura 2.
            // Header 29 at index 106 follows 77 suras, so it sits before sura 78. Headers can be
            // adjacent, as headers 1 and 2 are at 3 and 4. prefixes and juzPages need at least 30
            // entries.
            records.add(0, new TextItem((String) prefixes.get(0), prefixesIndex[0], 0));
            records.add(3, new TextItem((String) prefixes.get(1), prefixesIndex[1], 1));
            records.add(4, new TextItem((String) prefixes.get(2), prefixesIndex[2], 2));
            records.add(6, new TextItem((String) prefixes.get(3), prefixesIndex[3], 3));
            records.add(8, new TextItem((String) prefixes.get(4), prefixesIndex[4], 4));
            records.add(9, new TextItem((String) prefixes.get(5), prefixesIndex[5], 5));
            records.add(11, new TextItem((String) prefixes.get(6), prefixesIndex[6], 6));
            records.add(13, new TextItem((String) prefixes.get(7), prefixesIndex[7], 7));
            records.add(15, new TextItem((String) prefixes.get(8), prefixesIndex[8], 8));
            records.add(17, new TextItem((String) prefixes.get(9), prefixesIndex[9], 9));
            records.add(19, new TextItem((String) prefixes.get(10), prefixesIndex[10], 10));
            records.add(22, new TextItem((String) prefixes.get(11), prefixesIndex[11], 11));
            records.add(24, new TextItem((String) prefixes.get(12), prefixesIndex[12], 12));
            records.add(27, new TextItem((String) prefixes.get(13), prefixesIndex[13], 13));
            records.add(30, new TextItem((String) prefixes.get(14), prefixesIndex[14], 14));
            records.add(33, new TextItem((String) prefixes.get(15), prefixesIndex[15], 15));
            records.add(36, new TextItem((String) prefixes.get(16), prefixesIndex[16], 16));
            records.add(39, new TextItem((String) prefixes.get(17), prefixesIndex[17], 17));
            records.add(43, new TextItem((String) prefixes.get(18), prefixesIndex[18], 18));
            records.add(46, new TextItem((String) prefixes.get(19), prefixesIndex[19], 19));
            records.add(49, new TextItem((String) prefixes.get(20), prefixesIndex[20], 20));
            records.add(54, new TextItem((String) prefixes.get(21), prefixesIndex[21], 21));
            records.add(58, new TextItem((String) prefixes.get(22), prefixesIndex[22], 22));
            records.add(62, new TextItem((String) prefixes.get(23), prefixesIndex[23], 23));
            records.add(65, new TextItem((String) prefixes.get(24), prefixesIndex[24], 24));
            records.add(70, new TextItem((String) prefixes.get(25), prefixesIndex[25], 25));
            records.add(77, new TextItem((String) prefixes.get(26), prefixesIndex[26], 26));
            records.add(84, new TextItem((String) prefixes.get(27), prefixesIndex[27], 27));
            records.add(94, new TextItem((String) prefixes.get(28), prefixesIndex[28], 28));
            records.add(106, new TextItem((String) prefixes.get(29), prefixesIndex[29], 29));

            getActivity();
            ListModeAdapter adapter = new ListModeAdapter();
            new ArrayList<>();
            adapter.items = records;
            recyclerView.setAdapter(adapter);
            // Row taps go to IndexSelectListener, which is given this fragment.
            adapter.host = new IndexSelectListener(this);

            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
            // The saved position indexes the combined list, headers included, and defaults to 0,
            // the first juz header.
            int currentFirstVisible = sharedPref.getInt("lastFirstVisiblePosition_quran_reading_index", 0);
            LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
            llm.scrollToPosition(currentFirstVisible);

            return rootView;
        }
    }


    /**
     * Lists the 240 hizb quarters grouped under 30 juz headers. Each quarter row is filled from
     * parallel ActivityHelper tables indexed by quarter.
     */
    public static class HizbListFragment extends Fragment {
        public RecyclerView recyclerView;

        @Override
        public final View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_reading_surah, container, false);

            recyclerView = (RecyclerView) rootView.findViewById(R.id.rec_quran_index_reading_sura);
            rootView.getContext();
            LinearLayoutManager layoutManager = new LinearLayoutManager(rootView.getContext());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);


            Context context = getActivity();

            int currentPage_value = ReadingConstants.DEFAULT_VALUE;

            ArrayList<HizbItem> records = new ArrayList<>();

            int currentHizbIndex = -1;


            String[] Hizb_prefixes = context.getResources().getStringArray(R.array.hizb_prefix_array);
            String[] suraNames = context.getResources().getStringArray(R.array.sura_names);
            String[] suraNames_ar = context.getResources().getStringArray(R.array.sura_names_ar);

            HizbItem Hizb;
            // i runs over quarters 0 to 239, so hizb_prefix_array and each ActivityHelper hizb
            // table need 240 entries.
            for (int i = 0; i < 240; i++) {

                Hizb = new HizbItem();
                Hizb.header = false;
                Hizb.index = i;
                // Gives 1, 2, 3, 4 within each hizb: i=0 is 1 and i=3 is 4.
                Hizb.quarter = i % 4 + 1;
                Hizb.page = ActivityHelper.hizbJuzNumbers[i];
                // hizbSuraNumbers holds one-based sura numbers, hence the - 1 when indexing the
                // name arrays.
                Hizb.suraName = suraNames[ActivityHelper.hizbSuraNumbers[i] - 1] + " " + suraNames_ar[ActivityHelper.hizbSuraNumbers[i] - 1];
                Hizb.aya = ActivityHelper.hizbPageNumbers[i];
                Hizb.suraNumber = ActivityHelper.hizbSuraNumbers[i];
                Hizb.title = Hizb_prefixes[i];

                // Only the first quarter of each hizb gets a hizb number label, e.g. i = 8 gives
                // "3"; other quarters leave quarterLabel unset.
                if (i % 4 == 0) {
                    Hizb.quarterLabel = "" + (i / 4 + 1);

                }

                records.add(Hizb);


            }


            List<String> prefixes = Arrays.asList(getActivity().getResources().getStringArray(R.array.khatmah_juz2));

            List<String> newList = new ArrayList<String>(prefixes);
            int[] prefixesIndex = ActivityHelper.juzPages;

            // A juz header before every ninth row
            for (int i = 0; i < 270; i++) {
                // Each header is inserted at i before i moves on, so every header is followed by 8
                // quarter rows: header 0 at 0, quarters 0 to 7 at 1 to 8, header 1 at 9. The 30
                // headers land at 0, 9, ..., 261, giving 270 rows, which matches the loop bound.
                if (i % 9 == 0) {
                    // currentHizbIndex starts at -1, so the first header takes index 0 of the juz
                    // arrays; i = 18 gives index 2 and headerIndex 3.
                    currentHizbIndex++;

                    Hizb = new HizbItem();
                    Hizb.title = newList.get(currentHizbIndex);
                    Hizb.page = prefixesIndex[currentHizbIndex];
                    Hizb.header = true;
                    Hizb.headerIndex = currentHizbIndex + 1;
                    // 1000 lies outside the range 0 to 239 that every quarter row uses as its
                    // index.
                    Hizb.index = 1000;

                    records.add(i, Hizb);
                }
            }

            // The cast holds when the hosting activity is IndexTabs, which extends SessionHolder.
            SessionHolder c = (SessionHolder) getActivity();
            ReadingIndexAdapter adapter = new ReadingIndexAdapter(c, records);
            recyclerView.setAdapter(adapter);
            adapter.listener = new HizbSelectListener(this);

            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
            // As in the sura list, the saved position counts header rows too and defaults to 0.
            int currentFirstVisible = sharedPref.getInt("lastFirstVisiblePosition_quran_reading_hizb", 0);
            LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
            llm.scrollToPosition(currentFirstVisible);
            return rootView;
        }
    }


    /**
     * Shows the last-read page and the favorite pages, both only when a last page is stored.
     */
    public static class FavoritesFragment extends Fragment {
        public ArrayList favoritesList;
        public ListModeAdapter favoritesAdapter;

        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_reading_fav, container, false);

            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
            // The default 0 means no last page is saved. In that case neither list gets a layout
            // manager or adapter, and favoritesList stays null.
            int lastPage = sharedPref.getInt("com.allevia.quarn.PREF_LAST_PAGE", 0);
            if (lastPage != 0) {

                RecyclerView recyclerView_last = (RecyclerView) rootView.findViewById(R.id.rec_quran_index_reading_fav);
                rootView.getContext();
                LinearLayoutManager layoutManager = new LinearLayoutManager(rootView.getContext());
                recyclerView_last.setLayoutManager(layoutManager);
                recyclerView_last.setHasFixedSize(true);



                Context context = getActivity();

                int currentPage_value = ReadingConstants.DEFAULT_VALUE;

                ArrayList<TextItem> records = new ArrayList<TextItem>();


                String[] suraNames = context.getResources().getStringArray(R.array.sura_names);
                String[] suraNames_ar = context.getResources().getStringArray(R.array.sura_names_ar);
                TextItem surah;
                surah = new TextItem();
                surah.number = lastPage;
                if (lastPage == 0) lastPage = 1;

                // Pages above 604 take their sura from extendedPageSuraNumbers, the others from
                // pageSuraNumbers. Both tables are indexed by page minus 1 and return a one-based
                // sura, so page 1 reads index 0.
                if (lastPage > 604) {
                    surah.title = suraNames[ActivityHelper.extendedPageSuraNumbers[lastPage - 1] - 1] + " " + suraNames_ar[ActivityHelper.extendedPageSuraNumbers[lastPage - 1] - 1];

                } else {


                    surah.title = suraNames[ActivityHelper.pageSuraNumbers[lastPage - 1] - 1] + " " + suraNames_ar[ActivityHelper.pageSuraNumbers[lastPage - 1] - 1];


                }
                records.add(surah);


                getActivity();
                ListModeAdapter adapter_last = new ListModeAdapter(records);
                recyclerView_last.setAdapter(adapter_last);

                RecyclerView recyclerView_fav = (RecyclerView) rootView.findViewById(R.id.rec_quran_index_fav);
                rootView.getContext();
                LinearLayoutManager layoutManager2 = new LinearLayoutManager(rootView.getContext());
                recyclerView_fav.setLayoutManager(layoutManager2);
                recyclerView_fav.setHasFixedSize(true);


                context = getActivity();
                sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
                // Favorites are stored as a JSON array of page numbers, such as [5,20]; an empty
                // string skips parsing and leaves an empty list.
                String stringFavPage = sharedPref.getString("com.allevia.quarn.PREF_Quran_Reading_FavePages", "");
                List<TextItem> records2 = new ArrayList<TextItem>();
                suraNames = context.getResources().getStringArray(R.array.sura_names);
                suraNames_ar = context.getResources().getStringArray(R.array.sura_names_ar);

                // The token gives Gson the generic element type, so the array is parsed as a list
                // of Integer values.
                IntegerListTypeToken type = new IntegerListTypeToken();

                if (!stringFavPage.isEmpty()) {

                    Gson gson = new Gson();
                    Type typeToken = type.getType();
                    ArrayList<Integer> List = gson.fromJson(stringFavPage, typeToken);

                    for (int i = 0; i < List.size(); i++) {
                        surah = new TextItem();
                        surah.number = List.get(i);
                        // Same split as the last-page row: pages up to 604 use pageSuraNumbers,
                        // higher pages use extendedPageSuraNumbers.
                        if (List.get(i) <= 604) {


                            surah.title = suraNames[ActivityHelper.pageSuraNumbers[List.get(i) - 1] - 1] + " " + suraNames_ar[ActivityHelper.pageSuraNumbers[List.get(i) - 1] - 1];


                        } else {
                            surah.title = suraNames[ActivityHelper.extendedPageSuraNumbers[List.get(i) - 1] - 1] + " " + suraNames_ar[ActivityHelper.extendedPageSuraNumbers[List.get(i) - 1] - 1];

                        }
                        records2.add(surah);

                    }
                }
                // The list is held in a field next to its adapter, on the fragment that
                // FavoriteSelectRemoveListener receives.
                favoritesList = (ArrayList) records2;
                Context c = getActivity();
                favoritesAdapter = new ListModeAdapter(favoritesList);
                recyclerView_fav.setAdapter(favoritesAdapter);
                // Taps on the last-page row and taps on a favorite go to different listeners, each
                // given this fragment.
                adapter_last.host = new FavoriteSelectListener(this);
                favoritesAdapter.host = new FavoriteSelectRemoveListener(this);


            }

            return rootView;
        }
    }
}
