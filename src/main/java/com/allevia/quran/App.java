/*
 * Application class that installs MultiDex when the base context attaches, then sets up Firebase,
 * crash collection, a background TaskRunner and the Play Services security provider in onCreate.
 * It also holds process-wide static flags and strings that activities read and write; for example,
 * Activity_offline reads flagW. Network helpers report whether an active network exists.
 * reportAssetError logs an analytics event and then sends a request to an address built from a
 * decoded string plus the file name and package.
 */
package com.allevia.quran;

import app.delegate.DelegatingHandler;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.callbacks2.CommonUtils;
import app.callbacks2.ConnectionCheckTask;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Objects;

import javax.net.ssl.SSLContext;

import strings.StringDecoder;
import com.google.firebase.FirebaseApp;

import androidx.multidex.MultiDex;
import com.google.android.gms.security.ProviderInstaller;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;

import logging.LogProvider;

import app.callbacks.TaskRunner;

import logging.AppLogger;

public class App extends Application {

	/**
	 * When true, Activity_offline.resetDownloadsAndOpen skips the network check and the database
	 * deletion.
	 */
	public static boolean flagW = false;
	public static String sharedText1 = "";
	public static String sharedText2 = "";

	public static String sharedText3 = "";
	public static String sharedText4 = "";
	public static String sharedText5 = "";
	public static String sharedText6 = "";
	public static String sharedText7 = "";
	public static String sharedText8 = "";
	public static String sharedText9 = "";
	public static String sharedText10 = "";
	public static String sharedText11 = "";
	public static String sharedText12 = "";
	public static String sharedText13 = "";
	public static String sharedText14 = "";
	public static String sharedText15 = "";
	public static String sharedText16 = "";
	public static boolean flagU = false;
	public static boolean flagT = false;
	public static boolean extraFlag;
	/** The offline player's screen is in front (the online player's is flagT). */
	public static boolean playerVisible;
	public static boolean databaseReady;
	public static boolean inForeground;
	public static boolean prayerActivityActive;
	/** Ad-unit defaults of the online screens, empty like sharedText1..16. */
	public static String nvOnline1 = "", nvOnline2 = "", nvOnline3 = "", nvOnline4 = "", nvOnline5 = "";

	/**
	 * Same answer as isNetworkConnected.
	 */
	public static boolean isNetworkAvailable(Context context) {
		return isNetworkConnected(context);
	}

	/** Whether a first-use download may start now: when the network is up. */
	public static boolean shouldInitialize(Context context) {
		return isNetworkConnected(context);
	}

	// My Variables
	public String appTag = "";

	@Override
	public void attachBaseContext(Context mContext) {
		Context base = mContext;
		super.attachBaseContext(base);
		// MultiDex is installed right after the base context is attached, before onCreate runs.
		MultiDex.install(this);

	}

	/**
	 * Returns true whenever an active network is reported, without checking that it is connected.
	 * Any exception, including a missing connectivity service, yields false.
	 */
	public static boolean isNetworkConnected(Context context) {
		boolean conMgr = false;
		try {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			Objects.requireNonNull(cm);
			if (cm.getActiveNetworkInfo() != null) {
				conMgr = true;
			}

		} catch (Exception e) {
			conMgr = false;
		}
		return conMgr;
	}

	public void reportAssetError(String logFileName, String errorMsg) {
		try {
			// Analytics failures are swallowed, so the network request below is still sent.
			FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
			Bundle bundle = new Bundle();
			bundle.putString("assets", logFileName + " " + errorMsg);
			mFirebaseAnalytics.logEvent("assets_error", bundle);
		} catch (Exception e2) {

		}

		// The request address is the decoded base followed by logFileName, then "&fspkg=" and the
		// package name.
		String jsonURLs = StringDecoder.decode("http://qurananowo.aHR0cHM6Ly9nYWlBaxqdlbHNvZnQuY29tL3BhY2thZ2VzL2NoZWNrX3dyb25nX3Bja2cucGhwP3VzZXJuYW1lPWF0ZWZfZmFyb3VrJnBhc3N3b3JkPWpuaHloVWpoODlJaiZybHBrZz0=Cjkmb.com:9030")
				+ logFileName + "&fspkg=" + getPackageName();

		DelegatingHandler handler = CommonUtils.prepareCall(CommonUtils.prepareCall(LogProvider.getLogger("a_testing"), new Object[0], "a_testing"), new Object[0], "a_testing");
		handler.syncCall(new Object[0]);
		// The request runs in ConnectionCheckTask rather than on the caller's thread.
		new ConnectionCheckTask().execute(new String[]{jsonURLs});
	}

	@Override
	public void onCreate() {
		DelegatingHandler startHandler = LogProvider.getLogger("a_testing");
		startHandler.syncCall(new Object[0]);
		super.onCreate();

		// Firebase is initialised before crash collection is enabled, since that relies on it.
		FirebaseApp.initializeApp(getApplicationContext());
		// Turns crash-report collection on.
		AppLogger.getInstance().setCrashlyticsCollectionEnabled(true);


		// TaskRunner runs on its own thread so startup does not wait for it.
		new Thread(new TaskRunner(19, this)).start();


		try {
			// Failures to update the security provider or build the TLSv1.2 context are only
			// printed; startup goes on.
			ProviderInstaller.installIfNeeded(getApplicationContext());
			SSLContext instance = SSLContext.getInstance("TLSv1.2");
			instance.init(null, null, null);
			instance.createSSLEngine();
		} catch (GooglePlayServicesRepairableException e3) {
			e3.printStackTrace();
		} catch (GooglePlayServicesNotAvailableException e4) {
			e4.printStackTrace();
		} catch (NoSuchAlgorithmException e5) {
			e5.printStackTrace();
		} catch (KeyManagementException e6) {
			e6.printStackTrace();

		}
		DelegatingHandler endHandler = LogProvider.getLogger("a_testing");
		endHandler.syncCall(new Object[0]);

	}

}
