package com.allevia.quran.hadithToday;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import base.SessionHolder;
import app.callbacks2.ActivityHelper;
import app.db.ClearHistoryClickListener;
import app.db.HadithFilter;
import app.db.HadithListFragment;
import app.delegate.DelegatingHandler;
import logging.LogProvider;

import com.allevia.ghamdi.R;

/**
 * Hosts a hadith list fragment filtered to HadithFilter.ALL.
 */
public class ActivityHadithHistory extends SessionHolder {


    public FragmentManager fragmentManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hadith_history);
        LogProvider.tag("a_testing");
        DelegatingHandler.logInfo(new Object[0]);
        ActivityHelper.setUp(this);
        ((TextView) findViewById(R.id.toolbar_title)).setText(getString(R.string.daily_hadith_history));

        // The view id is hadith_history_back; ClearHistoryClickListener decides what a click does.
        ImageView clearHistoryBtn = findViewById(R.id.hadith_history_back);
        clearHistoryBtn.setOnClickListener(new ClearHistoryClickListener(this));

        this.fragmentManager = getHostFragmentManager();
        Bundle fragmentArgs = new Bundle();
        // The filter is passed as a Serializable under the key "type".
        fragmentArgs.putSerializable("type", HadithFilter.ALL);
        Fragment fragment = new HadithListFragment();
        fragment.setArguments(fragmentArgs);
        FragmentManager fragmentManager = this.fragmentManager; // Obtain the FragmentManager
        // An add of the fragment into content_frame with no tag, committed without allowing state
        // loss.
        FragmentTransaction transaction = fragmentManager.beginTransaction(); // Start a new FragmentTransaction
        transaction.add(R.id.content_frame, fragment); // Add the fragment to the container
        transaction.commit();
    }
}
