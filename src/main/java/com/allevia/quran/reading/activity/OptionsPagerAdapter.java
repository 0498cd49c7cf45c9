package com.allevia.quran.reading.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.allevia.ghamdi.R;
import com.allevia.quran.WelcomeActivity;

import app.delegate.DelegatingHandler;
import imageload.ImageLoaderFactory;
import imagerequest.ImageRequestBuilder;
import imagerequest.ImageRequestManager;
import keys.CacheKey;
import logging.LogProvider;
import base.SessionHolder;
import signature.VersionKey;
import signature.VersionSignatures;
import transition.TransitionPresets;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Kind 0 serves the rewaya chooser cards. Any other kind serves the welcome slides.
 */
public final class OptionsPagerAdapter extends PagerAdapter {
    public final int kind;
    public final SessionHolder host;

    public OptionsPagerAdapter(SessionHolder sessionHolder, int kind) {
        this.kind = kind;
        this.host = sessionHolder;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int position, Object obj) {
        switch (this.kind) {
            case 0:
                viewGroup.removeView((View) obj);
                return;
            default:
                viewGroup.removeView((View) obj);
                return;
        }
    }

    @Override
    public final int getCount() {
        switch (this.kind) {
            case 0:
                // The count comes from rewayaNames. styleNames, yearNames and wizardImages are
                // indexed by the same position, so each must be at least as long.
                return ((QuranRewayaOption) this.host).rewayaNames.length;
            default:
                return ((WelcomeActivity) this.host).slideLayouts.length;
        }
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int position) {
        SessionHolder sessionHolder = this.host;
        switch (this.kind) {
            case 0:
                QuranRewayaOption quranRewayaOption = (QuranRewayaOption) sessionHolder;
                View inflate = ((LayoutInflater) quranRewayaOption.getSystemService("layout_inflater")).inflate(R.layout.item_card_wizard, viewGroup, false);
                ((TextView) inflate.findViewById(R.id.title)).setText(quranRewayaOption.rewayaNames[position] + "\n" + quranRewayaOption.styleNames[position] + "\n" + quranRewayaOption.yearNames[position]);
                ImageView imageView = (ImageView) inflate.findViewById(R.id.image);
                int imageRes = quranRewayaOption.wizardImages[position];
                // Images are sized to the full screen, for example 1080×2340 on such a display,
                // rather than to the card.
                int widthPixels = quranRewayaOption.getResources().getDisplayMetrics().widthPixels;
                int heightPixels = quranRewayaOption.getResources().getDisplayMetrics().heightPixels;
                ImageRequestManager requestManager = ImageLoaderFactory.instance.forActivity(quranRewayaOption);
                Integer model = Integer.valueOf(imageRes);
                ImageRequestBuilder requestBuilder = requestManager.requestFor(Integer.class);
                ConcurrentHashMap signatureCache = VersionSignatures.cache;
                Context context = requestManager.context;
                String packageName = context.getPackageName();
                ConcurrentHashMap cache = VersionSignatures.cache;
                // One signature per app version, so images are reloaded after an update
                CacheKey cacheKey = (CacheKey) cache.get(packageName);
                // First use in this process: build the version key and share it through the map.
                if (cacheKey == null) {
                    PackageInfo packageInfo = null;
                    try {
                        packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    // If package info cannot be read, a random UUID stands in. It is stored in the
                    // map, so it stays the same for the rest of the process.
                    String version = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
                    CacheKey newKey = new VersionKey(version);
                    // If another thread stored a key first, putIfAbsent returns it, and that key
                    // is used so all requests agree.
                    CacheKey existingKey = (CacheKey) cache.putIfAbsent(packageName, newKey);
                    if (existingKey != null) {
                        newKey = existingKey;
                    }
                    cacheKey = newKey;
                }
                requestBuilder.signatureKey = cacheKey;
                requestBuilder.model = model;
                requestBuilder.modelSet = true;
                requestBuilder.overrideSize(widthPixels, heightPixels);
                requestBuilder.applyScaling();
                requestBuilder.transition = TransitionPresets.defaultPreset;
                requestBuilder.loadInto(imageView);
                Object[] logArgs = {Integer.valueOf(position), Integer.valueOf(imageRes), Integer.valueOf(widthPixels)};
                LogProvider.instance.getClass();
                DelegatingHandler.logDebug(logArgs);
                viewGroup.addView(inflate);
                return inflate;
            default:
                WelcomeActivity welcomeActivity = (WelcomeActivity) sessionHolder;
                View slideView = ((LayoutInflater) welcomeActivity.getSystemService("layout_inflater")).inflate(welcomeActivity.slideLayouts[position], viewGroup, false);
                viewGroup.addView(slideView);
                return slideView;
        }
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        switch (this.kind) {
            case 0:
                return view == obj;
            default:
                return view == obj;
        }
    }
}
