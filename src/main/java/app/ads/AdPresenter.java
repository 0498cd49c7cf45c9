/*
 * Shows a sequence of native and banner ads, one after another, in one slot of an activity. start
 * stores the activity weakly, finds the slot and label views, queues ten entries and requests the
 * first one through loadNextAd. Each later loadNextAd call takes the next entry, and the queue is
 * marked finished once it runs out. View work goes through runOnMainThread, which runs the work
 * right away on the main thread and posts it from any other thread. destroyAds empties the slot
 * and releases the held native and banner ad objects, and populateNativeAd fills a NativeAdView's
 * asset views from a loaded NativeAd.
 */
package app.ads;

import app.callbacks.TaskRunnable;

import app.listeners.SwitchListener;

import logging.LogProvider;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.allevia.ghamdi.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Objects;

public final class AdPresenter {
    /**
     * Bound to the main looper, so every runnable posted through it runs on the UI thread; it is
     * static, so all presenters share it.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Created from the first activity passed to start and reused by later starts.
     */
    public FirebaseAnalytics analytics;
    /**
     * Holds AdEntry objects in display order and is rebuilt by each start; entries are cast back
     * to AdEntry when read.
     */
    public final ArrayList items = new ArrayList<>();

    /**
     * The ad objects held at present; destroyAds destroys each one and sets it to null.
     */
    public NativeAd nativeAd;
    public AdView adView;
    /**
     * Container the ads are shown in; loadNextAd does nothing while it is null.
     */
    public FrameLayout slot;
    public TextView label;
    /**
     * Weak, so the presenter does not keep a closed activity alive; it refers to null until start
     * runs, so getActivity returns null before then.
     */
    public WeakReference activityRef = new WeakReference<>(null);

    /**
     * Position of the next entry in items; loadNextAd moves it forward by one before it dispatches
     * the entry.
     */
    public int index = 0;
    /**
     * Set once index reaches the end of items; loadNextAd then returns at once until start resets
     * it.
     */
    public boolean finished = false;
    public boolean idle = true;

    /**
     * Registers every asset view before filling it. A missing view throws; the exception is logged
     * and the ad is still bound to the views registered so far.
     */
    public static void populateNativeAd(NativeAd ad, NativeAdView view) {
        try {
            view.setMediaView(view.findViewById(R.id.ad_media));
            view.setHeadlineView(view.findViewById(R.id.ad_headline));
            view.setBodyView(view.findViewById(R.id.ad_body));
            view.setCallToActionView(view.findViewById(R.id.ad_call_to_action));
            view.setIconView(view.findViewById(R.id.ad_app_icon));
            view.setPriceView(view.findViewById(R.id.ad_price));
            view.setStarRatingView(view.findViewById(R.id.ad_stars));
            view.setStoreView(view.findViewById(R.id.ad_store));
            view.setAdvertiserView(view.findViewById(R.id.ad_advertiser));

            ((TextView) Objects.requireNonNull(view.getHeadlineView())).setText(ad.getHeadline());

            // Media content is given to the media view only when the ad has some; otherwise the
            // view is left as it was.
            if (ad.getMediaContent() != null) {
                Objects.requireNonNull(view.getMediaView()).setMediaContent(ad.getMediaContent());
            }

            // Missing optional text assets are made INVISIBLE, so they keep their space in the
            // layout.
            if (ad.getBody() == null) {
                Objects.requireNonNull(view.getBodyView()).setVisibility(View.INVISIBLE);
            } else {
                Objects.requireNonNull(view.getBodyView()).setVisibility(View.VISIBLE);
                ((TextView) view.getBodyView()).setText(ad.getBody());
            }

            if (ad.getCallToAction() == null) {
                Objects.requireNonNull(view.getCallToActionView()).setVisibility(View.INVISIBLE);
            } else {
                Objects.requireNonNull(view.getCallToActionView()).setVisibility(View.VISIBLE);
                ((Button) view.getCallToActionView()).setText(ad.getCallToAction());
            }

            // A missing icon uses GONE instead, so its space collapses.
            if (ad.getIcon() == null) {
                Objects.requireNonNull(view.getIconView()).setVisibility(View.GONE);
            } else {
                ((ImageView) Objects.requireNonNull(view.getIconView())).setImageDrawable(ad.getIcon().getDrawable());
                view.getIconView().setVisibility(View.VISIBLE);
            }

            if (ad.getPrice() == null) {
                Objects.requireNonNull(view.getPriceView()).setVisibility(View.INVISIBLE);
            } else {
                Objects.requireNonNull(view.getPriceView()).setVisibility(View.VISIBLE);
                ((TextView) view.getPriceView()).setText(ad.getPrice());
            }

            if (ad.getStore() == null) {
                Objects.requireNonNull(view.getStoreView()).setVisibility(View.INVISIBLE);
            } else {
                Objects.requireNonNull(view.getStoreView()).setVisibility(View.VISIBLE);
                ((TextView) view.getStoreView()).setText(ad.getStore());
            }

            if (ad.getStarRating() == null) {
                Objects.requireNonNull(view.getStarRatingView()).setVisibility(View.INVISIBLE);
            } else {
                ((RatingBar) Objects.requireNonNull(view.getStarRatingView())).setRating(ad.getStarRating().floatValue());
                view.getStarRatingView().setVisibility(View.VISIBLE);
            }

            if (ad.getAdvertiser() == null) {
                Objects.requireNonNull(view.getAdvertiserView()).setVisibility(View.INVISIBLE);
            } else {
                ((TextView) Objects.requireNonNull(view.getAdvertiserView())).setText(ad.getAdvertiser());
                view.getAdvertiserView().setVisibility(View.VISIBLE);
            }

            view.setNativeAd(ad);

            if (ad.getMediaContent() != null) {
                VideoController vc = ad.getMediaContent().getVideoController();

                // Video callbacks are attached only when the media holds video; the listener
                // overrides nothing, so the SDK's default callbacks apply.
                if (ad.getMediaContent().hasVideoContent()) {
                    vc.setVideoLifecycleCallbacks(new VideoLifecycleListener());
                }
            }
        } catch (Exception e) {
            LogProvider.tag("a_testing").logError(new Object[]{e});

            // Only the first exception is logged; a failure of this second bind is dropped
            // silently.
            try {
                view.setNativeAd(ad);
            } catch (Exception ignored) {
            }
        }
    }

    public static void runOnMainThread(Runnable runnable) {
        // On the main thread the runnable finishes before this returns; from any other thread it
        // is queued and runs later, so its effects may not be visible when this returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /** runOnMainThread under the name the two players call it by. */
    public static void execute(Runnable runnable) {
        runOnMainThread(runnable);
    }

    /**
     * Returns null if the activity is gone, finishing, destroyed or being recreated for a
     * configuration change, so no ad work starts against an activity that is going away.
     */
    public final Activity getActivity() {
        final Activity activity = (Activity) activityRef.get();

        if (activity == null) return null;
        else if (activity.isFinishing()) return null;
        else if (activity.isDestroyed()) return null;
        else if (activity.isChangingConfigurations()) return null;

        return activity;
    }

    public final void destroyAds() {
        // Action 2 clears the slot and hides the label, ignoring errors; off the main thread this
        // is only posted, so it may run after the ads below are destroyed.
        runOnMainThread(new AdTask(this, 2));

        if (nativeAd != null) {
            try {
                // Errors from destroy are ignored, and the field is set to null either way, so a
                // second destroyAds call skips this ad.
                nativeAd.destroy();
            } catch (Exception ignored) {}

            nativeAd = null;
        }

        if (adView != null) {
            try {
                adView.destroy();
            } catch (Exception ignored) {
            }

            adView = null;
        }
    }

    public final void loadNextAd() {
        if (finished) return;

        final Activity activity = getActivity();

        // Returning here leaves index unchanged, so the next call tries the same entry again once
        // the activity and slot are available.
        if (activity == null || slot == null) return;

        // With the ten entries from start, the eleventh call finds index 10 equal to the size,
        // sets finished and loads nothing.
        if (index >= items.size()) {
            finished = true;
            return;
        }

        // index++ moves past the entry before it is loaded, so the next call takes the following
        // entry whatever happens to this one.
        final AdEntry adEntry = (AdEntry) items.get(index++);
        final int type = adEntry.kind;

        switch (type) {
            case 2: {
                // Banner entries are passed with their unit id to a TaskRunnable, which runs on
                // the main thread.
                runOnMainThread(new TaskRunnable(this, 14, adEntry.id));
                break;
            }

            case 1: {
                final Activity innerActivity = getActivity();

                if (innerActivity == null) return;

                final String adUnitId = adEntry.id;

                final AdLoader.Builder builder = new AdLoader.Builder(innerActivity, adUnitId);

                builder.forNativeAd(new SwitchListener(21, this));

                // Native video starts muted.
                final VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
                final NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

                builder.withNativeAdOptions(adOptions);
                // The listener receives the unit id; the request is built with no extra settings.
                builder.withAdListener(new NativeAdListener(this, adUnitId)).build().loadAd(new AdRequest.Builder().build());
                break;
            }

            // The skip calls loadNextAd again with index already moved forward, so a run of
            // unknown entries stops at the end of the list.
            default: {
                // Entries of an unknown kind are skipped.
                loadNextAd();
            }
        }
    }

    /**
     * Only the five native and five banner ids are used, queued as native, native, banner, banner,
     * then native and banner in turn, ten entries in all. Calling start again replaces the queue
     * and restarts at index 0 but does not destroy ads already held.
     */
    public final void start(final Activity activity, final String nativeID1, final String nativeID2, final String nativeID3, final String nativeID4, final String nativeID5, final String bannerID1, final String bannerID2, final String bannerID3, final String bannerID4, final String bannerID5) {
        activityRef = new WeakReference<>(activity);
        idle = false;

        // Both views are looked up in the given activity's layout; if the slot is missing it stays
        // null, and loadNextAd then does nothing.
        slot = activity.findViewById(R.id.ad_slot);
        label = activity.findViewById(R.id.tv_ad_label);

        items.clear();
        items.add(new AdEntry(1, nativeID1));
        items.add(new AdEntry(1, nativeID2));
        items.add(new AdEntry(2, bannerID1));
        items.add(new AdEntry(2, bannerID2));
        items.add(new AdEntry(1, nativeID3));
        items.add(new AdEntry(2, bannerID3));
        items.add(new AdEntry(1, nativeID4));
        items.add(new AdEntry(2, bannerID4));
        items.add(new AdEntry(1, nativeID5));
        items.add(new AdEntry(2, bannerID5));

        index = 0;
        finished = false;

        // Action 1 empties the slot and hides the label before the first ad is requested.
        runOnMainThread(new AdTask(this, 1));

        if (analytics == null) {
            analytics = FirebaseAnalytics.getInstance(activity);
        }

        // Only the first entry is requested here.
        loadNextAd();
    }
}
