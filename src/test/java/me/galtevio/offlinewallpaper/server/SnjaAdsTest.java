/*
 * Robolectric tests check SnjaAds against the stub ad SDK, where every load succeeds while the
 * shadowed ConnectivityManager reports a connected network and fails with error 2 otherwise. Each
 * test builds SnjaAds on the application context and reads its "ads" timestamp from the "adstimer"
 * preferences. offline() clears the active network, so only loads made after it fail.
 */
package me.galtevio.offlinewallpaper.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class SnjaAdsTest {
    Context context = RuntimeEnvironment.getApplication();
    SharedPreferences sp = context.getSharedPreferences("adstimer", Context.MODE_PRIVATE);
    ArrayList<ArrayList<UnifiedNativeAd>> nativeCalls = new ArrayList<>();
    /**
     * Counts onAdClosed calls; the stub interstitial closes as soon as it is shown, so this equals
     * the number of shows.
     */
    int closed;

    void offline() {
        // With a null active network, the stub's MobileAds.load reports error 2 to the listener
        // and returns false.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    SnjaAds countingCloses() {
        SnjaAds ads = new SnjaAds(context);
        // setAdListener replaces the listener SnjaAds installed, so closes are counted here
        // instead.
        ads.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                closed++;
            }
        });
        return ads;
    }

    @Test
    public void startResetsTimerAndReloadsClosedInterstitial() {
        SnjaAds ads = new SnjaAds(context);
        // The constructor stores a fixed past date, so the first show() is not held back by the
        // interval.
        assertEquals(new Date("01/01/2018").getTime(), sp.getLong("ads", 0));
        assertTrue(ads.interstitialAd.isLoaded());
        ads.interstitialAd.show();
        // Still loaded after being shown, so closing it started a new load.
        assertTrue(ads.interstitialAd.isLoaded());
    }

    @Test
    public void bannerLeavesOneAdViewAndNoneOffline() {
        FrameLayout group = new FrameLayout(context);
        SnjaAds ads = new SnjaAds(context);
        ads.banner(group);
        ads.banner(group);
        assertEquals(1, group.getChildCount());
        assertTrue(group.getChildAt(0) instanceof AdView);
        offline();
        ads.banner(group);
        assertEquals(0, group.getChildCount());
    }

    @Test
    public void showAtMostOncePerIntervalAndNothingOffline() {
        SnjaAds ads = countingCloses();
        long before = new Date().getTime();
        ads.show();
        long shown = sp.getLong("ads", 0);
        assertEquals(1, closed);
        // show() stamps about the current time, so an immediate second call falls inside the
        // interval and is skipped.
        assertTrue(shown >= before);
        ads.show();
        assertEquals(1, closed);
        assertEquals(shown, sp.getLong("ads", 0));
        offline();
        // A new instance built offline never loads its interstitial, so showing it adds no close.
        countingCloses().show();
        assertEquals(1, closed);
        assertTrue(sp.getLong("ads", 0) >= shown);
    }

    @Test
    public void nativeAdsArriveTogetherAndNoneOffline() {
        SnjaAds ads = new SnjaAds(context);
        // Three requested ads reach the callback together as one list.
        ads.admob_native(3, nativeCalls::add);
        offline();
        ads.admob_native(3, nativeCalls::add);
        // The offline request still calls back once, with an empty list.
        assertEquals(2, nativeCalls.size());
        assertEquals(3, nativeCalls.get(0).size());
        assertEquals(0, nativeCalls.get(1).size());
    }
}
