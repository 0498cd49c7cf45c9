/*
 * Shows a screen for writing a message. It first switches resources to the saved app language and
 * fixes the orientation. It then inflates a text area with a send button and a back image, and at
 * once shows a confirm dialog about the FAQ. Both clicks go to EmailSendListener, with codes 0 and
 * 1, and the dialog's OK goes to DialogClickListener with code 2.
 */
package com.allevia.quran;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import app.prayer.DialogClickListener;

import androidx.appcompat.app.AlertDialog;

import com.allevia.ghamdi.R;
import app.util.StringAndLocaleUtils;


import app.callbacks2.EmailSendListener;

import parcel.ViewBinder;

import java.util.Locale;

public class Email extends Activity {

	public static final int DEFAULT_FLAG = 0;
	public long lastClickTime = 0L;
	public String subject;
	public String body;
	public String recipient;
	public EditText editText;
	public Intent intent;
	
	/**
	 * Upper-cases only the first char: "hello" gives "Hello", "1abc" comes back unchanged because
	 * toUpperCase leaves digits alone, and "Hello" is returned as the same object. An empty string
	 * gives "", and null throws NullPointerException because length() is called first.
	 */
	public static String capitalize(String str) {
        if(str.length() == 0) {
            return "";
        }
        char first = str.charAt(0);
        if(Character.isUpperCase(first)) {
            return str;
        } else {
            return Character.toUpperCase(first) + str.substring(1);
        }
    }
	
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        String languageCode = ViewBinder.getLanguage(this);
        
        // The locale goes into the configuration before super.onCreate and setContentView, so the
        // inflated layout and getString use the chosen language; setLayoutDirection mirrors the
        // layout for right-to-left languages.
        Locale locale = new Locale(languageCode); 
        Resources resources = getResources(); 
        Configuration configuration = resources.getConfiguration(); 
        configuration.locale = locale; 
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration,resources.getDisplayMetrics());
        Context context = getApplicationContext();
        // The application context holds its own Resources, so it is updated too; strings loaded
        // through it then match the activity.
        if (this != context) {
            Resources resources1 = context.getResources(); 
            Configuration configuration1 = resources1.getConfiguration(); 
            configuration1.locale = locale; 
            StringAndLocaleUtils.applyLocale(configuration1, locale, resources1, configuration1);
        }
        
    	super.onCreate(savedInstanceState);
    	
    	try {
            // Only on API 26 is the orientation left unspecified; everywhere else it is locked to
            // portrait. Any exception from the request is swallowed, so the screen still opens.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (Exception e) { /* ignore */ }
    	

    	setContentView(R.layout.activity_form_text_area);
    	
    	editText = (EditText) findViewById(R.id.editText3);
    	
    	final Button submitBTN = (Button) findViewById(R.id.button);
    	submitBTN.setOnClickListener(new EmailSendListener(this,0));
    	
    	final ImageView img = (ImageView) findViewById(R.id.contactUsEmail_back);
    	img.setOnClickListener(new EmailSendListener(this,1));

    	AlertDialog.Builder builderSingle_4 = new AlertDialog.Builder(Email.this);
    	String str =  getString(R.string.check_faq) ;
        builderSingle_4.setTitle(str);
        builderSingle_4.setMessage(R.string.check_faq_description );
        builderSingle_4.setPositiveButton(R.string.Ok,new DialogClickListener(2,this) ) ;
        
        builderSingle_4.setNegativeButton(R.string.txtNo,null);
        // Not cancelable, so back or an outside tap cannot dismiss it. The user must press OK,
        // which hands off to DialogClickListener with code 2, or No, whose null listener just
        // closes the dialog.
        builderSingle_4.setCancelable(false);
        builderSingle_4.show();
    }

    
}
