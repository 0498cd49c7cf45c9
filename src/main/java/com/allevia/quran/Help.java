/*
 * Runs the help screen around a test play of 001.mp3. onCreate applies the saved language, binds
 * the views and hands three buttons to SoundFilesCheckListener, DeleteObbListener and
 * SoundTestListener, each given this activity. prepareAudio builds a MediaPlayer for the file,
 * from the expansion zip or else from the main OBB file, and prepares it asynchronously. The
 * player then calls back into onPrepared, which starts playback, and into onCompletion and
 * onError, which relabel testSoundFilesButton. onDestroy stops and releases the player.
 */
package com.allevia.quran;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.allevia.ghamdi.R;
import com.google.android.gms.internal.ads.em1;
import app.util.StringAndLocaleUtils;

import expansion.ExpansionSupport;

import app.callbacks2.DeleteObbListener;
import app.callbacks2.SoundFilesCheckListener;
import app.callbacks2.SoundTestListener;

import parcel.ViewBinder;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

public class Help extends Activity implements
MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
MediaPlayer.OnErrorListener,View.OnClickListener  {
	public TextView checkSoundFilesText;
	public Button checkSoundFilesButton;
	public Button testSoundFilesButton;
	public TextView validateSoundFilesText;
	public TextView pressToValidateText;
	public TextView testSoundFilesText;
	public ScrollView scrollView;
	/**
	 * Null until prepareAudio runs, and null again once onDestroy releases it.
	 */
	public MediaPlayer mediaPlayer;
	public Button downloadSoundFilesButton;
	public boolean destroyed;
	public TextView versionTitle;
	public static final int DEFAULT_FLAG = 0;

	/**
	 * Each call makes a fresh player and registers this activity for prepared, completion and
	 * error events. The partial wake lock keeps the CPU running during playback and needs the
	 * WAKE_LOCK permission. An IOException from setDataSource on the first path propagates to the
	 * caller.
	 */
	public static void prepareAudio(Help help) throws IOException {
		help.mediaPlayer = new MediaPlayer();
		help.mediaPlayer.setWakeMode(help.getApplicationContext(),
				PowerManager.PARTIAL_WAKE_LOCK);
		help.mediaPlayer.setOnPreparedListener(help);
		help.mediaPlayer.setOnCompletionListener(help);
		help.mediaPlayer.setOnErrorListener(help);
		AssetFileDescriptor afd;
		//---use for internal supported formats---
	    afd = ExpansionSupport.getExpansionZipFile(help, 6, 1).b("001.mp3");

		// A null descriptor from the expansion zip sends control to the OBB fallback below.
		if (afd!=null) {
			help.mediaPlayer.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(), afd.getLength());
			afd.close();
			help.mediaPlayer.prepareAsync();
		}else{
			
			Context c =  help.getApplicationContext();

			//---use for OBB main file---
			try {

				// Builds <obbDir>/main.6.<package>.obb, using the same 6 passed to
				// getExpansionZipFile above. For a package named com.allevia.ghamdi this gives
				// main.6.com.allevia.ghamdi.obb.
				String mainPath = c.getObbDir() + "/"
						+ "main" + "." + 6 + "."
						+ c.getPackageName() + ".obb";

				em1 q2 = new em1(mainPath);
				AssetFileDescriptor afd2 = q2.b("001.mp3");

				help.mediaPlayer.setDataSource(afd2.getFileDescriptor(),afd2.getStartOffset(), afd2.getLength());
				afd2.close();


				help.mediaPlayer.prepareAsync();

			} catch (Exception e) {
				help.testSoundFilesButton.setText(help.getString(R.string.sound_test_error));
			}

		}
	}
	/**
	 * isPlaying throws IllegalStateException in some player states, such as after an error, so any
	 * exception counts as not playing.
	 */
	public final boolean isMediaPlaying() {
		try {
			return (mediaPlayer != null && mediaPlayer.isPlaying());
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Deletes depth-first, children before their directory, and returns false at the first
	 * failure, leaving entries already deleted gone. A null or nonexistent path returns false. A
	 * folder holding one file deletes the file, then the folder, and returns true.
	 */
	static public boolean deleteRecursively(File d) {

		if (d != null && d.isDirectory()) {
			String[] children = d.list();
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteRecursively(new File(d, children[i]));
				if (!success) {
					return false;
				}
			}
			// The directory is now empty so delete it
			return d.delete();
		}
		if (d != null && d.isFile()) {
			return d.delete();
		}

		return false;
	}

	
	/**
	 * Only the welcomeTV view is given this listener. It opens WelcomeActivity and finishes this
	 * screen, so back does not return here.
	 */
	@Override
	public void onClick(View v) {
		Intent myIntent = new Intent(Help.this, WelcomeActivity.class);
		Help.this.startActivity(myIntent); 
		finish();
	}
	
	@Override
	public final void onCompletion(MediaPlayer mp) {
		testSoundFilesButton.setText(getString(R.string.sound_test_stopped));
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		String languageCode = ViewBinder.getLanguage(this);
		// Applies the saved language before super.onCreate and inflation, the same way Email does,
		// so help_layout's strings and text direction follow it.
		Locale locale = new Locale(languageCode); 
		Resources resources = getResources(); 
		Configuration configuration = resources.getConfiguration(); 
		configuration.locale = locale; 
		configuration.setLayoutDirection(locale);
		resources.updateConfiguration(configuration,resources.getDisplayMetrics());
		Context context = getApplicationContext();
		if (this != context) {
			Resources resources1 = context.getResources(); 
			Configuration configuration1 = resources1.getConfiguration(); 
			configuration1.locale = locale; 
			StringAndLocaleUtils.applyLocale(configuration1, locale, resources1, configuration1);
		}

		super.onCreate(savedInstanceState);

		try {
	            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
	                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
	            } else {
	                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	            }
	        } catch (Exception e) { /* ignore */ }
		
		setContentView(R.layout.help_layout);

		TextView timeDetails = (TextView) findViewById(R.id.welcomeTV);
		timeDetails.setOnClickListener(this);

		checkSoundFilesText = (TextView) findViewById(R.id.help_check_sound_files);
		testSoundFilesButton = (Button) findViewById(R.id.test_sound_files);
		downloadSoundFilesButton = (Button) findViewById(R.id.download_sound_files);
		validateSoundFilesText = (TextView) findViewById(R.id.help_validate_sound_files);
		pressToValidateText = (TextView) findViewById(R.id.pressToValidateTxt);
		testSoundFilesText = (TextView) findViewById(R.id.help_test_sound_files);
		checkSoundFilesButton = (Button) findViewById(R.id.check_sound_files);
		scrollView = (ScrollView)findViewById(R.id.scrollView);
		// If the package info cannot be read or the view is missing, the exception is swallowed
		// and the version title stays as the layout set it.
		try{
			versionTitle = (TextView) findViewById(R.id.help_version_title);
			PackageInfo pinfo = this.getPackageManager().getPackageInfo(getApplicationContext().getPackageName(),0);
			versionTitle.setText(" V"+pinfo.versionName);
		}catch(Exception e){}

		checkSoundFilesButton.setOnClickListener(new SoundFilesCheckListener(this));
		downloadSoundFilesButton.setOnClickListener(new DeleteObbListener(this));

		testSoundFilesButton.setOnClickListener(new SoundTestListener(this));




	}
	@Override
	public final void onDestroy() {
		destroyed = true;
		if (this.isMediaPlaying()) {
			if (mediaPlayer != null && this.isMediaPlaying()) {
				mediaPlayer.stop();
				testSoundFilesButton.setText(getString(R.string.sound_test_stopped));
			}
		}
		// Releasing and nulling the player makes isMediaPlaying return false afterwards, and a
		// later prepareAudio starts from a fresh player.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	@Override
	public final boolean onError(MediaPlayer mp, int what, int extra) {
		testSoundFilesButton.setText(getString(R.string.sound_test_error));
		// Returning false tells MediaPlayer the error was not handled, so onCompletion runs next
		// and the button ends up showing the stopped text instead of the error.
		return false;
	}

	@Override
	public final void onPrepared(MediaPlayer mp) {
		// technique to make sure we won't play where it's not possible
		AudioManager audioService = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// Playback is skipped while a phone call is active, and start is not called again if the
		// player is already playing.
		if (audioService.getMode() != AudioManager.MODE_IN_CALL) {
			if (!this.isMediaPlaying()) {
				mediaPlayer.start();
			}
		}
	}


}
