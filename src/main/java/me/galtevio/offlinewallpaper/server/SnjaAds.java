/*
 * Wraps the Google Mobile Ads SDK and an optional StartApp SDK behind one object that loads and
 * shows banners, time-throttled interstitials and batches of native ads. The constructor calls
 * restart, which initializes the SDKs, stores a past timestamp in the "adstimer" preferences and
 * preloads the interstitial. show compares the current time with last_showing and shows the
 * preloaded interstitial, using StartApp only when no interstitial was shown. banner and
 * admob_native work independently of that timer: each builds its own request and reports through
 * listeners.
 */
package me.galtevio.offlinewallpaper.server;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.ArrayList;
import java.util.Date;

public class SnjaAds {
    SharedPreferences sp;
    /**
     * Millisecond epoch time of the last call to show() that passed the interval check; also
     * written under the preference key "ads".
     */
    private long last_showing;
    /**
     * Minimum gap in seconds between interstitials, compared against whole elapsed seconds in
     * show().
     */
    private int INTERVAL;
    Context context;
    /**
     * Reloaded after every close and after every show() that passes the interval check, so a ready
     * ad is usually waiting.
     */
    InterstitialAd interstitialAd;

    public SnjaAds(Context context) {
        this.context = context;
        sp = context.getSharedPreferences("adstimer", Context.MODE_PRIVATE);
        restart();
    }

    private void restart() {
        last_showing = sp.getLong("ads", new Date().getTime());
        INTERVAL =  15;
        // Reset to a date in the past so the first show() call is not throttled
        last_showing = new Date("01/01/2018").getTime();
        sp.edit().putLong("ads", last_showing).apply();
        MobileAds.initialize(context);
        if (!"ca-app-pub-0000000000000000/0000000001".trim().isEmpty()) {
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    // Queue the next interstitial as soon as one is dismissed.
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
            interstitialAd.loadAd(new AdRequest.Builder().build());
        }
        // StartApp is only used when its app id is set
        if (!"".trim().isEmpty()) {
            StartAppSDK.init(context, "", false);
            StartAppAd.disableSplash();
        }
    }

    public void banner(final ViewGroup group) {
        banner(group, AdSize.SMART_BANNER);
    }

    /**
     * Replaces whatever the container holds with a new AdView; if loading fails the container is
     * emptied again so no blank ad area remains.
     */
    public void banner(final ViewGroup group, AdSize size) {
        if ("ca-app-pub-0000000000000000/0000000002".trim().isEmpty())
            return;
        group.removeAllViews();
        final AdView mAdView = new AdView(context);
        mAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
        mAdView.setAdSize(size);
        group.addView(mAdView);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                group.removeAllViews();
            }
        });
        mAdView.loadAd(new AdRequest.Builder().build());
    }

    public void show() {
        Date now = new Date();
        boolean shown = false;
        long diff = now.getTime() - last_showing;
        // Integer division truncates, e.g. 15999 ms gives 15 s, which fails the > 15 check, while
        // 16000 ms gives 16 s and passes.
        long sec = diff / 1000;
        // Show at most one interstitial every INTERVAL seconds
        if (sec > INTERVAL) {
            // The timestamp advances even when no ad is loaded, so a call with nothing ready still
            // starts a new interval.
            last_showing = now.getTime();
            sp.edit().putLong("ads", last_showing).apply();
            if (!"ca-app-pub-0000000000000000/0000000001".trim().isEmpty()) {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    shown = true;
                }
                // Requests a fresh ad whether or not one was just shown.
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
            if (!"".trim().isEmpty()) {
                if(!shown)
                    StartAppAd.showAd(context);
            }
        }
    }


    public interface NativeAdListener {
        void onNativeAds(ArrayList<UnifiedNativeAd> nativeAds);
    }

    /**
     * Requests size native ads in one AdLoader call and collects them in a shared list; the
     * listener receives the list when it reaches size, or on a load failure with whatever arrived
     * so far, possibly none.
     */
    public void admob_native(final int size, final NativeAdListener listener) {
        if ("ca-app-pub-0000000000000000/0000000003".trim().isEmpty())
            return;
        final ArrayList<UnifiedNativeAd> natives = new ArrayList<>();
        (new AdLoader.Builder(context, "ca-app-pub-0000000000000000/0000000003")).forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                natives.add(unifiedNativeAd);
                if (natives.size() == size)
                    listener.onNativeAds(natives);
            }
        }).withNativeAdOptions(new NativeAdOptions.Builder().build()).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                listener.onNativeAds(natives);
            }
        }).build().loadAds(new AdRequest.Builder().build(), size);
    }


}
