/*
 * Each instance holds a kind code, a target and an argument fixed at construction, and run() casts
 * both to the types that kind expects, so a mismatched pair fails with ClassCastException. Every
 * branch does one task and returns. Kinds 14 and 15 fill an AdPresenter's slot: they mark the
 * presenter finished when there is nowhere to show the ad, and ask it to load the next ad when
 * something fails. The download branches catch failures and log a warning under tag "dl" instead
 * of letting them escape.
 */
package app.callbacks;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allevia.ghamdi.R;
import com.allevia.quran.main.MainActivity;
import com.allevia.quran.prayer.PrayerActivity;
import com.allevia.quran.reader.activities.ActivityReader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import app.ads.BannerAdListener;
import com.google.android.vending.expansion.downloader.impl.DownloaderService;
import com.solravia.data.google.DownloadActivity;
import com.solravia.data.google.ExpansionDownloadService;

import snackbar.SnackbarHelper;
import logging.LogProvider;
import app.ads.AdPresenter;
import geo.LocalityLookupTask;
import parcel.ViewBinder;
import app.delegate.DelegatingHandler;
import app.reader.list.ReaderItemAdapter;

import java.util.ArrayList;

/**
 * Runs one of several small tasks, selected by {@code kind}: 0 the main menu's welcome snackbar, 4 the
 * prayer screen's city, 8 the reader's verse list, 14 and 15 a banner and a native ad, 28 the download
 * screen's delayed launch, and the default (29) the expansion download service's start. (The kinds
 * nothing in this version posts are in TaskRunnableLeftOut.)
 */
public final class TaskRunnable implements Runnable {
    /**
     * Every value other than 0, 4, 8, 14, 15 and 28 falls to the default branch, which expects a
     * Context target and a PendingIntent argument.
     */
    public final int kind;
    public final Object target;
    public final Object argument;

    public TaskRunnable(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                int i = MainActivity.DEFAULT_ZERO;
                MainActivity mainActivity = (MainActivity) this.target;
                // The snackbar is skipped when the activity is finishing or when there is no
                // layout to attach it to.
                if (!mainActivity.isFinishing() && ((LinearLayout) this.argument) != null) {
                    // An empty congratsMessage means the stock welcome string is shown instead.
                    SnackbarHelper make = mainActivity.congratsMessage.equals("") ? SnackbarHelper.make((LinearLayout) this.argument, mainActivity.getString(R.string.WelcomeMsg)) : SnackbarHelper.make((LinearLayout) this.argument, mainActivity.congratsMessage);
                    TextView textView = (TextView) make.snackbarView.findViewById(R.id.snackbar_text);
                    // Text alignment 4 and gravity 1 are the platform's centre and
                    // horizontal-centre constants, so the message is centred.
                    textView.setTextAlignment(4);
                    textView.setGravity(1);
                    make.show();
                    return;
                }
                return;
            case 4:
                // The target is the lookup task, not the activity; its owner must be a
                // PrayerActivity, and the argument is the resolved city name.
                PrayerActivity prayerActivity = (PrayerActivity) ((LocalityLookupTask) this.target).owner;
                // The city is stored under "compass_city" before the screen is updated, so it is
                // kept even when the address view is absent.
                ViewBinder.getEditor(prayerActivity).putString("compass_city", (String) this.argument).apply();
                TextView textView2 = prayerActivity.addressView;
                if (textView2 != null) {
                    textView2.setText((String) this.argument);
                }
                prayerActivity.showThrottledMessage((String) this.argument);
                prayerActivity.requestLocation(true, false);
                return;
            case 8:
                int i4 = ActivityReader.INIT_MARKER;
                ActivityReader activityReader = (ActivityReader) this.target;
                activityReader.getClass();
                // The argument list is wrapped in a new adapter and installed; the reader view is
                // then refreshed to show it.
                activityReader.setAdapter(new ReaderItemAdapter(activityReader, (ArrayList) this.argument));
                activityReader.readerView.refresh();
                return;
            case 14:
                final AdPresenter adPresenter = (AdPresenter) this.target;
                final String str = (String) this.argument;
                Context activity = adPresenter.getActivity();
                // Without an activity no ad view can be built, so the presenter is marked finished
                // and no further ad is requested.
                if (activity == null) {
                    adPresenter.finished = true;
                    return;
                }
                try {
                    if (adPresenter.slot == null) {
                        adPresenter.finished = true;
                        return;
                    }
                    AdView adView = new AdView(activity);
                    adView.setAdUnitId(str);
                    // Screen width is converted to density-independent units and truncated, e.g.
                    // 1080 px at density 2.75 gives 392.7, so 392.
                    int i6 = (int) (activity.getResources().getDisplayMetrics().widthPixels / activity.getResources().getDisplayMetrics().density);
                    // The presenter's idle flag picks an anchored adaptive size when true and an
                    // inline adaptive size otherwise, both for the current orientation.
                    adView.setAdSize(adPresenter.idle ? AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, i6) : AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(activity, i6));

                    // The load outcome is handled in BannerAdListener, which gets the presenter,
                    // the view and the unit id.
                    adView.setAdListener(new BannerAdListener(adPresenter, adView, str));
                    adView.loadAd(new AdRequest.Builder().build());
                    return;
                } catch (Exception e2) {
                    adPresenter.loadNextAd();
                    return;
                }
            case 15:
                AdPresenter adPresenter2 = (AdPresenter) this.target;
                Activity activity2 = adPresenter2.getActivity();
                NativeAd nativeAd = (NativeAd) this.argument;
                // With no activity or no slot the ad cannot be shown, so it is destroyed; an
                // exception from destroy is swallowed.
                if (activity2 == null) {
                    try {
                        nativeAd.destroy();
                        return;
                    } catch (Exception unused2) {
                        return;
                    }
                } else {
                    try {
                        ViewGroup container = adPresenter2.slot;
                        if (container == null) {
                            try {
                                nativeAd.destroy();
                                return;
                            } catch (Exception unused3) {
                                return;
                            }
                        } else {
                            // The layout is inflated against the slot but not attached, so the
                            // slot's old children can be removed before the new view is added.
                            NativeAdView nativeAdView = (NativeAdView) activity2.getLayoutInflater().inflate(R.layout.ads_layout, container, false);
                            AdPresenter.populateNativeAd(nativeAd, nativeAdView);
                            adPresenter2.slot.removeAllViews();
                            adPresenter2.slot.addView(nativeAdView);
                            // The slot and, if present, its label are shown.
                            adPresenter2.slot.setVisibility(View.VISIBLE);
                            View view = adPresenter2.label;
                            if (view != null) {
                                view.setVisibility(View.VISIBLE);
                                return;
                            }
                            return;
                        }
                    } catch (Exception unused4) {
                        // After a failure the presenter is marked not finished, the unused ad is
                        // destroyed (ignoring errors), and the next ad is requested.
                        adPresenter2.finished = false;
                        try {
                            nativeAd.destroy();
                        } catch (Exception unused5) {
                        }
                        adPresenter2.loadNextAd();
                        return;
                    }
                }
            case 28:
                Intent intent = (Intent) this.argument;
                int i7 = DownloadActivity.DEFAULT_STATUS;
                DownloadActivity downloadActivity = (DownloadActivity) this.target;
                downloadActivity.getClass();
                // The activity finishes whether or not the launch succeeded; a failed launch only
                // logs a warning with no arguments.
                try {
                    downloadActivity.startActivity(intent);
                } catch (Throwable th) {
                    DelegatingHandler forTag = LogProvider.forTag("dl");
                    Object[] objArr = new Object[0];
                    forTag.getClass();
                    DelegatingHandler.logWarning(objArr);
                }
                downloadActivity.finish();
                return;
            default:
                PendingIntent pendingIntent = (PendingIntent) this.argument;
                int i8 = DownloadActivity.DEFAULT_STATUS;
                Context context = (Context) this.target;
                try {
                    // The library starts the expansion download service only when it decides a
                    // download is needed. A missing package and any other throwable are each
                    // logged as a warning instead of being thrown.
                    DownloaderService.startDownloadServiceIfRequired(context, pendingIntent, ExpansionDownloadService.class);
                    return;
                } catch (PackageManager.NameNotFoundException unused6) {
                    DelegatingHandler forTag2 = LogProvider.forTag("dl");
                    Object[] objArr2 = new Object[0];
                    forTag2.getClass();
                    DelegatingHandler.logWarning(objArr2);
                    return;
                } catch (Throwable th2) {
                    DelegatingHandler forTag3 = LogProvider.forTag("dl");
                    Object[] objArr3 = new Object[0];
                    forTag3.getClass();
                    DelegatingHandler.logWarning(objArr3);
                    return;
                }
        }
    }

}
