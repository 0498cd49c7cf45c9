/*
 * Shows thirty category buttons and opens HisnMuslemListActivity for the tapped one. onCreate
 * first forces the language from ViewBinder.getLanguage onto the activity and application
 * resources. It then inflates the layout, makes this activity the click listener of buttons c1 to
 * c30, and labels button n with azkar_title[n-1]. onClick maps the tapped view's id to a category
 * number from 1 to 30, stores it in code, and passes it as the "code" extra. The back image is
 * handled by HisnMuslemBackClickListener.
 */
package com.allevia.quran.hisn_muslim;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.allevia.ghamdi.R;
import app.util.StringAndLocaleUtils;

import app.callbacks2.ActivityHelper;

import azkar.ui.HisnMuslemBackClickListener;

import java.util.Locale;

import logging.AppLogger;

import parcel.ViewBinder;

/**
 * Hisn EL-Muslim Categories Activity
 */
public class HisnMuslemActivity extends Activity implements View.OnClickListener {

	/**
	 * The 1-based category sent to the list activity. It is 0 until the first recognised tap, and
	 * afterwards keeps its last value between taps.
	 */
	public int code;

	/**
	 * Button n is bound to R.id.cn, labelled with azkar_title[n-1], and sends code n when tapped.
	 */
	public Button categoryButton1;
	public Button categoryButton2;
	public Button categoryButton3;
	public Button categoryButton4;
	public Button categoryButton5;
	public Button categoryButton6;
	public Button categoryButton7;
	public Button categoryButton8;
	public Button categoryButton9;
	public Button categoryButton10;
	public Button categoryButton11;
	public Button categoryButton12;
	public Button categoryButton13;
	public Button categoryButton14;
	public Button categoryButton15;
	public Button categoryButton16;
	public Button categoryButton17;
	public Button categoryButton18;
	public Button categoryButton19;
	public Button categoryButton20;
	public Button categoryButton21;
	public Button categoryButton22;
	public Button categoryButton23;
	public Button categoryButton24;
	public Button categoryButton25;
	public Button categoryButton26;
	public Button categoryButton27;
	public Button categoryButton28;
	public Button categoryButton29;
	public Button categoryButton30;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		//Change Locale language
		//---------------------------------------------------
		String lang = ViewBinder.getLanguage(this);
		// The language string from ViewBinder is used directly as the Locale's language.
		Locale myLocale = new Locale(lang);
		Resources res = getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
		conf.locale = myLocale;
		// Setting the layout direction from the locale makes right-to-left languages mirror the
		// layout.
		conf.setLayoutDirection(myLocale);
		// This runs before super.onCreate and setContentView, so the inflated layout and the
		// strings read below already use the new configuration.
		res.updateConfiguration(conf, dm);
		Context context = getApplicationContext();
		// The same locale is also pushed into the application's resources, so strings later loaded
		// through the application context match the activity.
		if (this != context) {
			Resources res1 = context.getResources();
			Configuration conf1 = res1.getConfiguration();
			conf1.locale = myLocale;
			StringAndLocaleUtils.applyLocale(conf1, myLocale, res1, conf1);
		}
		//---------------------------------------------------

		super.onCreate(savedInstanceState);

		// The layout must contain c1 to c30 and hisn_back. A missing id returns null from
		// findViewById and throws a NullPointerException when its listener is set below.
		setContentView(R.layout.activity_hisn_muslem);

		ActivityHelper.setUp(this);

		PreferenceManager.getDefaultSharedPreferences(this);

		categoryButton1 	= (Button) findViewById(R.id.c1);
		categoryButton2 	= (Button) findViewById(R.id.c2);
		categoryButton3 	= (Button) findViewById(R.id.c3);
		categoryButton4 	= (Button) findViewById(R.id.c4);
		categoryButton5 	= (Button) findViewById(R.id.c5);
		categoryButton6 	= (Button) findViewById(R.id.c6);
		categoryButton7 	= (Button) findViewById(R.id.c7);
		categoryButton8 	= (Button) findViewById(R.id.c8);
		categoryButton9 	= (Button) findViewById(R.id.c9);
		categoryButton10 	= (Button) findViewById(R.id.c10);
		categoryButton11 	= (Button) findViewById(R.id.c11);
		categoryButton12 	= (Button) findViewById(R.id.c12);
		categoryButton13 	= (Button) findViewById(R.id.c13);
		categoryButton14 	= (Button) findViewById(R.id.c14);
		categoryButton15 	= (Button) findViewById(R.id.c15);
		categoryButton16 	= (Button) findViewById(R.id.c16);
		categoryButton17 	= (Button) findViewById(R.id.c17);
		categoryButton18 	= (Button) findViewById(R.id.c18);
		categoryButton19 	= (Button) findViewById(R.id.c19);
		categoryButton20 	= (Button) findViewById(R.id.c20);
		categoryButton21 	= (Button) findViewById(R.id.c21);
		categoryButton22 	= (Button) findViewById(R.id.c22);
		categoryButton23 	= (Button) findViewById(R.id.c23);
		categoryButton24 	= (Button) findViewById(R.id.c24);
		categoryButton25 	= (Button) findViewById(R.id.c25);
		categoryButton26 	= (Button) findViewById(R.id.c26);
		categoryButton27 	= (Button) findViewById(R.id.c27);
		categoryButton28 	= (Button) findViewById(R.id.c28);
		categoryButton29 	= (Button) findViewById(R.id.c29);
		categoryButton30 	= (Button) findViewById(R.id.c30);

		categoryButton1.setOnClickListener(this);
		categoryButton2.setOnClickListener(this);
		categoryButton3.setOnClickListener(this);
		categoryButton4.setOnClickListener(this);
		categoryButton5.setOnClickListener(this);
		categoryButton6.setOnClickListener(this);
		categoryButton7.setOnClickListener(this);
		categoryButton8.setOnClickListener(this);
		categoryButton9.setOnClickListener(this);
		categoryButton10.setOnClickListener(this);
		categoryButton11.setOnClickListener(this);
		categoryButton12.setOnClickListener(this);
		categoryButton13.setOnClickListener(this);
		categoryButton14.setOnClickListener(this);
		categoryButton15.setOnClickListener(this);
		categoryButton16.setOnClickListener(this);
		categoryButton17.setOnClickListener(this);
		categoryButton18.setOnClickListener(this);
		categoryButton19.setOnClickListener(this);
		categoryButton20.setOnClickListener(this);
		categoryButton21.setOnClickListener(this);
		categoryButton22.setOnClickListener(this);
		categoryButton23.setOnClickListener(this);
		categoryButton24.setOnClickListener(this);
		categoryButton25.setOnClickListener(this);
		categoryButton26.setOnClickListener(this);
		categoryButton27.setOnClickListener(this);
		categoryButton28.setOnClickListener(this);
		categoryButton29.setOnClickListener(this);
		categoryButton30.setOnClickListener(this);

		// The array needs at least 30 entries. Fewer would throw ArrayIndexOutOfBoundsException in
		// the calls below.
		String[] azkar_title = getResources().getStringArray(R.array.azkar_title);

		// The index is the button number minus one, matching the code onClick assigns. Button c5
		// shows azkar_title[4] and sends code 5, which the list activity turns back into
		// azkar_title[4] for its title.
		categoryButton1.setText(azkar_title[0]);
		categoryButton2.setText(azkar_title[1]);
		categoryButton3.setText(azkar_title[2]);
		categoryButton4.setText(azkar_title[3]);
		categoryButton5.setText(azkar_title[4]);
		categoryButton6.setText(azkar_title[5]);
		categoryButton7.setText(azkar_title[6]);
		categoryButton8.setText(azkar_title[7]);
		categoryButton9.setText(azkar_title[8]);
		categoryButton10.setText(azkar_title[9]);
		categoryButton11.setText(azkar_title[10]);
		categoryButton12.setText(azkar_title[11]);
		categoryButton13.setText(azkar_title[12]);
		categoryButton14.setText(azkar_title[13]);
		categoryButton15.setText(azkar_title[14]);
		categoryButton16.setText(azkar_title[15]);
		categoryButton17.setText(azkar_title[16]);
		categoryButton18.setText(azkar_title[17]);
		categoryButton19.setText(azkar_title[18]);
		categoryButton20.setText(azkar_title[19]);
		categoryButton21.setText(azkar_title[20]);
		categoryButton22.setText(azkar_title[21]);
		categoryButton23.setText(azkar_title[22]);
		categoryButton24.setText(azkar_title[23]);
		categoryButton25.setText(azkar_title[24]);
		categoryButton26.setText(azkar_title[25]);
		categoryButton27.setText(azkar_title[26]);
		categoryButton28.setText(azkar_title[27]);
		categoryButton29.setText(azkar_title[28]);
		categoryButton30.setText(azkar_title[29]);

		final ImageView pageBack	= (ImageView) this.findViewById(R.id.hisn_back);
		// The back image gets its own listener, so onClick below never sees it.
		pageBack.setOnClickListener(new HisnMuslemBackClickListener(this));

	}


	@Override
	public void onClick(View v) {
		int categId = v.getId();

		// An id outside c1 to c30 matches no case. code then keeps its previous value (0 before
		// any tap), and the intent is still sent; the list activity turns 0 into category 1.
		switch(categId){
			case R.id.c1:
				// For example, a tap on c12 reaches the c12 case and sets code to 12.
				code = 1;
				break;
			case R.id.c2:
				code = 2;
				break;
			case R.id.c3:
				code = 3;
				break;
			case R.id.c4:
				code = 4;
				break;
			case R.id.c5:
				code = 5;
				break;
			case R.id.c6:
				code = 6;
				break;
			case R.id.c7:
				code = 7;
				break;
			case R.id.c8:
				code = 8;
				break;
			case R.id.c9:
				code = 9;
				break;
			case R.id.c10:
				code = 10;
				break;
			case R.id.c11:
				code = 11;
				break;
			case R.id.c12:
				code = 12;
				break;
			case R.id.c13:
				code = 13;
				break;
			case R.id.c14:
				code = 14;
				break;
			case R.id.c15:
				code = 15;
				break;
			case R.id.c16:
				code = 16;
				break;
			case R.id.c17:
				code = 17;
				break;
			case R.id.c18:
				code = 18;
				break;
			case R.id.c19:
				code = 19;
				break;
			case R.id.c20:
				code = 20;
				break;
			case R.id.c21:
				code = 21;
				break;
			case R.id.c22:
				code = 22;
				break;
			case R.id.c23:
				code = 23;
				break;
			case R.id.c24:
				code = 24;
				break;
			case R.id.c25:
				code = 25;
				break;
			case R.id.c26:
				code = 26;
				break;
			case R.id.c27:
				code = 27;
				break;
			case R.id.c28:
				code = 28;
				break;
			case R.id.c29:
				code = 29;
				break;
			case R.id.c30:
				code = 30;
				break;
		}
		Intent intent = new Intent(this, HisnMuslemListActivity.class);

		// HisnMuslemListActivity reads this key with getInt.
		intent.putExtra("code",code);

		AppLogger.getInstance().log(" HisnMuslemActivity code  is "+code);

		startActivity(intent);
	}
}
