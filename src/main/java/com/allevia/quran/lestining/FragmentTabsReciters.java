/*
 * Shows a searchable list of reciters read from a bundled asset, lets the user mark favorites, and
 * opens a sura screen for the chosen reciter. On view creation the saved favorites JSON is loaded.
 * An AsyncTask then reads the asset text, parses each comma-separated line into an AuthorClass
 * and, on the main thread, binds the list and the favorite server names to a RecyclerView adapter.
 * The layout's text field and the options-menu SearchView both rebuild the adapter from
 * listrecites on each change. An item click either flips a favorite, which is saved as JSON and
 * the list re-parsed, or copies that reciter's fields into the Recites fields and calls ListAya to
 * start the next activity.
 */
package com.allevia.quran.lestining;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allevia.ghamdi.R;
import com.allevia.quran.AuthorClass;
import com.allevia.quran.QuranSuraActivity;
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
import java.util.Locale;

import timber.log.Timber;

/**
 * Works as a tab page that shares favorites through default SharedPreferences and sends the chosen
 * reciter to QuranSuraActivity as intent extras.
 */
public class FragmentTabsReciters extends Fragment {

    /**
     * onRequestPermissionsResult handles only this request code; any other code goes to the
     * superclass.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
    RecyclerView recyclerView=null;
    SearchView searchView=null;
    private Menu myMenu=null;
    /**
     * AutherList clears and refills this one list and returns it, so after parsing listrecites
     * points at this same object and each re-parse changes it in place.
     */
    private final ArrayList AutherListInfo = new ArrayList();
    /**
     * Full, unfiltered reciter list; both filters and the name lookup in click handlers read from
     * it.
     */
    public ArrayList listrecites = new ArrayList();
    ProgressBar progress_indeterminate_circular;
    /**
     * RecitesServer, RecitesName, Web_link and ImgUrl hold the last selected reciter; click
     * handlers set them and ListAya reads them.
     */
    String RecitesServer="";
    String RecitesName="";
    String Web_link="";
    String ImgUrl="";

    /**
     * Server names of favorite reciters, decoded from favoriteQary; Gson turns a null string into
     * null here, and onPostExecute then replaces it with an empty array.
     */
    String[] FavQaryArray  = new String[]{};
    EditText searchView_Text;

    /**
     * JSON array of favorite server names as stored under the key "favoriteQary"; null until the
     * first save.
     */
    String favoriteQary;
    /**
     * Whole text of the reciter asset; it stays empty if the fragment was detached or the read
     * failed, and then onPostExecute attaches no click listener.
     */
    String Raw_qary_list="";
    private SharedPreferences sharedPreferences;
    private Gson gson;

    public FragmentTabsReciters() {
    }

    public static FragmentTabsReciters newInstance() {
        return new FragmentTabsReciters();
    }
    /**
     * A new adapter replaces this one on every filter change, so the click listener is attached
     * again each time.
     */
    private AdapterListReciters mAdapter;
    /**
     * Holds the handler from runProgressDeterminateCircular so its repeating callback can be
     * removed in onPostExecute and onDestroyView.
     */
    private Handler mProgressHandler;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_reciters, container, false);
        Timber.tag("a_testing").e("fragment tab reciters on create view");
        setHasOptionsMenu(true);
        // Views must be bound before the task runs, because onPreExecute uses the progress bar and
        // onPostExecute uses recyclerView.
        init_views(view);

        Timber.tag("a_testing").e("fragment tab reciters on create view after init view");

        // Must run before the task starts: it sets sharedPreferences, which savePreferences needs,
        // and favoriteQary, which doInBackground decodes.
        loadSavedPreferences();
        Timber.tag("a_testing").e("fragment tab reciters on create view after load preferences");
        // Start process recycler view data on asynchronously
        new Process_recycler_view().execute();
        Timber.tag("a_testing").e("fragment tab reciters on create view before define search view");

        Timber.tag("a_testing").e("fragment tab reciters on create view after define search view");
        return view;
    }
    private void init_views(View view) {
        progress_indeterminate_circular = view.findViewById(R.id.progress_indeterminate_circular);
        searchView_Text = view.findViewById(R.id.simpleSearchView);
        recyclerView = view.findViewById(R.id.recyclerView);

        // Lays the rows out in a vertical list; setHasFixedSize tells RecyclerView that changes to
        // the content do not change its own size.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
    }

    //////////////////////////////////////////////////////////////

    private void define_searchview(){
        Timber.tag("a_testing").e("fragment tab reciters define search view");
        // Attached only from onPostExecute, after the data is loaded, so text typed before that
        // does not filter.
        searchView_Text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(final CharSequence newText, int start, int before, int count) {
                // A new result list is built on every keystroke from the full listrecites.
                final ArrayList listrecitestemp = new ArrayList();

                for (final Object aList : listrecites) {
                    // RealName is matched case-sensitively; EnglishName is matched after
                    // lowercasing both sides in Locale.ENGLISH, so query "SA" matches "Saad"
                    // because "saad" contains "sa". An empty query keeps every entry, since
                    // contains("") is true.
                    if (((AuthorClass) aList).RealName.contains(newText) || (((AuthorClass) aList).EnglishName.toLowerCase(Locale.ENGLISH).contains(newText.toString().toLowerCase(Locale.ENGLISH))))
                        listrecitestemp.add(aList);

                }


                // The adapter gets the favorites as they are at this moment; the onPostExecute
                // step has already replaced a null FavQaryArray with an empty array.
                mAdapter = new AdapterListReciters(getActivity(), listrecitestemp, Arrays.asList(FavQaryArray));
                recyclerView.setAdapter(mAdapter);

                //  on item list clicked
                // set on item selected listener on item selected
                mAdapter.setOnItemClickListener(new AdapterListReciters.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, final AuthorClass objModel, int position, int position_ImgUrl) {

                        // A value of 1 takes the favorite-toggle branch; any other value looks the
                        // reciter up by name and opens it.
                        if (position_ImgUrl==1){
                            List FavQaryList = new ArrayList();
                            // Toggle: a present server name is removed and a missing one is
                            // appended. For example, ["a","b"] becomes ["a"] when "b" is clicked
                            // and ["a","b","c"] when "c" is clicked; remove drops only the first
                            // match.
                            if (FavQaryArray !=null && Arrays.asList(FavQaryArray).contains(objModel.ServerName)){
                                Collections.addAll(FavQaryList, FavQaryArray);
                                FavQaryList.remove(objModel.ServerName);
                                favoriteQary = gson.toJson(FavQaryList);

                            }else{
                                if (FavQaryArray !=null) {
                                    Collections.addAll(FavQaryList, FavQaryArray);
                                    FavQaryList.add(objModel.ServerName);
                                }else{
                                    FavQaryList.add(objModel.ServerName);
                                }
                                favoriteQary = gson.toJson(FavQaryList);
                            }

                            // commit writes the new list before it is decoded back, so
                            // FavQaryArray and the stored value agree.
                            savePreferences("favoriteQary", favoriteQary);
                            FavQaryArray = gson.fromJson(favoriteQary, String[].class);

                            try {
                                // Rebuilds listrecites from the raw asset text; the filter below
                                // then runs over the rebuilt entries with the same query text.
                                listrecites = AutherList(Raw_qary_list);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // Refills the list given to this adapter with the current query's
                            // matches, then notifies the adapter.
                            listrecitestemp.clear();
                            for (final Object aList : listrecites) {
                                if (((AuthorClass) aList).RealName.contains(newText) || (((AuthorClass) aList).EnglishName.toLowerCase(Locale.ENGLISH).contains(newText.toString().toLowerCase(Locale.ENGLISH))))
                                    listrecitestemp.add(aList);
                            }
                            mAdapter.notifyDataSetChanged();

                            // update all fragment
                            RecitersTabsActivity.update(0);
                        }else{
                                // The reciter is found by comparing the clicked row's name text
                                // with each RealName; the first equal entry wins and the loop
                                // stops there.
                                TextView txtRecitesName = view.findViewById(R.id.txtRecitesName);
                                for (final Object aList : listrecites) {
                                    AuthorClass qa = ((AuthorClass) aList);
                                    if (qa.RealName.equals(txtRecitesName.getText())) {
                                        RecitesServer = qa.ServerName;
                                        RecitesName = qa.RealName;
                                        Web_link = qa.Web_link;
                                        ImgUrl = qa.ImgUrl;
                                        ListAya();
                                        break;
                                    }
                                }
                        }
                    }
                });
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    ////////////////////////////////////////////////////////////////
    public void ListAya(){
        try {
            // Nothing is started unless a server name longer than one character was selected. Any
            // exception while starting the activity is logged.
            if (RecitesServer.length()>1){
                Intent topinBook = new Intent(getActivity(), QuranSuraActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("RecitesServer", RecitesServer);
                bundle.putString("RecitesName",RecitesName);
                bundle.putString("Web_link",Web_link);
                bundle.putString("ImgUrl",ImgUrl);
                topinBook.putExtras(bundle);
                startActivity(topinBook);
            }
        }catch (Exception e){
            Timber.tag("a_testing").e(e, "FragmentTabsReciters could not start QuranSuraActivity");
        }

    }
    ////////////////////////////////////////////////////////////////
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The menu item R.id.search must have a SearchView as its action view, and its searchable
        // info comes from the host activity's component.
        inflater.inflate(R.menu.menu_recites_name, menu);
        myMenu = menu;
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves a submitted query to the SearchView's default handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(final String newText) {
                // Same filtering and click handling as the text field, except that lowercasing
                // uses the device's default locale and a null favorites array is replaced with an
                // empty one.
                final ArrayList listrecitestemp = new ArrayList();

                for (final Object aList : listrecites) {
                    if (((AuthorClass) aList).RealName.contains(newText) || ((AuthorClass) aList).EnglishName.toLowerCase().contains(newText.toLowerCase()))
                        listrecitestemp.add(aList);

                }

                mAdapter = new AdapterListReciters(getActivity(), listrecitestemp, Arrays.asList(FavQaryArray != null ? FavQaryArray : new String[]{}));
                recyclerView.setAdapter(mAdapter);

                //  on item list clicked
                // set on item selected listener on item selected
                mAdapter.setOnItemClickListener(new AdapterListReciters.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, final AuthorClass objModel, int position, int position_ImgUrl) {
                        // Same favorite toggle as in define_searchview: save with commit, decode
                        // back, re-parse, then refill this adapter's list with the current query's
                        // matches.
                        if (position_ImgUrl==1){
                            List FavQaryList = new ArrayList();
                            if (FavQaryArray !=null && Arrays.asList(FavQaryArray).contains(objModel.ServerName)){
                                Collections.addAll(FavQaryList, FavQaryArray);
                                FavQaryList.remove(objModel.ServerName);
                                favoriteQary = gson.toJson(FavQaryList);

                            }else{
                                if (FavQaryArray !=null) {
                                    Collections.addAll(FavQaryList, FavQaryArray);
                                    FavQaryList.add(objModel.ServerName);
                                }else{
                                    FavQaryList.add(objModel.ServerName);
                                }
                                favoriteQary = gson.toJson(FavQaryList);
                            }

                            savePreferences("favoriteQary", favoriteQary);
                            FavQaryArray = gson.fromJson(favoriteQary, String[].class);

                            try {
                                listrecites = AutherList(Raw_qary_list);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            listrecitestemp.clear();
                            for (final Object aList : listrecites) {
                                if (((AuthorClass) aList).RealName.contains(newText) || ((AuthorClass) aList).EnglishName.toLowerCase().contains(newText.toLowerCase()))
                                    listrecitestemp.add(aList);
                            }

                            mAdapter.notifyDataSetChanged();

                            // update all fragment
                            RecitersTabsActivity.update(0);
                        }else{
                            // Finds the reciter whose RealName equals the clicked row's name text,
                            // stores its fields and opens it through ListAya.
                            TextView txtRecitesName = view.findViewById(R.id.txtRecitesName);
                            for (final Object aList : listrecites) {
                                AuthorClass qa = ((AuthorClass) aList);
                                if (qa.RealName.equals(txtRecitesName.getText())) {
                                    RecitesServer = qa.ServerName;
                                    RecitesName = qa.RealName;
                                    Web_link = qa.Web_link;
                                    ImgUrl = qa.ImgUrl;
                                    ListAya();
                                    break;
                                }
                            }
                        }
                    }
                });
                // Returning false lets the SearchView go on with its default handling after the
                // filter runs.
                return false;
            }

        });


    }
    ////////////////////////////////////////////////////////////////
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // No menu item is handled here; every selection goes to the superclass.
        return super.onOptionsItemSelected(item);
    }
    ////////////////////////////////////////////////////////////////
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_PERMISSIONS:
                // Both outcomes call ListAya, which opens the last selected reciter only if
                // RecitesServer is longer than one character.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission Granted
                    ListAya();
                } else {
                    // Permission Denied
                    ListAya();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    ////////////////////////////////////////////////////////////////
    private void savePreferences(String key, String value) {
        // commit writes at once and blocks the caller until the value is stored; here the caller
        // is a click handler on the main thread.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    private void loadSavedPreferences() {
        // Uses the default preferences of the app, so the favorites key is shared with any other
        // code that reads that file.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

        favoriteQary = sharedPreferences.getString("favoriteQary", null);
    }
    ///////////////////////////////////////////////////////////////
    private void load_qary_list() {
        // Runs on the background thread; if the fragment is detached, Raw_qary_list stays empty
        // and AutherList then yields an empty list.
        Context context = getActivity();
        if (context == null) {
            // Fragment is detached, skip loading
            Timber.tag("a_testing").e("FragmentTabsReciters Context is null in load_qary_list. Fragment might be detached.");
            return;
        }

        AssetManager assetManager = context.getAssets();

        InputStream input;
        String text="";
        try {
            input = assetManager.open("qlist/qlist.txt");
            // The buffer is sized from available() and filled by a single read call.
            int size = input.available();
            byte[] buffer = new byte[size];
            input.read(buffer);
            input.close();
            // byte buffer into a string
            text = new String(buffer);
            Raw_qary_list = text.replace("/\n.*$/","");
        } catch (IOException e) {
            // On a read failure the stack trace is printed and Raw_qary_list keeps its earlier
            // value.
            e.printStackTrace();
        }
    }

    /**
     * Each line is split on commas and its first four fields go to AuthorClass. The first field is
     * also used as a folder name under the base directory. With base "/x/" and first field "srv",
     * the code checks "/x/srv/icon.jpg", uses that path as the image only if the file exists, and
     * passes "/x/srv" as the last argument. A line with fewer than four fields throws and is
     * skipped without a message.
     */
    private ArrayList AutherList(String data) throws IOException {
        AutherListInfo.clear();
        // Load data
        BufferedReader bufReader = new BufferedReader(new StringReader(data));
        String line;
        // Computed once per parse, so every entry in one call uses the same base directory.
        String BaseSaveName = getQuranBaseDirectory(getActivity());
        while ((line = bufReader.readLine()) != null) {
            try {
                String[] BookItem = line.split(",");
                String ImgUrl = "";
                File f = new File(BaseSaveName + BookItem[0] + "/icon.jpg");
                if (f.exists()) {
                    ImgUrl = BaseSaveName + BookItem[0] + "/icon.jpg";
                }
                AutherListInfo.add(new AuthorClass(BookItem[0], BookItem[1], BookItem[2], BookItem[3], ImgUrl, BaseSaveName + BookItem[0]));

            } catch (Exception ignored) {
            }
        }

        return AutherListInfo;
    }






    ////////////////////// Start Process recycler view ///////////////
    @SuppressLint("StaticFieldLeak")
    public class Process_recycler_view extends AsyncTask<Void, Void, Void> {





        /**
         * Runs on the main thread before doInBackground; if the fragment is detached it returns
         * before touching the progress bar.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Timber.tag("a_testing").e("fragment tab reciters after on pre execute");
            Context context = getActivity();
            if (context == null) {
                Timber.tag("a_testing").e("FragmentTabs Fav Context is null in on pre execute. Fragment might be detached. ");
                return;
            }
            progress_indeterminate_circular.setVisibility(View.VISIBLE);
            // Starts the one-second progress loop, which onPostExecute later stops.
            runProgressDeterminateCircular();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // gson is created here, so click handlers, which only exist after onPostExecute, can
            // rely on it being set.
            gson = new Gson();
            FavQaryArray = gson.fromJson(favoriteQary, String[].class);

            // The asset must be read before AutherList, which parses Raw_qary_list.
            load_qary_list();
            try {
                listrecites = AutherList(Raw_qary_list);
                Timber.tag("e_testing").e("fragment reciter listrecites " + listrecites);
            } catch (IOException ignored) {}

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Replaces a null array with an empty one so Arrays.asList and the later contains
            // checks have an array to work on.
            if (FavQaryArray == null)
                FavQaryArray = new String[]{};

            mAdapter = new AdapterListReciters(getActivity(), listrecites, Arrays.asList(FavQaryArray));
            recyclerView.setAdapter(mAdapter);

            //  on item list clicked

            if (!Raw_qary_list.isEmpty()){
                try {
                    // set on item selected listener on item selected
                    mAdapter.setOnItemClickListener(new AdapterListReciters.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, final AuthorClass objModel, int position, int position_ImgUrl) {
                            // Same favorite toggle as the filter handlers, but with no query to
                            // re-apply: after the re-parse the adapter is simply notified.
                            if (position_ImgUrl==1){
                                List FavQaryList = new ArrayList();
                                if (FavQaryArray !=null && Arrays.asList(FavQaryArray).contains(objModel.ServerName)){
                                    Collections.addAll(FavQaryList, FavQaryArray);
                                    FavQaryList.remove(objModel.ServerName);
                                    favoriteQary = gson.toJson(FavQaryList);

                                }else{
                                    if (FavQaryArray !=null) {
                                        Collections.addAll(FavQaryList, FavQaryArray);
                                        FavQaryList.add(objModel.ServerName);
                                    }else{
                                        FavQaryList.add(objModel.ServerName);
                                    }
                                    favoriteQary = gson.toJson(FavQaryList);
                                }

                                savePreferences("favoriteQary", favoriteQary);
                                FavQaryArray = gson.fromJson(favoriteQary, String[].class);

                                try {
                                    listrecites = AutherList(Raw_qary_list);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                mAdapter.notifyDataSetChanged();

                                // update all fragment
                                RecitersTabsActivity.update(0);
                            }else{
                                // Looks up the clicked row's name text in listrecites and opens
                                // the first reciter whose RealName equals it.
                                TextView txtRecitesName = view.findViewById(R.id.txtRecitesName);
                                for (final Object aList : listrecites) {
                                    AuthorClass qa = ((AuthorClass) aList);
                                    if (qa.RealName.equals(txtRecitesName.getText())) {
                                        RecitesServer = qa.ServerName;
                                        RecitesName = qa.RealName;
                                        Web_link = qa.Web_link;
                                        ImgUrl = qa.ImgUrl;
                                        ListAya();
                                        break;
                                    }
                                }
                            }
                        }
                    });
                }catch (Exception ignore){}
            }


            // The text-field filter is attached only now, after listrecites and FavQaryArray are
            // ready.
            define_searchview();
            Timber.tag("a_testing").e("fragment tab reciters after on post execute");
            progress_indeterminate_circular.setVisibility(View.GONE);
            // Removes the repeating progress callback so it stops once loading ends.
            if (mProgressHandler != null)
                mProgressHandler.removeCallbacksAndMessages(null);


        }
    }
    ////////////////////// End Process recycler view ////////////////
    ///////////////////// progress_indeterminate_circular //////////
    public void runProgressDeterminateCircular() {
        // The Handler binds to the looper of the calling thread, which is the main thread because
        // onPreExecute calls this. The handler is kept in mProgressHandler so its callbacks can be
        // cleared.
        final Handler mHandler = mProgressHandler = new Handler();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                int progressIncrement = 20;
                // Each tick adds 20 to the progress. Starting from 0, the values go 20, 40, and so
                // on up to 200; the next tick computes 220, which is over 200, so the progress is
                // set back to 0.
                int progressStatus = progress_indeterminate_circular.getProgress() + progressIncrement;

                // Update the progress bar with the current status
                progress_indeterminate_circular.setProgress(progressStatus);

                if (progressStatus > 200)
                    progress_indeterminate_circular.setProgress(0);

                // Post the update again with a delay of 1000 milliseconds (1 second)
                mHandler.postDelayed(this, 1000);
            }
        });
    }
    @Override
    public void onDestroyView() {
        // Stops the progress loop so its runnable does not touch the progress bar after the view
        // is gone.
        if (mProgressHandler != null)
            mProgressHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
    ///////////////////// Quran Reciter Directory //////////

    @SuppressWarnings("deprecation")
    private String getQuranBaseDirectory(Context context) {

        // On API 30 and up, the app's external files directory is used with a trailing slash; if
        // that call throws, the same directory is fetched again through getActivity().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                return context.getExternalFilesDir(null).toString() + "/";
            } catch (Exception ignored) {
                return getActivity().getExternalFilesDir("") + "/";
            }

        } else {
            // Below API 30 the base folder comes from a stored custom location, which defaults to
            // the external storage root.
            String appLocation = getAppCustomLocation();
            // The location is dropped, giving a null result, when the SD card is not mounted and
            // the location either equals the storage root or contains the fixed package string
            // while the app has no external files directory.
            if (!isSDCardMounted() && appLocation != null && (appLocation.equals(Environment.getExternalStorageDirectory().getAbsolutePath())
                    || (appLocation.contains("com.allevia.ghamdi") && context.getExternalFilesDir(null) == null))) {
                appLocation = null;
            }
            if (appLocation != null) {
                // A trailing separator is added before the fixed subfolder, so
                // "/storage/emulated/0" becomes "/storage/emulated/0/" plus that subfolder.
                if (!appLocation.endsWith(File.separator)) {
                    appLocation = appLocation + File.separator;
                }
                return appLocation + "Muslim_Pro/quran_online/";
            }
        }
        return null;
    }
    private String getAppCustomLocation() {
        // Reads "appLocation" from a private per-installation preferences file (mode 0 is
        // MODE_PRIVATE) and falls back to the external storage root.
        return getActivity().getSharedPreferences("com.allevia.quran.per_installation", 0)
                .getString("appLocation", getDefaultLocation());
    }
    private String getDefaultLocation() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    private boolean isSDCardMounted() {
        // Returns true only for the MEDIA_MOUNTED state; a card that is mounted read-only returns
        // false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
}
