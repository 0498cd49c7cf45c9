/*
 * Shows the download screen. It applies the saved language, inflates the layout with its download
 * views hidden, and starts a startup task on a single-thread worker. setMessenger builds a
 * DownloadClient from a Messenger. Status codes that arrive through onStatusChanged drive the
 * status text, which of three separator rows is visible, the isDone and dialogShown flags, a
 * switch to Activity_offline, and a one-time confirmation dialog. Download-state callbacks are
 * moved onto the UI thread and cleanup commands go to a second single-thread executor. onDestroy
 * stops both executors and clears the client and adController references.
 */
package com.solravia.data.google;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.allevia.ghamdi.R;
import com.allevia.quran.Activity_offline;
import com.google.android.gms.internal.ads.o42;
import app.util.StringAndLocaleUtils;

import app.callbacks.ExitCancelListener;
import app.callbacks.TaskRunnable;
import app.playback.DismissDialogClickListener;
import app.playback.MarketClickListener;
import app.playback.StartupRunnable;
import playback.StateRunnable;

import logging.LogProvider;

import download.ConsentResultHandler;
import download.ConsentCallback;
import download.DownloadClient;
import storage.FileUtil;

import compat.CompatHelper;

import base.SessionHolder;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import parcel.ViewBinder;

import commands.DownloadCommand;

public class DownloadActivity extends SessionHolder implements ConsentResultHandler {

    public static final int DEFAULT_STATUS = 0;

    /**
     * Volatile so that a client published by setMessenger is seen whole by any thread that reads
     * it. It is null before the first Messenger arrives and again after onDestroy.
     */
    public volatile DownloadClient downloadClient;
    public o42 adController;

    public LinearLayout separatorLayout, alternateSeparatorLayout, linkSeparatorLayout;
    public TextView statusText, tasbeehText;
    public TextView progressText, totalText, versionText;
    public ProgressBar progressBar;

    /**
     * Last status code applied by onStatusChanged. It starts at 0, so a first code of 0 changes no
     * text.
     */
    public int status;

    public final int timeoutMs = 1000;

    /**
     * isDone is set by the branches for codes 5, 8, 9, 2, 19 and 15 and above, and cleared by code
     * 4. dialogShown keeps the confirmation dialog to one showing until code 5, or a code of 15
     * and above other than 19, clears it.
     */
    public boolean isDone = false;
    public boolean dialogShown = false;

    /**
     * Worker runs the startup task, and cleanup runs commands sent to the client. Each executor is
     * single-threaded, so its tasks run one at a time in submission order.
     */
    public final ExecutorService workerExecutor = Executors.newSingleThreadExecutor();
    public final ExecutorService cleanupExecutor = Executors.newSingleThreadExecutor();

    /**
     * elapsedRealtime of the last relaunch attempt, used to space relaunches at least 10 seconds
     * apart. It is 0 until the first attempt.
     */
    public long lastLaunchTime = 0;

    //---------------------------
    // Static Utility: Recursive delete
    //---------------------------
    public static boolean deleteRecursively(File file) {
        // Deletes depth-first, children before their directory, since File.delete fails on a
        // non-empty directory. Returns false for null, for a path that is neither file nor
        // directory (such as one that does not exist), or at the first child that fails, which
        // leaves later siblings in place. Example: a directory holding files a and b deletes a,
        // then b, then itself, and returns true.
        if (file == null) return false;

        if (file.isDirectory()) {
            // list() returns null on an I/O error. The children are then skipped, and the
            // directory delete below decides the result.
            String[] children = file.list();
            if (children != null) {
                for (String child : children) {
                    if (!deleteRecursively(new File(file, child))) {
                        return false;
                    }
                }
            }
            return file.delete();
        }

        if (file.isFile()) {
            return file.delete();
        }

        return false;
    }

    //---------------------------
    // UI Helpers
    //---------------------------
    public final void restartActivity() {
        try {
            // The intent is copied before finish() so that the new instance gets the same action
            // and extras.
            Intent intent = new Intent(getIntent());
            finish();
            startActivity(intent);
        } catch (Throwable err) {
            LogProvider.tag("dl").log();
        }
    }

    /**
     * versionText is null-checked because its lookup in onCreate may have found nothing.
     */
    public final void setDownloadViewsVisible(boolean visible) {
        if (!visible) {
            progressBar.setVisibility(View.GONE);
            statusText.setVisibility(View.GONE);
            progressText.setVisibility(View.GONE);
            totalText.setVisibility(View.GONE);
            if (versionText != null) {
                versionText.setVisibility(View.GONE);
            }
        } else {
            progressBar.setVisibility(View.VISIBLE);
            statusText.setVisibility(View.VISIBLE);
            progressText.setVisibility(View.VISIBLE);
            totalText.setVisibility(View.VISIBLE);
            if (versionText != null) {
                versionText.setVisibility(View.GONE);
            }
        }
    }

    //---------------------------
    // Lifecycle
    //---------------------------
    @Override
    public final void setMessenger(Messenger messenger) {
        try {
            // The client is fully set up in a local before it is published to the volatile field,
            // so no reader sees it without its messenger.
            DownloadClient tmp = new DownloadClient();
            tmp.messenger = messenger;
            downloadClient = tmp;

            // Binds only when adController already exists, passing its f field as a Messenger.
            if (adController != null) {
                downloadClient.bind((Messenger) adController.f);
            }
        } catch (Throwable err) {
            LogProvider.tag("dl").log();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        try {
            // The requested orientation is left unspecified only on API 26; every other level
            // locks portrait. Any failure here is ignored.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (Exception ignore) {
        }

        // The locale is applied to the activity's resources before super.onCreate and
        // setContentView, so the inflated layout uses that language's strings and layout
        // direction.
        String lang = ViewBinder.getLanguageCode(this);
        Locale localeLang = new Locale(lang);

        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = localeLang;
        configuration.setLayoutDirection(localeLang);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        // Application context config
        Context appContext = this.getApplicationContext();
        // When the application context is a different object from the activity, its resources get
        // the same locale, so strings loaded through it match.
        if (this != appContext) {
            Resources appResources = appContext.getResources();
            Configuration appConfig = appResources.getConfiguration();
            appConfig.locale = localeLang;
            StringAndLocaleUtils.applyLocale(appConfig, localeLang, appResources, appConfig);
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);

        ImageView dlButton = findViewById(R.id.image_v);

        try {
            // versionText is assigned before the package lookup, so it stays null only if the view
            // is missing. A lookup failure leaves the title text unchanged.
            versionText = findViewById(R.id.help_version_title);
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionText.setText(" V" + info.versionName);
        } catch (Exception ignore) {
        }

        // Init UI
        progressBar = findViewById(R.id.progressBar);
        statusText = findViewById(R.id.statusText);

        separatorLayout = findViewById(R.id.download_linear_separator);
        alternateSeparatorLayout = findViewById(R.id.download_linear_separator_gsoft);
        linkSeparatorLayout = findViewById(R.id.download_linear_separator_gsoft_link);

        tasbeehText = findViewById(R.id.tasbeeh);
        progressText = findViewById(R.id.progress);
        totalText = findViewById(R.id.total);

        // The status text uses variant 0 of MarketClickListener. The tasbeeh text and the image
        // share one variant-1 listener.
        statusText.setOnClickListener(new MarketClickListener(this, 0));
        MarketClickListener tasbeehListener = new MarketClickListener(this, 1);
        tasbeehText.setOnClickListener(tasbeehListener);
        dlButton.setOnClickListener(tasbeehListener);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            CompatHelper.applyLegacyFix();
        }

        // The download progress views start hidden.
        setDownloadViewsVisible(false);

        // Start session startup
        workerExecutor.execute(new StartupRunnable(this, 2));
    }

    @Override
    public final void onDestroy() {
        try {
            // adController's b is called with this activity here, as in onPause. Errors are
            // ignored here rather than logged.
            if (adController != null) {
                adController.b(this);
            }
        } catch (Throwable ignore) {
        }
        // References are cleared so that callbacks arriving after destruction find null.
        // shutdownNow interrupts any running task and drops queued ones.
        adController = null;
        downloadClient = null;
        workerExecutor.shutdownNow();
        cleanupExecutor.shutdownNow();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        try {
            if (adController != null) adController.b(this);
        } catch (Throwable err) {
            LogProvider.tag("dl").log();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        // super.onResume runs first, the reverse of onPause, which handles adController before
        // super.onPause.
        super.onResume();
        try {
            if (adController != null) adController.a(this);
        } catch (Throwable err) {
            LogProvider.tag("dl").log();
        }
    }

    //---------------------------
    // Messenger Commands
    //---------------------------
    @Override
    public final void onDownloadState(ConsentCallback msg) {
        // Each state callback is wrapped in a variant-0 StateRunnable and passed to runOnUiThread,
        // so the view work runs on the main thread whatever thread calls this.
        runOnUiThread(new StateRunnable(this, 0, msg));
    }

    @Override
    public final void onStatusChanged(int statusCode) {
        // The text and separators change only when the code differs from the last one. The
        // branches after this block run on every call, repeated codes included.
        if (status != statusCode) {
            status = statusCode;
            try {
                // The text from FileUtil's mapping is set first; code 15 then overrides it with
                // the install-from-market string.
                statusText.setText(FileUtil.getStatusStringId(status));
            } catch (Throwable err) {
                LogProvider.tag("dl").log();
            }

            if (status == 15) {
                statusText.setText(getString(R.string.install_from_market));
            } else if (status == 20) {
                // Codes 20, 21 and 22 each show one of the three separator rows and hide the other
                // two.
                separatorLayout.setVisibility(View.VISIBLE);
                alternateSeparatorLayout.setVisibility(View.GONE);
                linkSeparatorLayout.setVisibility(View.GONE);
            } else if (status == 21) {
                alternateSeparatorLayout.setVisibility(View.VISIBLE);
                separatorLayout.setVisibility(View.GONE);
                linkSeparatorLayout.setVisibility(View.GONE);
            } else if (status == 22) {
                alternateSeparatorLayout.setVisibility(View.GONE);
                separatorLayout.setVisibility(View.GONE);
                linkSeparatorLayout.setVisibility(View.VISIBLE);
            }
        }

        // Branch order matters: 19 is tested before the catch-all for 15 and above, so 19 sets the
        // error text but neither hides tasbeeh nor clears dialogShown. Example: code 20 sets its
        // separator above, then lands in the last branch here, which sets isDone, hides tasbeeh
        // and clears dialogShown.
        if (statusCode == 5) {
            tasbeehText.setVisibility(View.GONE);
            // Code 5 replaces this screen with Activity_offline and finishes it.
            startActivity(new Intent(this, Activity_offline.class));
            finish();
            dialogShown = false;
            isDone = true;
        } else if (statusCode == 4) {
            tasbeehText.setVisibility(View.VISIBLE);
            isDone = false;
        } else if (statusCode == 8 || statusCode == 9) {
            tasbeehText.setVisibility(View.GONE);

            // Command 13 runs on the cleanup executor with a snapshot of the client. The field is
            // read once, so an onDestroy that nulls it cannot change the value between the check
            // and the use.
            DownloadCommand msg = new DownloadCommand(13);
            DownloadClient currentClient = downloadClient;
            if (currentClient != null) {
                cleanupExecutor.execute(new StateRunnable(msg, 1, currentClient));
            }

            // Ask before downloading over a cellular connection
            if (status != 4 && !dialogShown) {
                try {
                    final Dialog dialog = new Dialog(this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.exit_dialog);
                    dialog.setCancelable(true);

                    // The dialog is sized to 80% of the main layout's width and 40% of its height.
                    // Example: a 1000 by 2000 pixel layout gives an 800 by 800 dialog. If the
                    // layout is missing, the size is left to the dialog.
                    LinearLayout main_container = findViewById(R.id.first_main_layout);
                    if (dialog.getWindow() != null && main_container != null) {
                        int width = (int) (main_container.getWidth() * .80);
                        int height = (int) (main_container.getHeight() * .40);
                        dialog.getWindow().setLayout(width, height);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    }

                    TextView msgView = dialog.findViewById(R.id.exit_dialogMessage);
                    TextView titleView = dialog.findViewById(R.id.exit_dialogTitle);
                    titleView.setText(getString(R.string.use_Cellular));
                    // A fixed size figure is appended to the localized message.
                    msgView.setText(getString(R.string.use_cellular_msg) + "87 MB");

                    Button btnOk = dialog.findViewById(R.id.confirm);
                    Button btnCancel = dialog.findViewById(R.id.cancel);
                    btnOk.setText(getString(R.string.Ok));
                    btnCancel.setText(getString(R.string.use_wifi_only));

                    // OK and cancel use DismissDialogClickListener variants 0 and 1. Cancelling
                    // the dialog by other means goes to ExitCancelListener variant 3.
                    btnOk.setOnClickListener(new DismissDialogClickListener(this, dialog, 0));
                    btnCancel.setOnClickListener(new DismissDialogClickListener(this, dialog, 1));

                    dialog.setOnCancelListener(new ExitCancelListener(3));

                    // The attributes copied here are applied after show(), replacing the size set
                    // above with wrap-content in both dimensions.
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    if (dialog.getWindow() != null) {
                        layoutParams.copyFrom(dialog.getWindow().getAttributes());
                        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    }

                    dialog.show();
                    if (dialog.getWindow() != null) {
                        dialog.getWindow().setAttributes(layoutParams);
                    }

                    // Set only after show() succeeds, so a failure leaves the dialog to be tried
                    // again on the next 8 or 9 code.
                    dialogShown = true;

                } catch (Throwable err) {
                    LogProvider.tag("dl").log();
                    // Relaunch the app at most once every 10 seconds if the dialog could not be shown
                    long now = SystemClock.elapsedRealtime();
                    // Example: a failure at 25,000 ms, after one at 20,000 ms, is skipped, while
                    // one at 30,000 ms relaunches. The time is recorded even when no launch intent
                    // exists. The intent runs through TaskRunnable variant 28 after 500 ms on the
                    // main looper.
                    if (now - lastLaunchTime >= 10_000) {
                        lastLaunchTime = now;
                        try {
                            Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                            if (launchIntent != null) {
                                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable(this, 28, launchIntent), 500L);
                            }
                        } catch (Throwable e) {
                            LogProvider.tag("dl").log();
                        }
                    }
                }
            }

            // isDone is set whether or not a dialog was shown.
            isDone = true;
        } else if (statusCode == 2) {
            isDone = true;
        } else if (statusCode == 19) {
            statusText.setText(getString(R.string.download_error));
            isDone = true;
        } else if (statusCode >= 15) {
            isDone = true;
            tasbeehText.setVisibility(View.GONE);
            dialogShown = false;
        }
    }
}
