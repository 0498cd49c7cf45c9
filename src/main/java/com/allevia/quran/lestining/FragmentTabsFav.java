/*
 * Loads the full entry list from a bundled asset and keeps only the entries whose ServerName
 * appears in a JSON string array. That array is stored in default shared preferences under
 * favoriteQary, and the kept entries are shown with AdapterListFav. onCreateView finds the views
 * and reads the stored favourites. An AsyncTask then parses the favourites and the asset off the
 * main thread and builds the filtered list back on it. A row tap looks up the entry by its shown
 * name and opens QuranSuraActivity with its details. A button tap removes the entry from the
 * favourites, saves the new array, rebuilds the filtered list in place and calls
 * RecitersTabsActivity.update(1).
 */
package com.allevia.quran.lestining;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allevia.ghamdi.R;
import com.allevia.quran.AuthorClass;
import com.allevia.quran.QuranSuraActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class FragmentTabsFav extends Fragment {

    /**
     * These four fields carry the chosen entry from the row-tap handler into ListAya, which copies
     * them into the launch bundle.
     */
    public String RecitesServer = "";
    public String RecitesName = "";
    public String Web_link = "";
    public String ImgUrl = "";
    /**
     * After parsing, this points at AutherListInfo itself, since AutherList returns that shared
     * list.
     */
    public ArrayList listrecites = new ArrayList<>();
    /**
     * Static, so it outlives this instance. onDestroy clears it only when it still belongs to this
     * fragment's list.
     */
    public static AdapterListFav mAdapter;


    public SharedPreferences sharedPreferences;

    public String favoriteQary;

    public RecyclerView recyclerView;

    /**
     * Parsed favourites in stored order. It stays null when nothing is saved, and then
     * onPostExecute builds no adapter.
     */
    public String[] FavQaryArray = {};

    public Gson gson;

    public RelativeLayout empty_fav;
    /**
     * Whole text of the asset list, one entry per line. It stays null if reading fails or the
     * fragment was detached, and then no parsing happens.
     */
    public String Raw_qary_list;

    /**
     * Reused by every AutherList call, which clears and refills it, so every reference to it sees
     * the latest parse.
     */
    public final ArrayList<AuthorClass> AutherListInfo = new ArrayList<>();
    public static FragmentTabsFav newInstance() {
        return (new FragmentTabsFav());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_fav, container, false);
        Timber.tag("a_testing").e("fragment tab fav on create view");
        init_views(view);
        loadSavedPreferences();
        // Parsing runs on a background thread and the adapter is built in onPostExecute on the
        // main thread, so onCreateView returns before the list appears.
        new Process_recycler_view().execute();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Comparing with the attached adapter keeps a newer instance's adapter from being cleared
        // when an older fragment is destroyed.
        if (recyclerView != null && mAdapter == recyclerView.getAdapter()) {
            mAdapter = null;
        }
    }

    public final void init_views(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        empty_fav = (RelativeLayout) view.findViewById(R.id.layout_empty_fav);
    }

    private void loadSavedPreferences() {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // A JSON array of ServerName strings, or null when never saved.
        favoriteQary = sharedPreferences.getString("favoriteQary", null);
    }

    public final void load_qary_list() {
        Context context = getActivity();
        // Called from doInBackground, where the fragment may already be detached. Returning here
        // leaves Raw_qary_list as it was.
        if (context == null) {
            // The fragment is detached
            Timber.tag("a_testing").e("FragmentTabs Fav Context is null in load_qary_list. Fragment might be detached.");
            FirebaseCrashlytics.getInstance().log("Fragment_tab_Fav Context is null");
            return; // Exit the method if context is not available
        } else {
            FirebaseCrashlytics.getInstance().log("Fragment_tab_Fav Context is " + context);

        }
        AssetManager assetManager = context.getAssets();
        InputStream inputStream = null;
        try {
            inputStream = assetManager.open("qlist/qlist.txt");
            // The buffer is sized from available() and filled by one read, so the whole asset
            // becomes one string in the platform default charset.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            Raw_qary_list = new String(buffer);
            Raw_qary_list = Raw_qary_list.replace("/\n.*$/", "");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each line is split on commas into ServerName, RealName, EnglishName and Web_link. For
     * example, "abc,Name,Eng,http" with base directory "/x/" gives ServerName "abc" and ImgUrl
     * "/x/abc/icon.jpg", with an empty icon path. Returns the shared AutherListInfo rather than a
     * new list.
     */
    public final ArrayList AutherList(String qara_array) throws IOException {

        // Clearing first keeps entries from piling up across repeated calls, such as the reparse
        // after a favourite is removed.
        AutherListInfo.clear();


        if (qara_array.isEmpty()){
            Context context = getContext();
            AssetManager assetManager = context.getAssets();
            InputStream inputStream = null;
            try {
                inputStream = assetManager.open("qlist/qlist.txt");
                int size = inputStream.available();
                byte[] buffer = new byte[size];
                inputStream.read(buffer);
                inputStream.close();
                Raw_qary_list = new String(buffer);
                Raw_qary_list = Raw_qary_list.replace("/\n.*$/", "");
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        BufferedReader reader = new BufferedReader(new StringReader(qara_array));
        String line;
        // Resolved once per call rather than once per line.
        String baseDirectory =  getQuranBaseDirectory(getActivity());
        while ((line = reader.readLine()) != null) {
            try {
                // Split the line by commas; malformed lines are skipped
                String[] parts = line.split(",");

                    // A line with fewer than four fields, including an empty line, throws
                    // ArrayIndexOutOfBoundsException here and is dropped by the catch below. Extra
                    // fields are ignored.
                    String qara = parts[0];
                    String Description = parts[1];
                    String EnglishName = parts[2];
                    String WebLink = parts[3];
                    // When no storage root can be resolved, ImgUrl is empty instead of a path.
                    String ImgUrl = baseDirectory == null ? "" : baseDirectory + parts[0] + "/icon.jpg";
                    AutherListInfo.add(new AuthorClass(qara, Description, EnglishName, WebLink, ImgUrl,""));
            } catch (Exception e) {

            }
        }
        return AutherListInfo;
    }

    @SuppressLint("ApplySharedPref")
    private void savePreferences(String key, String value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        // commit writes synchronously before returning, which is what the lint suppression on this
        // method covers.
        editor.commit();
    }

    public void ListAya() {
        try {
            // Nothing is launched while RecitesServer is empty or one character long, as it is
            // before any row tap.
            if (RecitesServer.length() > 1) {
                Intent intent = new Intent(getActivity(), QuranSuraActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("RecitesServer", RecitesServer);
                bundle.putString("RecitesName", RecitesName);
                bundle.putString("Web_link", Web_link);
                bundle.putString("ImgUrl", ImgUrl);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Returns a directory path ending in a separator, or null when no usable location is found. A
     * null result makes AutherList leave ImgUrl empty.
     */
    private String getQuranBaseDirectory(Context context) {
        String rootDirectory = null;

        // From API 30 on, only the app-specific external files directory is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {

                rootDirectory = context.getExternalFilesDir(null).toString() + "/quran_online/";
            } catch (Exception e) {
                // Fallback when the first call throws, for example when getExternalFilesDir
                // returns null. With a null context the result stays null.
                if (context != null) {
                    rootDirectory = context.getApplicationContext().getExternalFilesDir("") + "/quran_online/";
                }
            }

            return rootDirectory;
        } else {
            // Below API 30, a location saved under appLocation in per-installation preferences is
            // used, defaulting to the external storage root.
            String dir = getAppCustomLocation();
            // With no mounted external storage, a missing location or the storage root gives null.
            // A path containing the package-name string also gives null while the app's external
            // files directory is unavailable. Any other custom path is kept.
            if (!isSDCardMounted()) {
                if (dir == null || dir.equals(Environment.getExternalStorageDirectory().getAbsolutePath())) {
                    dir = null;
                } else if (dir.contains("com.allevia.ghamdi")) {
                    if (context.getExternalFilesDir(null) == null) {
                        dir = null;
                    }
                }
            }

            if (dir != null) {
                String sep = File.separator;
                // Adds a separator only when one is missing, so "/a" and "/a/" both become "/a/"
                // before the fixed subpath is appended.
                dir = dir.endsWith(sep) ? dir : (dir + sep);
                rootDirectory = dir + "Muslim_Pro/quran_online/";
            }
            return rootDirectory;
        }
    }

    /**
     * Calls getActivity() directly, so it needs the fragment to be attached.
     */
    private String getAppCustomLocation() {
        return getActivity().getSharedPreferences("com.allevia.quran.per_installation",
                Context.MODE_PRIVATE).getString("appLocation", getDefaultLocation());
    }

    private boolean isSDCardMounted() {
        return android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
    }

    private String getDefaultLocation() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public class Process_recycler_view extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Timber.tag("a_testing").e("fragment tab reciters after on pre execute");
            if (getActivity() == null) {
                // The fragment is detached
                Timber.tag("a_testing").e("FragmentTabs fav Context is null in on pre execute. Fragment might be detached.");
            }

        }

        @Override
        protected Void doInBackground(Void... params) {
            // Kept in a field because the click handler reuses it to serialize and parse
            // favourites.
            gson = new Gson();
            // Gson returns null for a null string, so FavQaryArray is null when nothing has been
            // saved.
            FavQaryArray = gson.fromJson(favoriteQary, String[].class);
            load_qary_list();
            try {
                // Parsing is skipped when the asset could not be read, leaving listrecites as it
                // was.
                if (Raw_qary_list != null) {
                    listrecites = AutherList(Raw_qary_list);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // With no saved favourites, no adapter is set and the empty-state layout's visibility
            // is left untouched.
            if (FavQaryArray != null) {
                final ArrayList listrecitestemp = new ArrayList<>();
                // The outer loop runs over the favourites, which keeps the saved order. An entry
                // is added once per matching favourite, so a ServerName saved twice appears twice.
                for (String FavoriteLoc : FavQaryArray) {
                    for (AuthorClass loclistrecites : (ArrayList<AuthorClass>) listrecites) {
                        // Only entries present in the asset list can match, so a favourite whose
                        // ServerName is not there is left out.
                        if (loclistrecites.ServerName.equals(FavoriteLoc)) {
                            listrecitestemp.add(loclistrecites);
                        }
                    }
                }
                // The empty-state layout shows when no favourite matched any entry. Otherwise it
                // is hidden and the adapter is attached.
                if (listrecitestemp.isEmpty()) {
                    empty_fav.setVisibility(View.VISIBLE);
                } else {
                    empty_fav.setVisibility(View.GONE);
                    // The adapter keeps this exact list, which the remove branch later clears and
                    // refills before notifying.
                    mAdapter = new AdapterListFav(getActivity(), listrecitestemp, 0);
                    recyclerView.setAdapter(mAdapter);
                    mAdapter.setOnItemClickListener(new AdapterListFav.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, AuthorClass obj, int position, int fav) {
                            if (fav != 1) {
                                // The entry is found again by matching the shown name text against
                                // RealName in the full list, and the first match wins.
                                TextView RecitesNameTmp = view.findViewById(R.id.txtRecitesName);

                                for (AuthorClass RecitesAuth : (ArrayList<AuthorClass>) listrecites) {
                                    if (RecitesAuth.RealName.equals(RecitesNameTmp.getText())) {
                                        RecitesServer = RecitesAuth.ServerName;
                                        RecitesName = RecitesAuth.RealName;
                                        Web_link = RecitesAuth.Web_link;
                                        ImgUrl = RecitesAuth.ImgUrl;
                                        ListAya();
                                        break;
                                    }
                                }
                            } else {
                                List<String> list = new ArrayList<>();
                                if (FavQaryArray != null) {
                                    // Only a ServerName present in the favourites is removed, and
                                    // List.remove drops just its first occurrence. Otherwise
                                    // favoriteQary stays as it was and is saved unchanged.
                                    if (Arrays.asList(FavQaryArray).contains(obj.ServerName)) {
                                        Collections.addAll(list, FavQaryArray);
                                        list.remove(obj.ServerName);

                                        favoriteQary = gson.toJson(list);
                                    }
                                }

                                savePreferences("favoriteQary", favoriteQary);
                                // Reparsing keeps FavQaryArray in step with what was just saved.
                                FavQaryArray = gson.fromJson(favoriteQary, String[].class);
                                try {
                                    // Reparses the asset text, which clears and refills the
                                    // AutherListInfo that listrecites already points to.
                                    listrecites = AutherList(Raw_qary_list);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                // Clearing and refilling the adapter's own list, instead of making
                                // a new one, is what lets notifyDataSetChanged show the change.
                                listrecitestemp.clear();
                                for (String FavoriteLoc : FavQaryArray) {
                                    for (AuthorClass adb : (ArrayList<AuthorClass>) listrecites) {
                                        if (adb.ServerName.equals(FavoriteLoc)) {
                                            listrecitestemp.add(adb);
                                        }
                                    }
                                }
                                mAdapter.notifyDataSetChanged();
                                // The empty-state layout is only shown here. It is hidden again
                                // the next time onPostExecute finds favourites.
                                if (listrecitestemp.isEmpty()) {
                                    empty_fav.setVisibility(View.VISIBLE);
                                }
                                // Runs after every button tap, whether or not anything was
                                // removed.
                                RecitersTabsActivity.update(1);
                            }
                        }
                    });

                }
            }
            Timber.tag("a_testing").e("fragment tab fav end of on create view");
        }
    }



}
