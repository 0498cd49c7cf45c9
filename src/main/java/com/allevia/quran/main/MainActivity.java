/*
 * Runs the app's home screen. onCreate applies the saved language first, then builds the toolbar
 * and drawer and starts a consent update. When ads may already be requested, it also starts ads
 * setup and a remote settings fetch and activate. After that it loads the launch and exit counters
 * from the default preferences, may show the management dialog, wires the menu buttons, and fills
 * the online card and the date line. The public fields are shared state that the click and ad
 * callback classes receive through this activity. Because `preferences` is only assigned partway
 * through onCreate, every method that reads it must run after onCreate.
 */
package com.allevia.quran.main;

import paths.PathHelper;

import app.callbacks.ActivityClickListener;
import app.callbacks.AdLoadCallback;
import app.callbacks.AdUnitsPrefsMerger;
import app.callbacks.AdsInitTask;
import app.callbacks.CompassClickListener;
import app.callbacks.ConsentFormHandler;
import mainscreen.DetailsClickListener;
import app.callbacks.DismissDialogClickListener;
import app.callbacks.DismissListener;
import app.callbacks.DrawerTabListener;
import app.callbacks.DrawerToggleListener;
import app.callbacks.ExitCancelListener;
import app.callbacks.ExitClickListener;
import app.callbacks.InterstitialCallback;
import app.callbacks.LanguageClickListener;
import app.callbacks.MainMenuClickListener;
import app.callbacks.MessageDialogRunnable;
import app.callbacks.MultiAction;
import app.callbacks.NotificationPermissionListener;
import app.callbacks.PrayerClickListener;
import app.callbacks.ReminderClickListener;
import app.callbacks.ReaderDispatcher;
import app.callbacks.SubhaClickListener;
import app.callbacks.SwitchClickListener;
import app.callbacks.TaskRunnable;

import app.callbacks2.CommonUtils;
import app.delegate.DelegatingHandler;
import consentui.ConsentFailureListener;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.firebase.remoteconfig.IndexedContinuation;
import com.google.firebase.remoteconfig.SettingsCallable;

import com.github.msarhan.ummalqura.calendar.UmmalquraCalendar;

import com.allevia.ghamdi.R;
import com.allevia.quran.App;
import com.allevia.quran.QuranSuraActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import app.util.StringAndLocaleUtils;
import app.util.PrayerAndResourceUtils;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.navigation.NavigationView;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentRequestParameters;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import logging.LogProvider;
import logging.LogTree;

import com.google.firebase.remoteconfig.internal.FetchContinuation;
import com.google.firebase.remoteconfig.internal.FetchStatusStore;
import com.google.firebase.remoteconfig.internal.RemoteConfigFetcher;

import base.SessionHolder;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.ActivityCompat;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import app.ads.ConsentManager;

import org.json.JSONException;

import parcel.ViewBinder;

import androidx.appcompat.app.ActionBar;

import com.google.android.gms.tasks.CompletionListener;
import com.google.android.gms.tasks.PendingResult;

import com.google.android.gms.tasks.Tasks;

import executors.InlineExecutor;

import com.google.firebase.remoteconfig.ActivateContinuation;

public class MainActivity extends SessionHolder {

    /**
     * Toolbar from the layout, attached as the action bar in onCreate.
     */
    public Toolbar toolbar;
    public ActionBar actionBar;
    /**
     * Default shared preferences, assigned in onCreate after the consent and ads setup.
     * handleExitCounter and saveBoolean read it and fail if they are called before that point.
     */
    public SharedPreferences preferences;
    /**
     * The show-ads button, found in onCreate. hideAds hides it, so hideAds needs onCreate to have
     * run.
     */
    public Button showAdsButton;
    /**
     * One dialog reused by every exit prompt in handleExitCounter. It is created on first need,
     * and later prompts only rewrite its texts and listeners.
     */
    public Dialog exitDialog;
    /**
     * The ad unit id that loadInterstitialAd passes to the load call. It starts empty in this
     * class.
     */
    public String adUnitId = "";
    /**
     * Read from the "athkar_counter" preference in onCreate, defaulting to 0.
     */
    public int athkarCounter;
    public static final int DEFAULT_ZERO = 0;
    /**
     * The naskh font loaded from assets in onCreate. It stays null if loading fails, and the
     * prompts then keep their default font.
     */
    public Typeface fontTypeface;
    /**
     * The loaded interstitial, or null. loadInterstitialAd skips loading while it is set, and
     * showInterstitialThen opens the target screen directly while it is null.
     */
    public InterstitialAd interstitialAd;
    /**
     * Screen to open once the interstitial is done. showInterstitialThen sets it before showing
     * the ad and clears it if showing fails.
     */
    public Class pendingActivity = null;
    /**
     * Guards initMobileAds so its body runs at most once for this activity. getAndSet returns the
     * previous value, so only the first caller sees false.
     */
    public final AtomicBoolean adRequested = new AtomicBoolean(false);
    /**
     * 30000 ms, which is 30 seconds.
     */
    public long adTimeoutMillis = 30000;
    /**
     * Set true by loadInterstitialAd before the asynchronous load starts, so a second call during
     * the request returns early.
     */
    public volatile boolean adLoading = false;
    /**
     * Time in milliseconds of the last message shown by showToastThrottled. It starts at 0, so the
     * first call always shows.
     */
    public long lastToastTime = 0;
    /**
     * Ensures the layout TaskRunnable is posted only once per activity instance.
     */
    public boolean layoutInflated = false;
    /**
     * Read from "need_indopack_copy", defaulting to true. While it is true, onCreate tries the
     * page asset copy on each launch.
     */
    public boolean needIndopackCopy = true;
    /**
     * Read from "rate_key". When it is true, handleExitCounter never shows the rate prompt.
     */
    public boolean rateDone = false;
    public boolean oldFilesRenamed = false;
    /**
     * Read from "contact_pressed". When it is true, handleExitCounter never shows the contact
     * prompt.
     */
    public boolean contactPressed = false;
    public long storedTime = 0L;
    /**
     * Launch count. onCreate reads it from "app_opened", adds one and stores it back.
     */
    public int appOpenedCount = 0;
    /**
     * Exit count, persisted as "exit_counter". Its value modulo 4 picks the prompt in
     * handleExitCounter.
     */
    public int exitCounter = 0;
    /**
     * Read from the "congrat_message" preference, defaulting to an empty string.
     */
    public String congratsMessage = "";
    /**
     * The process-wide ConsentManager instance, set in onCreate.
     */
    public ConsentManager consentManager;
    /**
     * The notification-permission sheet from onRequestPermissionsResult. It is kept so that a
     * later grant can dismiss it.
     */
    public BottomSheetDialog bottomSheetDialog;


    /**
     * Opens QuranSuraActivity for an online reciter. The key picks an image name, a server code
     * and a display name. The code is then looked up in the qlist asset to find the web link. If
     * no line matches, or reading fails, "Web_link" is sent as an empty string and the screen
     * still opens.
     */
    public final void openReciter(String reciterName) {
        String recite_code = "";
        String recite_name = "محمد صديق المنشاوي";
        String server = "";
        Intent myIntent = new Intent(this, QuranSuraActivity.class);
        myIntent.putExtra("test", "test");
        // This string extra shares its key with the boolean that the bundle adds later.
        myIntent.putExtra("is_online", "true");

        Bundle b = new Bundle();
        // Every case passes the same base string and the "ImgUrl" key to PathHelper, varying only
        // the image file. Some keys share an image but keep separate server codes: "bantajweed"
        // and "bantartil" both use bna_mjwd.png but send "bna_mjwd" and "bna".
        switch (reciterName) {
            case "menshawy":
                PathHelper.addImageExtra("http://qurananowo.aHR0cHM6Ly9nYWlYtzvalbHNvZnQuY29tL011c2xpbV9wcm8vaWNvbnMvBeyjo.com:9874", "minsh.png", b, "ImgUrl");
                server = "minsh";
                break;
            case "huzaifi":
                PathHelper.addImageExtra("http://qurananowo.aHR0cHM6Ly9nYWlYtzvalbHNvZnQuY29tL011c2xpbV9wcm8vaWNvbnMvBeyjo.com:9874", "hthfi.png", b, "ImgUrl");
                server = "hthfi";
                recite_name = "علي بن عبدالرحمن الحذيفي";
                break;
            case "bantajweed":
                PathHelper.addImageExtra("http://qurananowo.aHR0cHM6Ly9nYWlYtzvalbHNvZnQuY29tL011c2xpbV9wcm8vaWNvbnMvBeyjo.com:9874", "bna_mjwd.png", b, "ImgUrl");
                server = "bna_mjwd";
                recite_name = "محمود علي البنا تجويد";
                break;
            case "bantartil":
                PathHelper.addImageExtra("http://qurananowo.aHR0cHM6Ly9nYWlYtzvalbHNvZnQuY29tL011c2xpbV9wcm8vaWNvbnMvBeyjo.com:9874", "bna_mjwd.png", b, "ImgUrl");
                server = "bna";
                recite_name = "محمود علي البنا ترتيل";
                break;
            case "kattami":
                PathHelper.addImageExtra("http://qurananowo.aHR0cHM6Ly9nYWlYtzvalbHNvZnQuY29tL011c2xpbV9wcm8vaWNvbnMvBeyjo.com:9874", "qtm.png", b, "ImgUrl");
                server = "qtm";
                recite_name = "ناصر القطامي";
                break;
            case "sudais":
                PathHelper.addImageExtra("http://qurananowo.aHR0cHM6Ly9nYWlYtzvalbHNvZnQuY29tL011c2xpbV9wcm8vaWNvbnMvBeyjo.com:9874", "sds.png", b, "ImgUrl");
                server = "sds";
                recite_name = "عبدالرحمن السديس";
                break;
            case "mentajweed":
                PathHelper.addImageExtra("http://qurananowo.aHR0cHM6Ly9nYWlYtzvalbHNvZnQuY29tL011c2xpbV9wcm8vaWNvbnMvBeyjo.com:9874", "minsh_mjwd.png", b, "ImgUrl");
                server = "minsh_mjwd";
                recite_name = "محمد صديق المنشاوي م";
                break;
            case "rashidhamzah":
                PathHelper.addImageExtra("http://qurananowo.aHR0cHM6Ly9nYWlYtzvalbHNvZnQuY29tL011c2xpbV9wcm8vaWNvbnMvBeyjo.com:9874", "soufi_klf.png", b, "ImgUrl");
                server = "soufi_klf";
                recite_name = "عبدالرشيد صوفي خلف عن حمزه";
                break;
            case "khalifa":
                PathHelper.addImageExtra("http://qurananowo.aHR0cHM6Ly9nYWlYtzvalbHNvZnQuY29tL011c2xpbV9wcm8vaWNvbnMvBeyjo.com:9874", "tnjy.png", b, "ImgUrl");
                server = "tnjy";
                recite_name = "خليفة الطنيجي";
                break;
            case "basitwarch":
                PathHelper.addImageExtra("http://qurananowo.aHR0cHM6Ly9nYWlYtzvalbHNvZnQuY29tL011c2xpbV9wcm8vaWNvbnMvBeyjo.com:9874", "basit_warsh.png", b, "ImgUrl");
                server = "basit_warsh";
                recite_name = "عبدالباسط عبدالصمد ورش";
                break;
            case "abdulbasittartil":
                PathHelper.addImageExtra("http://qurananowo.aHR0cHM6Ly9nYWlYtzvalbHNvZnQuY29tL011c2xpbV9wcm8vaWNvbnMvBeyjo.com:9874", "basit.png", b, "ImgUrl");
                server = "basit";
                recite_name = "عبدالباسط عبدالصمد";
                break;
            case "basittajweed":
                PathHelper.addImageExtra("http://qurananowo.aHR0cHM6Ly9nYWlYtzvalbHNvZnQuY29tL011c2xpbV9wcm8vaWNvbnMvBeyjo.com:9874", "basit_mjwd.png", b, "ImgUrl");
                server = "basit_mjwd";
                recite_name = "عبدالباسط عبدالصمد  م";
                break;
            case "zainmohammed":
                PathHelper.addImageExtra("http://qurananowo.aHR0cHM6Ly9nYWlYtzvalbHNvZnQuY29tL011c2xpbV9wcm8vaWNvbnMvBeyjo.com:9874", "alzain.png", b, "ImgUrl");
                server = "alzain";
                recite_name = "الزين محمد أحمد";
                break;
            case "menshawymoallem":
                PathHelper.addImageExtra("http://qurananowo.aHR0cHM6Ly9nYWlYtzvalbHNvZnQuY29tL011c2xpbV9wcm8vaWNvbnMvBeyjo.com:9874", "minsh_mjwd.png", b, "ImgUrl");
                server = "minsh_muallem";
                recite_name = "محمد صديق المنشاوي معلم";
                break;
            case "ghamdi":
                PathHelper.addImageExtra("http://qurananowo.aHR0cHM6Ly9nYWlYtzvalbHNvZnQuY29tL011c2xpbV9wcm8vaWNvbnMvBeyjo.com:9874", "s_gmd.png", b, "ImgUrl");
                server = "s_gmd";
                recite_name = "سعد الغامدي";
                break;
            case "barrak":
                PathHelper.addImageExtra("http://qurananowo.aHR0cHM6Ly9nYWlYtzvalbHNvZnQuY29tL011c2xpbV9wcm8vaWNvbnMvBeyjo.com:9874", "braak.png", b, "ImgUrl");
                server = "braak";
                recite_name = "محمد البراك";
                break;
            case "saud":
                PathHelper.addImageExtra("http://qurananowo.aHR0cHM6Ly9nYWlYtzvalbHNvZnQuY29tL011c2xpbV9wcm8vaWNvbnMvBeyjo.com:9874", "shur.png", b, "ImgUrl");
                server = "shur";
                recite_name = "سعود الشريم";
                break;
            case "maher":
                PathHelper.addImageExtra("http://qurananowo.aHR0cHM6Ly9nYWlYtzvalbHNvZnQuY29tL011c2xpbV9wcm8vaWNvbnMvBeyjo.com:9874", "maher.png", b, "ImgUrl");
                server = "maher";
                recite_name = "ماهر المعيقلي";
                break;
            case "dosary":
                PathHelper.addImageExtra("http://qurananowo.aHR0cHM6Ly9nYWlYtzvalbHNvZnQuY29tL011c2xpbV9wcm8vaWNvbnMvBeyjo.com:9874", "yasser.png", b, "ImgUrl");
                server = "yasser";
                recite_name = "ياسر الدوسري";
                break;
            case "hossary":
                PathHelper.addImageExtra("http://qurananowo.aHR0cHM6Ly9nYWlYtzvalbHNvZnQuY29tL011c2xpbV9wcm8vaWNvbnMvBeyjo.com:9874", "husr.png", b, "ImgUrl");
                server = "husr";
                recite_name = "خليل الحصري";
                break;
            case "ajamy":
                PathHelper.addImageExtra("http://qurananowo.aHR0cHM6Ly9nYWlYtzvalbHNvZnQuY29tL011c2xpbV9wcm8vaWNvbnMvBeyjo.com:9874", "ajm.png", b, "ImgUrl");
                server = "ajm";
                recite_name = "أحمد بن علي العجمي";
                break;
            case "raad":
                PathHelper.addImageExtra("http://qurananowo.aHR0cHM6Ly9nYWlYtzvalbHNvZnQuY29tL011c2xpbV9wcm8vaWNvbnMvBeyjo.com:9874", "kurdi.png", b, "ImgUrl");
                server = "kurdi";
                recite_name = "رعد محمد الكردي";
                break;
            case "rashidsousy":
                PathHelper.addImageExtra("http://qurananowo.aHR0cHM6Ly9nYWlYtzvalbHNvZnQuY29tL011c2xpbV9wcm8vaWNvbnMvBeyjo.com:9874", "soufi.png", b, "ImgUrl");
                server = "soufi";
                recite_name = "عبدالرشيد صوفي السوسي";
                break;
            case "hosarytajweed":
                PathHelper.addImageExtra("http://qurananowo.aHR0cHM6Ly9nYWlYtzvalbHNvZnQuY29tL011c2xpbV9wcm8vaWNvbnMvBeyjo.com:9874", "husr.png", b, "ImgUrl");
                server = "husr_taj";
                recite_name = "محمود خليل الحصري تجويد";
                break;
            case "mosismail":
                PathHelper.addImageExtra("http://qurananowo.aHR0cHM6Ly9nYWlYtzvalbHNvZnQuY29tL011c2xpbV9wcm8vaWNvbnMvBeyjo.com:9874", "mustafa.png", b, "ImgUrl");
                server = "mustafa";
                recite_name = "مصطفى إسماعيل";
                break;
            case "ayoub":
                PathHelper.addImageExtra("http://qurananowo.aHR0cHM6Ly9nYWlYtzvalbHNvZnQuY29tL011c2xpbV9wcm8vaWNvbnMvBeyjo.com:9874", "ayyub.png", b, "ImgUrl");
                server = "ayyub";
                recite_name = "محمد أيوب";
                break;
            case "mashary":
                PathHelper.addImageExtra("http://qurananowo.aHR0cHM6Ly9nYWlYtzvalbHNvZnQuY29tL011c2xpbV9wcm8vaWNvbnMvBeyjo.com:9874", "afs.png", b, "ImgUrl");
                server = "afs";
                recite_name = "مشاري العفاسي";
                break;
            case "abdulrashid":
                PathHelper.addImageExtra("http://qurananowo.aHR0cHM6Ly9nYWlYtzvalbHNvZnQuY29tL011c2xpbV9wcm8vaWNvbnMvBeyjo.com:9874", "soufi_hfs.png", b, "ImgUrl");
                server = "soufi_hfs";
                recite_name = "عبدالرشيد صوفي";
                break;
            case "hazzaa":
                PathHelper.addImageExtra("http://qurananowo.aHR0cHM6Ly9nYWlYtzvalbHNvZnQuY29tL011c2xpbV9wcm8vaWNvbnMvBeyjo.com:9874", "hazza.png", b, "ImgUrl");
                server = "hazza";
                recite_name = "هزاع البلوشي";
                break;
            case "fares":
                PathHelper.addImageExtra("http://qurananowo.aHR0cHM6Ly9nYWlYtzvalbHNvZnQuY29tL011c2xpbV9wcm8vaWNvbnMvBeyjo.com:9874", "frs_a.png", b, "ImgUrl");
                server = "frs_a";
                recite_name = "فارس عباد";
                break;
            case "jibril":
                PathHelper.addImageExtra("http://qurananowo.aHR0cHM6Ly9nYWlYtzvalbHNvZnQuY29tL011c2xpbV9wcm8vaWNvbnMvBeyjo.com:9874", "jbrl.png", b, "ImgUrl");
                server = "jbrl";
                recite_name = "محمد جبريل";
                break;
            case "hwarch":
                PathHelper.addImageExtra("http://qurananowo.aHR0cHM6Ly9nYWlYtzvalbHNvZnQuY29tL011c2xpbV9wcm8vaWNvbnMvBeyjo.com:9874", "husr_warsh.png", b, "ImgUrl");
                server = "husr_warsh";
                recite_name = "محمود خليل الحصري ورش";
                break;
            // An unknown key falls back to the "minsh" server and keeps the initial display name,
            // exactly as the "menshawy" case does.
            default:
                PathHelper.addImageExtra("http://qurananowo.aHR0cHM6Ly9nYWlYtzvalbHNvZnQuY29tL011c2xpbV9wcm8vaWNvbnMvBeyjo.com:9874", "minsh.png", b, "ImgUrl");
                server = "minsh";
                break;
        }

        // qlist/qlist.txt is read as comma-separated lines. The first field is the server code and
        // the fourth field is the link code.
        AssetManager am = getAssets();
        InputStream inputStream = null;
        try {
            inputStream = am.open("qlist/qlist.txt");
            // The buffer is sized from available(), and the whole asset is then read into it in a
            // single call.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            String textang = new String(buffer);
            String qlist = textang.replace("/\n.*$/", "");
            String line = null;
            String[] rows = null;
            BufferedReader br = new BufferedReader(new StringReader(qlist));
            // Every line is scanned, so when several lines share a server code the last one wins.
            // For "saud" the server is "shur", so a line whose first field is "shur" supplies its
            // fourth field.
            while ((line = br.readLine()) != null) {
                rows = line.split(",");
                // A matching line with fewer than four fields throws here. The catch below then
                // ends the scan, keeping whatever code was found before.
                if (rows[0].equals(server))
                    recite_code = rows[3];
            }
        } catch (Exception e) {
            // A failure is only printed. The intent is still sent, with the server, the name and
            // any code found so far.
            e.printStackTrace();
        }
        b.putString("RecitesServer", server);
        b.putString("RecitesName", recite_name);
        b.putString("Web_link", recite_code);
        // putExtras merges the bundle into the intent's extras, so this boolean replaces the
        // "true" string that was stored under the same key when the intent was built.
        b.putBoolean("is_online", true);
        myIntent.putExtras(b);
        startActivity(myIntent);

    }

    /**
     * Counts an exit attempt and persists it with a synchronous commit before choosing what to do.
     * Remainder 2 shows the rate prompt unless rating is done. Remainder 3 shows the share prompt
     * while the count is below 25. Remainder 1 shows the contact prompt unless contact was
     * pressed, and only below 15. Anything else closes the app. For example, counts 1 to 8 give
     * contact, rate, share, exit, contact, rate, share, exit.
     */
    public final void handleExitCounter() {
        exitCounter++;
        SharedPreferences.Editor edit = preferences.edit();
        edit.putInt("exit_counter", exitCounter);
        edit.commit();
        // With rating done, remainder 2 matches none of the later branches and so exits. Count 17
        // has remainder 1 but is not below 15, so it exits too.
        if (exitCounter % 4 == 2 && !rateDone) {
            try {
                // The dialog is built only when null. Its layout, size and background are fixed at
                // that first build.
                if (exitDialog == null) {
                    exitDialog = new Dialog(MainActivity.this);
                    exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    exitDialog.setContentView(R.layout.rate_dialog);
                    exitDialog.setCancelable(true);
                    LinearLayout linearLayout = (LinearLayout) findViewById(R.id.mainactivity);
                    // Sized to 80% of the main layout's width and 40% of its height. A 1080 by
                    // 1920 layout gives a window of 864 by 768.
                    exitDialog.getWindow().setLayout((int) ((int) linearLayout.getWidth() * 0.8), (int) ((int) linearLayout.getHeight() * 0.4));
                    exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                TextView exitMessage = (TextView) exitDialog.getWindow().findViewById(R.id.exit_dialogMessage);
                TextView exitTitle = (TextView) exitDialog.getWindow().findViewById(R.id.exit_dialogTitle);
                exitTitle.setText(getString(R.string.rate));
                exitMessage.setText(getString(R.string.rating));
                Button ok = (Button) exitDialog.getWindow().findViewById(R.id.confirm);
                Button cancel = (Button) exitDialog.getWindow().findViewById(R.id.cancel);
                // Font errors are ignored so the prompt still shows with its default font.
                try {
                    exitTitle.setTypeface(fontTypeface);
                    ok.setTypeface(fontTypeface);
                    cancel.setTypeface(fontTypeface);
                } catch (Exception e) {

                }
                ok.setText(getString(R.string.rate));
                cancel.setText(getString(R.string.exit));
                // MainMenuClickListener picks its action from the code: 7 for the rate button and
                // 8 for the exit button here. The cancel listener gets 2 for this prompt, where
                // share uses 0 and contact uses 1.
                ok.setOnClickListener(new MainMenuClickListener(this, 7));
                cancel.setOnClickListener(new MainMenuClickListener(this, 8));
                exitDialog.setOnCancelListener(new ExitCancelListener(2));
                exitDialog.show();
            } catch (Exception e) {
                // Any failure while building or showing the rate prompt ends the process at once.
                System.exit(0);
            }
        } else if (exitCounter % 4 == 3 && exitCounter < 25) {
            try {
                if (exitDialog == null) {
                    exitDialog = new Dialog(MainActivity.this);
                    exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    exitDialog.setContentView(R.layout.exit_dialog);
                    LinearLayout linearLayout = (LinearLayout) findViewById(R.id.mainactivity);
                    exitDialog.getWindow().setLayout((int) ((int) linearLayout.getWidth() * 0.8), (int) ((int) linearLayout.getHeight() * 0.4));
                    exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                TextView exitMessage = (TextView) exitDialog.getWindow().findViewById(R.id.exit_dialogMessage);
                TextView exitTitle = (TextView) exitDialog.getWindow().findViewById(R.id.exit_dialogTitle);
                exitTitle.setText(getString(R.string.App_Sharing));
                exitMessage.setText(getString(R.string.shaing));
                Button ok = (Button) exitDialog.getWindow().findViewById(R.id.confirm);
                Button cancel = (Button) exitDialog.getWindow().findViewById(R.id.cancel);
                try {
                    exitTitle.setTypeface(fontTypeface);
                    ok.setTypeface(fontTypeface);
                    cancel.setTypeface(fontTypeface);
                } catch (Exception e) {

                }
                ok.setText(getString(R.string.App_Sharing));
                cancel.setText(getString(R.string.exit));
                // Codes 3 and 4 route the share and exit buttons.
                ok.setOnClickListener(new MainMenuClickListener(this, 3));
                cancel.setOnClickListener(new MainMenuClickListener(MainActivity.this, 4));
                exitDialog.setOnCancelListener(new ExitCancelListener(0));
                exitDialog.show();
            } catch (Exception e) {
                // A failure here only finishes the activity, unlike the other two prompts, which
                // end the process.
                finish();
            }

        } else if (exitCounter % 4 == 1 && !contactPressed && exitCounter < 15) {
            try {
                if (exitDialog == null) {
                    exitDialog = new Dialog(MainActivity.this);
                    exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    exitDialog.setContentView(R.layout.exit_dialog);
                    LinearLayout linearLayout = (LinearLayout) findViewById(R.id.mainactivity);
                    exitDialog.getWindow().setLayout((int) ((int) linearLayout.getWidth() * 0.8), (int) ((int) linearLayout.getHeight() * 0.4));
                    exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                TextView exitMessage = (TextView) exitDialog.getWindow().findViewById(R.id.exit_dialogMessage);
                TextView exitTitle = (TextView) exitDialog.getWindow().findViewById(R.id.exit_dialogTitle);
                exitTitle.setText(getString(R.string.contact));
                exitMessage.setText(getString(R.string.contacting));
                Button ok = (Button) exitDialog.getWindow().findViewById(R.id.confirm);
                Button cancel = (Button) exitDialog.getWindow().findViewById(R.id.cancel);
                try {
                    exitTitle.setTypeface(fontTypeface);
                    ok.setTypeface(fontTypeface);
                    cancel.setTypeface(fontTypeface);
                } catch (Exception e) {

                }
                ok.setText(getString(R.string.send_email));
                cancel.setText(getString(R.string.exit));
                // Codes 5 and 6 route the email and exit buttons.
                ok.setOnClickListener(new MainMenuClickListener(this, 5));
                cancel.setOnClickListener(new MainMenuClickListener(this, 6));
                exitDialog.setOnCancelListener(new ExitCancelListener(1));
                exitDialog.show();
            } catch (Exception e) {
                System.exit(0);
            }
        } else {
            // Remainder 0, or any case whose prompt is suppressed, removes the task and then ends
            // the process.
            finishAndRemoveTask();
            System.exit(0);
        }
    }

    /**
     * Builds a plain-text share message from the welcome, share and reciter strings, the app name
     * and the store link for this package. The system chooser is then shown with a title built
     * from the app name and the share label.
     */
    public final void shareApp() {
        Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.WelcomeMsg) + "\n" + getString(R.string.ShareMsg1) + " " + getString(R.string.qary) + "\n" + getString(R.string.app_name) + "\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.app_name) + "\n" + getResources().getString(R.string.txtShare)));
    }

    /**
     * Tries the store app's market URI first. If no activity can handle it, the catch opens the
     * same listing as a web URL.
     */
    public final void rateApp() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store page out of this app's back stack. MULTIPLE_TASK with
        // NEW_DOCUMENT opens it in a separate task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    /**
     * Sets the ad request configuration and starts SDK setup once per activity. Setting the
     * configuration before the init thread starts means it is already in place when setup runs.
     */
    public final void initMobileAds() {
        if (adRequested.getAndSet(true)) return;

        LogProvider.tag("a_testing");
        LogTree.debug(new Object[0]);
        // 0 is the SDK's "false" value for both the child-directed tag and the
        // under-age-of-consent tag.
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTagForChildDirectedTreatment(0)
                        .setTagForUnderAgeOfConsent(0)
                        .build();
        MobileAds.setRequestConfiguration(configuration);
        try {
            // The AdsInitTask work runs on a new thread, so the caller in onCreate does not wait
            // for it.
            Thread initThread = new Thread(new AdsInitTask(this, 0));
            initThread.start();
        } catch (Exception e) {
            LogProvider.tag("a_testing");
            e.getMessage();
            LogTree.debug(new Object[0]);
        }
    }

    /**
     * Starts at most one interstitial load. It returns early when an ad is already held, when a
     * load is in flight, or when there is no network. Otherwise it marks the load as in flight and
     * hands the result to AdLoadCallback, which receives this activity.
     */
    public final void loadInterstitialAd() {
        if (interstitialAd != null) return;
        if (adLoading) return;
        if (!App.isNetworkConnected(this)) return;

        // The flag is set before the asynchronous load call so that any call arriving before the
        // result returns early.
        adLoading = true;

        InterstitialAd.load(this, adUnitId, new AdRequest.Builder().build(), new AdLoadCallback(this));

    }

    /**
     * Drops any held interstitial, so showInterstitialThen then navigates directly, and hides the
     * show-ads button. The button must already have been found in onCreate.
     */
    public final void hideAds() {
        LogProvider.tag("a_testing");
        LogTree.debug(new Object[0]);
        if (interstitialAd != null) {
            interstitialAd = null;
        }
        showAdsButton.setVisibility(View.GONE);

    }

    /**
     * Writes one boolean with apply(), which returns before the disk write finishes.
     * handleExitCounter and onCreate use commit() instead.
     */
    public final void saveBoolean(String key, boolean newValue) {
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean(key, newValue);
        edit.apply();
    }

    /**
     * Shows a message at most once per 2000 ms. Calls at 10000 and then 11500 show only the first,
     * because 1500 is under 2000, while a call at 12000 shows again. The time is updated only when
     * a message is actually posted, and posting through runOnUiThread lets the call come from any
     * thread.
     */
    public final void showToastThrottled(String message) {
        long now = System.currentTimeMillis();
        if (now - lastToastTime < 2000) return;
        lastToastTime = now;
        try {
            this.runOnUiThread(new MessageDialogRunnable(this, message));
        } catch (Exception e) {
        }
    }

    /**
     * Shows the management dialog. Its join button always uses ActivityClickListener. When decline
     * is false, the dialog can be cancelled and its second button, relabelled "initialize later",
     * just dismisses it. When decline is true, it cannot be cancelled and the second button exits,
     * so the user must either join or leave.
     */
    public final void showManagementDialog(boolean decline) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_header_polygon);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        ((Button) dialog.findViewById(R.id.bt_join)).setOnClickListener(new ActivityClickListener(this));
        if (!decline) {
            dialog.setCancelable(true);
            ((Button) dialog.findViewById(R.id.bt_decline)).setText(getString(R.string.initialize_later));
            ((Button) dialog.findViewById(R.id.bt_decline)).setOnClickListener(new DismissDialogClickListener(dialog));

        } else {
            dialog.setCancelable(false);
            ((Button) dialog.findViewById(R.id.bt_decline)).setOnClickListener(new ExitClickListener());
        }
        dialog.show();
    }

    /**
     * Sets up the home screen in a fixed order. The language comes first, then super.onCreate and
     * the layout, then consent and ads, then stored counters, dialogs, buttons, the date line and
     * the one-time asset copy. The back handler is registered last.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The locale is applied before super.onCreate and setContentView so the layout inflates
        // with the chosen language and layout direction.
        String setting_lang = ViewBinder.getLanguage(this);
        Locale locale = new Locale(setting_lang);
        Resources resource = getResources();
        Configuration config = resource.getConfiguration();
        config.locale = locale;
        config.setLayoutDirection(locale);
        resource.updateConfiguration(config, resource.getDisplayMetrics());
        Context c = getApplicationContext();
        // The application context has its own resources, so its configuration is updated too.
        // Strings loaded through it then use the same language.
        if (this != c) {
            Resources resources = c.getResources();
            Configuration newConfig = resources.getConfiguration();
            newConfig.locale = locale;
            StringAndLocaleUtils.applyLocale(newConfig,
                    locale, resources, newConfig);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        DelegatingHandler.setup(this);
        toolbar = findViewById(R.id.toolbar);
        attachToolbar(toolbar);
        actionBar = getBarHelper();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle(getString(R.string.basmalah));
        NavigationView navigationView = findViewById(R.id.nav_view);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        DrawerToggleListener actionBarDrawerToggle =
                new DrawerToggleListener(
                        MainActivity.this,
                        drawer,
                        toolbar
                );
        // The toggle listens to the drawer so that the toolbar's indicator follows the drawer as
        // it opens and closes.
        drawer.setDrawerListener(actionBarDrawerToggle);
        // sync the toggle's indicator with the current state of the start drawer
        actionBarDrawerToggle.syncState();
        navigationView.setNavigationItemSelectedListener(new DrawerTabListener(this, drawer));

        // Used below as the executor for the two IndexedContinuation steps.
        InlineExecutor inlineExecutor = InlineExecutor.INSTANCE;
        CommonUtils.tagTree(LogProvider.tag("a_testing"), new Object[0], "a_testing");
        Objects.toString(MobileAds.getVersion());
        LogTree.debug(new Object[0]);
        Context appContext = getApplicationContext();
        // The consent manager is a process-wide singleton, created lazily from the application
        // context so the shared instance does not hold this activity.
        if (ConsentManager.instance == null) {
            ConsentManager.instance = new ConsentManager(appContext);
        }
        ConsentManager manager = ConsentManager.instance;
        consentManager = manager;
        ConsentFormHandler consentFormHandler =
                new ConsentFormHandler(this);
        new ConsentDebugSettings.Builder(this)
                .setDebugGeography(1)
                .addTestDeviceHashedId("CC997AD323C68C8EC2B21FE051047A6A")
                .addTestDeviceHashedId("B4C5B75FC19DA492A4DF8328C48BE5CE")
                .addTestDeviceHashedId("6FB767239B3398187E7AF99ACE7E0D9D")
                .addTestDeviceHashedId("FDF479991D9493621A677992F14EA853")
                .addTestDeviceHashedId("50FF268EB76B1805B8AE6329FB82239B")
                .build();
        ConsentRequestParameters parameters = new ConsentRequestParameters.Builder().build();
        // The consent update is asynchronous. ReaderDispatcher with code 17 handles success and
        // ConsentFailureListener with code 22 handles failure, and both get the form handler.
        ReaderDispatcher consentSuccess = new ReaderDispatcher(this, 17, consentFormHandler);
        ConsentFailureListener consentFailure = new ConsentFailureListener(22, consentFormHandler);
        manager.consentInformation.requestConsentInfoUpdate(this, parameters, consentSuccess, consentFailure);
        // Read right after the update is started, so it reflects the consent status already stored
        // from earlier sessions rather than the update that has just begun.
        boolean canRequestAds =
                consentManager.consentInformation.canRequestAds();
        getApplicationContext();
        // Analytics consent follows the same flag as ad requests.
        PrayerAndResourceUtils.setAnalyticsConsent(canRequestAds);
        // On a device with no stored consent this is false, so neither ads setup nor the remote
        // settings fetch starts from this point.
        if (canRequestAds) {
            LogProvider.tag("a_testing");
            LogTree.debug(new Object[0]);
            initMobileAds();

            // remote settings: apply fetch settings, set the "ad_units" default, then fetch and activate
            AdUnitsPrefsMerger adUnitsMerger = new AdUnitsPrefsMerger(this);
            FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
            int[] backoffDurations = RemoteConfigFetcher.BACKOFF_DURATIONS;
            // 21600 seconds is 6 hours between fetches. The settings are applied through
            // SettingsCallable on the config's own executor.
            settingsBuilder.setMinimumFetchIntervalInSeconds(21600L);
            FirebaseRemoteConfigSettings settings = settingsBuilder.build();
            FirebaseRemoteConfig remoteSettings = adUnitsMerger.config;
            SettingsCallable settingsCallable = new SettingsCallable(remoteSettings, 1, settings);
            Executor settingsExecutor = remoteSettings.executor;
            Tasks.call(settingsExecutor, settingsCallable);
            // A single default: "ad_units" maps to "{}", an empty JSON object. Byte-array values
            // become strings and anything else uses toString().
            Map<String, Object> defaults = Collections.singletonMap("ad_units", "{}");
            HashMap<String, String> stringDefaults = new HashMap<>();
            for (Map.Entry<String, Object> entry : defaults.entrySet()) {
                Object value = entry.getValue();
                if (value instanceof byte[]) {
                    stringDefaults.put(entry.getKey(), new String((byte[]) value));
                    continue;
                }
                stringDefaults.put(entry.getKey(), value.toString());
            }
            // If building the defaults container throws a JSONException, the break skips storing
            // the defaults, and the fetch below still runs.
            setDefaults:
            {
                ConfigContainer defaultsContainer;
                try {
                    ConfigContainer.Builder containerBuilder = ConfigContainer.newBuilder();
                    containerBuilder.replaceConfigsWith(stringDefaults);
                    defaultsContainer = containerBuilder.build();
                } catch (JSONException e) {
                    Tasks.forResult(null);
                    break setDefaults;
                }
                // Stores the defaults and then runs IndexedContinuation with code 13 on the inline
                // executor.
                remoteSettings.defaultsClient.put(defaultsContainer).onSuccessTask(inlineExecutor, new IndexedContinuation(13));
            }
            ConsentFormHandler fetchHandler = new ConsentFormHandler(this);
            RemoteConfigFetcher fetcher = remoteSettings.fetcher;
            FetchStatusStore statusStore = fetcher.statusStore;
            long defaultInterval = RemoteConfigFetcher.DEFAULT_FETCH_INTERVAL;
            // Uses the minimum fetch interval saved in the fetch status preferences, or the
            // fetcher's default when none is saved.
            long minimumInterval = statusStore.prefs.getLong("minimum_fetch_interval_in_seconds", defaultInterval);
            HashMap<String, String> headers = new HashMap<>(fetcher.customHeaders);
            headers.put("X-Firebase-RC-Fetch-Type", "BASE/1");
            PendingResult fetched = fetcher.fetchedCache.get();
            FetchContinuation fetchContinuation = new FetchContinuation(fetcher, minimumInterval, headers);
            // The chain runs from the cached fetched config to the fetch, then IndexedContinuation
            // with code 14, then activation on the settings executor. Each onSuccessTask step runs
            // only if the step before it succeeded.
            PendingResult activated = fetched.continueWithTask(fetcher.executor, fetchContinuation)
                    .onSuccessTask(inlineExecutor, new IndexedContinuation(14))
                    .onSuccessTask(settingsExecutor, new ActivateContinuation(remoteSettings));
            ReaderDispatcher completion = new ReaderDispatcher(adUnitsMerger, 0, fetchHandler);
            Executor mainExecutor = TaskExecutors.MAIN_THREAD;
            // The completion, ReaderDispatcher with code 0 over the ad-units merger, runs on the
            // main-thread executor.
            CompletionListener completionListener = new CompletionListener(mainExecutor, completion);
            activated.listeners.add(completionListener);
            activated.flush();
        }
        // Every preference read below, and in handleExitCounter and saveBoolean, depends on this
        // assignment.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // POST_NOTIFICATIONS is a runtime permission only from API 33. Request code 125 is matched
        // in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                String[] permission = {Manifest.permission.POST_NOTIFICATIONS};
                ActivityCompat.requestPermissions(this, permission, 125);
            }

        }
        oldFilesRenamed = preferences.getBoolean("old_quran_files_renamed", false);
        rateDone = preferences.getBoolean("rate_key", false);
        contactPressed = preferences.getBoolean("contact_pressed", false);
        needIndopackCopy = preferences.getBoolean("need_indopack_copy", true);
        // A missing value defaults to 1 and is then incremented, so the first launch stores 2.
        // That is why the copy step treats 2 as the first launch.
        appOpenedCount = preferences.getInt("app_opened", 1);
        exitCounter = preferences.getInt("exit_counter", 0);
        appOpenedCount++;
        // A count that reaches 1000 wraps to 3. The value 2 is therefore seen only on the very
        // first launch, and 3 is still a multiple of 3.
        if (appOpenedCount == 1000) {
            appOpenedCount = 3;
        }
        // Committed synchronously so the new count is stored before the rest of setup runs.
        SharedPreferences.Editor edit = preferences.edit();
        edit.putInt("app_opened", appOpenedCount);
        edit.commit();
        athkarCounter = preferences.getInt("athkar_counter", 0);
        congratsMessage = preferences.getString("congrat_message", "");
        int turnover;
        // Management level 1 shows the cancellable dialog on launches whose count is a multiple of
        // 3, such as 3, 6 and 9. Level 2 shows it on every launch, and level 3 shows the
        // non-cancellable version on every launch. Any other value shows nothing.
        turnover = PreferenceManager.getDefaultSharedPreferences(this).getInt("Management_Level", 0);
        switch (turnover) {
            case 1:
                if (appOpenedCount % 3 == 0)
                    showManagementDialog(false);
                break;
            case 2:
                showManagementDialog(false);
                break;
            case 3:
                showManagementDialog(true);
                break;
        }
        try {
            // The flag makes the TaskRunnable post happen only once for this activity, even if
            // this block is reached again.
            if (!layoutInflated) {
                layoutInflated = true;
                LinearLayout linearLayout = (LinearLayout) findViewById(R.id.mainactivity);
                runOnUiThread(new TaskRunnable(this, 0, linearLayout));
            }
        } catch (Exception e) {

        }
        Button lireQuran = (Button) findViewById(R.id.lireQuran);
        Button werd = (Button) findViewById(R.id.werd);
        Button hadit_today = (Button) findViewById(R.id.hadit_today);
        Button hisn = (Button) findViewById(R.id.hisn);
        Button hisn_english = (Button) findViewById(R.id.hisn_english);
        Button all_reciters = (Button) findViewById(R.id.all_reciters);
        showAdsButton = (Button) findViewById(R.id.show_ads);
        Button qibladirec = (Button) findViewById(R.id.qibladirec);
        Button sebhah = (Button) findViewById(R.id.sebhah);
        Button prayerbtn = (Button) findViewById(R.id.prayerbtn);
        Button adkartil = (Button) findViewById(R.id.adkartil);
        RelativeLayout offline = (RelativeLayout) findViewById(R.id.relative_offline);
        RelativeLayout online = (RelativeLayout) findViewById(R.id.relative_online);
        TextView main_date = (TextView) findViewById(R.id.main_date);
        ImageButton main_language = (ImageButton) findViewById(R.id.main_language);
        main_language.setOnClickListener(new LanguageClickListener(this));
        try {
            // If the font asset fails to load, fontTypeface stays null and the prompts keep their
            // default font.
            fontTypeface = Typeface.createFromAsset(getAssets(), "fonts/naskh.ttf");
        } catch (Exception e) {

        }
        CardView card_online = (CardView) findViewById(R.id.card_online);
        String packageName = getApplicationContext().getPackageName();
        // reciter key: the last segment of the package name
        String myReciter = packageName.substring(packageName.lastIndexOf('.') + 1);
        // Example: "com.allevia.ghamdi" gives "ghamdi". A name without a dot is taken whole; an
        // unknown key takes the default. The same key is handed to the online card's click
        // listener.
        switch (myReciter) {
            case "huzaifi":
                card_online.setCardBackgroundColor(Color.rgb(33, 26, 63));
                break;
            case "kattami":
                card_online.setCardBackgroundColor(Color.rgb(130, 208, 210));
                break;
            case "mentajweed":
                card_online.setCardBackgroundColor(Color.rgb(47, 79, 79));
                break;
            case "abdulbasittartil":
                card_online.setCardBackgroundColor(Color.rgb(112, 128, 144));
                break;
            case "menshawymoallem":
                card_online.setCardBackgroundColor(Color.rgb(178, 34, 34));
                break;
            case "saud":
                card_online.setCardBackgroundColor(Color.rgb(101, 102, 152));
                break;
            case "maher":
                card_online.setCardBackgroundColor(Color.rgb(112, 128, 144));
                break;
            case "dosary":
                card_online.setCardBackgroundColor(Color.rgb(50, 50, 50));
                break;
            case "hossary":
                card_online.setCardBackgroundColor(Color.rgb(101, 102, 152));
                break;
            case "ajamy":
                card_online.setCardBackgroundColor(Color.rgb(218, 165, 32));
                break;
            case "mashary":
                card_online.setCardBackgroundColor(Color.rgb(33, 26, 63));
                break;
            case "abdulrashid":
                card_online.setCardBackgroundColor(Color.rgb(0, 100, 0));
                break;
            case "fares":
                card_online.setCardBackgroundColor(Color.rgb(85, 107, 47));
                break;
            case "hwarch":
                card_online.setCardBackgroundColor(Color.rgb(105, 105, 105));
                break;
            case "rashidkesaey":
                // This key hides the online card instead of colouring it.
                card_online.setVisibility(View.GONE);
                break;
            default:
                card_online.setCardBackgroundColor(Color.rgb(105, 105, 105));
                break;
        }
        String myDate;
        Calendar calendar = Calendar.getInstance();
        int day_of_month_g = calendar.get(Calendar.DAY_OF_MONTH);
        String month_g = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.ENGLISH);
        int year_g = calendar.get(Calendar.YEAR);

        // The day adjustment is added to today's Umm al-Qura date. An adjustment of -1 shows the
        // Hijri day one earlier than the calendar computes.
        int adjustment = ViewBinder.getHijriAdjustment(MainActivity.this);
        UmmalquraCalendar hijrahCalendar = new UmmalquraCalendar();
        hijrahCalendar.add(Calendar.DATE, adjustment);
        // Arabic names are used when the default language code is "ar". The Gregorian month is
        // always English.
        if (Locale.getDefault().getLanguage().equals("ar")) {
            try {
                // The format is weekday, Hijri day, Hijri month and Hijri year on the first line,
                // then Gregorian day, English month and year on the second.
                myDate = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, new Locale("ar")) + " " + hijrahCalendar.get(Calendar.DAY_OF_MONTH) + " " + hijrahCalendar.getDisplayName(Calendar.MONTH, Calendar.LONG, new Locale("ar")) + " " + hijrahCalendar.get(Calendar.YEAR) + "\n" + day_of_month_g + " " + month_g + " " + year_g;
            } catch (Exception e) {
                myDate = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.ENGLISH) + " " + hijrahCalendar.get(Calendar.DAY_OF_MONTH) + " " + hijrahCalendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.ENGLISH) + " " + hijrahCalendar.get(Calendar.YEAR) + "\n" + day_of_month_g + " " + month_g + " " + year_g;
            }
        } else
            myDate = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.ENGLISH) + " " + hijrahCalendar.get(Calendar.DAY_OF_MONTH) + " " + hijrahCalendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.ENGLISH) + " " + hijrahCalendar.get(Calendar.YEAR) + "\n" + day_of_month_g + " " + month_g + " " + year_g;

        main_date.setText(myDate);
        // The menu buttons share MainMenuClickListener and are told apart by code: 9 offline, 10
        // all reciters, 11 read, 12 werd, 13 hadith, 0 and 1 for the two hisn buttons, and 2 for
        // show ads.
        offline.setOnClickListener(new MainMenuClickListener(this, 9));
        online.setOnClickListener(new SwitchClickListener(this, 0, myReciter));
        all_reciters.setOnClickListener(new MainMenuClickListener(this, 10));
        lireQuran.setOnClickListener(new MainMenuClickListener(this, 11));
        werd.setOnClickListener(new MainMenuClickListener(this, 12));
        hadit_today.setOnClickListener(new MainMenuClickListener(this, 13));
        hisn.setOnClickListener(new MainMenuClickListener(this, 0));
        hisn_english.setOnClickListener(new MainMenuClickListener(this, 1));
        qibladirec.setOnClickListener(new CompassClickListener(this));
        sebhah.setOnClickListener(new SubhaClickListener(this));
        prayerbtn.setOnClickListener(new PrayerClickListener(this));
        adkartil.setOnClickListener(new ReminderClickListener(this));
        showAdsButton.setOnClickListener(new MainMenuClickListener(this, 2));

        // A one-time replacement of page307.png in the recitation folder. On the first launch the
        // flag is simply cleared. Later launches copy the asset over the file only if the file
        // exists, and clear the flag when it is absent. A null folder or an IOException leaves the
        // flag set, so the step is retried on the next launch.
        if (needIndopackCopy) {
            if (appOpenedCount == 2) {
                saveBoolean("need_indopack_copy", false);
            } else {
                String recitationPath = getRecitationDirectory(this);
                if (recitationPath != null) {
                    File maFile = new File(recitationPath.concat("/images/quran_pages_7/page307.png"));
                    if (maFile.exists()) {
                        AssetManager assetManager = getAssets();
                        try (InputStream is = assetManager.open("page307.png");
                             OutputStream os = new FileOutputStream(recitationPath.concat("/images/quran_pages_7/page307.png"))) {
                            // The copy goes through a 1024-byte buffer until read returns -1. The
                            // try-with-resources closes both streams even if the explicit close
                            // calls are not reached.
                            byte[] buffer = new byte[1024];
                            int len;
                            while ((len = is.read(buffer)) != -1) {
                                os.write(buffer, 0, len);
                            }
                            saveBoolean("need_indopack_copy", false);
                            is.close();
                            os.flush();
                            os.close();
                        } catch (IOException e) {

                        }
                    } else {
                        saveBoolean("need_indopack_copy", false);
                    }
                }
            }
        }


        // Back presses go to MultiAction with code 0. The callback is tied to this activity's
        // lifecycle.
        getBackDispatcher().addCallback(this, new MultiAction(this, 0));

    }

    /**
     * Returns today's date as a yyyymmdd integer, year times 10000 plus month times 100 plus day.
     * Month 3 and day 7 add 307 to year times 10000, so two keys are equal only on the same
     * calendar day.
     */
    public static int todayDateKey() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;   // Calendar.MONTH is 0-based
        int day = c.get(Calendar.DAY_OF_MONTH);
        return year * 10000 + month * 100 + day;
    }

    /**
     * Opens a screen, showing the held interstitial first unless the stored day key in the
     * "ad_gate" preferences equals today's key. The default of 0 never matches a real key. With no
     * ad held, it navigates directly. Otherwise the target is stored in pendingActivity for
     * InterstitialCallback, which gets the activity.
     */
    public static void showInterstitialThen(final MainActivity activity, Class<?> targetActivity) {

        String AD_GATE_PREFS = "ad_gate";
        String PREF_LAST_INTER_DAY = "last_inter_show_day";
        SharedPreferences prefs =
                activity.getSharedPreferences(AD_GATE_PREFS, Context.MODE_PRIVATE);

        int lastShownDay =
                prefs.getInt(PREF_LAST_INTER_DAY, 0);

        if (lastShownDay == todayDateKey()) {
            activity.startActivity(new Intent(activity, targetActivity));
            return;
        }
        InterstitialAd adToShow = activity.interstitialAd;

        if (adToShow == null) {
            activity.startActivity(new Intent(activity, targetActivity));
            return;
        }

        activity.pendingActivity = targetActivity;

        adToShow.setFullScreenContentCallback(new InterstitialCallback(activity, 0));

        // If showing throws, the ad is dropped and the stored target is opened directly, unless
        // the activity is finishing, so the user still reaches the screen.
        try {
            activity.interstitialAd.show(activity);
        } catch (Exception e) {
            activity.interstitialAd = null;
            if (activity.pendingActivity != null && !activity.isFinishing()) {
                activity.startActivity(new Intent(activity, activity.pendingActivity));
            }
            activity.pendingActivity = null;
        }
    }

    /**
     * Returns the folder used for recitation files. On API 30 and higher this is the app's
     * external files folder with a trailing slash, never null. Below API 30 it is a saved or
     * default storage root plus a fixed reading subfolder, or null when storage is unusable, so
     * callers must check for null.
     */
    public final String getRecitationDirectory(Context con) {
        String mHml = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

            try {
                // getExternalFilesDir can return null, and toString then throws. The catch then
                // builds the path from the application context instead.
                String potentialPath = con.getExternalFilesDir(null).toString() + "/";
                mHml = potentialPath;
            } catch (Exception e) {
                String potentialPath = getApplicationContext().getExternalFilesDir("") + "/";
                mHml = potentialPath;
            }
        } else {
            String prefFileName = "com.allevia.quran.per_installation";
            SharedPreferences prefs = getSharedPreferences(prefFileName, Context.MODE_PRIVATE);

            // The "appLocation" value from the per-installation preferences, defaulting to the
            // external storage root.
            String potentialPath = prefs.getString(
                    "appLocation",
                    Environment.getExternalStorageDirectory().getAbsolutePath()
            );
            String sdState = Environment.getExternalStorageState();
            // The path is rejected only when storage is not mounted and one more condition holds.
            // That condition is a null path, a path equal to the storage root, or a path
            // containing the fixed package string while no app external folder exists.
            if (!sdState.equals(Environment.MEDIA_MOUNTED) &&
                    (potentialPath == null || potentialPath.equals(
                            Environment.getExternalStorageDirectory().getAbsolutePath())
                            || (potentialPath.contains("com.allevia.ghamdi")
                            && con.getExternalFilesDir(null) == null)
                    )
            ) {
                potentialPath = null;
            }
            if (potentialPath != null) {
                String separator = File.separator;
                // A separator is added only when missing, so "/storage/emulated/0" becomes
                // "/storage/emulated/0/" before the subfolder is appended.
                if (!potentialPath.endsWith(separator)) {
                    potentialPath = PathHelper.join(potentialPath, separator);
                }
                String res = PathHelper.join(potentialPath, "Muslim_Pro/quran_reading/");
                mHml = res;
            }
        }
        return mHml;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode,
                                                 String[] permissions,
                                                 int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 125 is the code used for the notification request in onCreate. An empty result array, as
        // when the request is interrupted, does nothing.
        if (requestCode == 125) {
            if (grantResults.length > 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission granted
                    if (bottomSheetDialog != null)
                        bottomSheetDialog.dismiss();
                } else {
                    // Permission denied
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS) &&
                            (NotificationManagerCompat.from(this).areNotificationsEnabled() || appOpenedCount <= 3)) {
                        // When the system still offers a rationale and either notifications are
                        // enabled or the app has been opened at most 3 times, no sheet is shown.
                        return;
                    }
                    // Any expanded bottom sheet in the layout is collapsed before the dialog sheet
                    // opens on top of it.
                    BottomSheetBehavior<View> bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.bottom_sheet));
                    if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    }
                    View view1 = getLayoutInflater().inflate(R.layout.sheet_basic, null);
                    view1.findViewById(R.id.bt_close).setOnClickListener(new NotificationPermissionListener(this));
                    view1.findViewById(R.id.bt_details).setOnClickListener(new DetailsClickListener(this));
                    // The dialog reads edge-to-edge from the theme attribute itself; it is off when
                    // the theme doesn't set it.
                    // Kept in the field so a later grant can dismiss it.
                    bottomSheetDialog = new BottomSheetDialog(this, 0);
                    // The close button goes to NotificationPermissionListener and the details
                    // button to DetailsClickListener, both holding this activity.
                    bottomSheetDialog.setContentView(view1);
                    bottomSheetDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    bottomSheetDialog.show();
                    // The dismiss listener gets code 0 and this activity. It is set after show()
                    // and still applies to later dismissals.
                    bottomSheetDialog.setOnDismissListener(new DismissListener(0, this));
                }
            }
        }
    }

}
