/*
 * Bridges native game commands to Android by turning numbered messages on the main-thread handler
 * into ad, purchase, score and link actions, with ad and purchase results sent back through
 * JniHelper callbacks. onCreate stores the instance in the static app and fills the per-SKU
 * prices, so it must run before other code relies on either.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.*;
import android.widget.Toast;
import java.util.*;

public class AppActivity extends Activity {
    static AppActivity app;
    Map<String, String> localizedPriceMap = new HashMap<>();
    // Stand-ins: ad network, billing (only a test sets paid), games service.
    boolean adsLoaded, bannerShown, paid;
    int bestScore;
    Set<String> achievements = new TreeSet<>();
    Set<Integer> owned = new TreeSet<>();
    /**
     * Message codes pick the action; purchase codes 5 to 9 are stored in owned as they are, so
     * code 10 replays each of them in ascending TreeSet order.
     */
    Handler mHandler = new Handler(msg -> {
        switch (msg.what) {
        case 1 -> adsLoaded = true;
        // Code 2 shows the banner only once ads have loaded; code 3 always hides it.
        case 2, 3 -> bannerShown = msg.what == 2 && adsLoaded;
        case 4 -> {
            if (adsLoaded) toast("Ad");
        }
        case 16 -> {
            // Until code 1 arrives, every video request reports failure.
            if (adsLoaded) JniHelper.OnCompleteVideoAd();
            else JniHelper.OnFailToCompleteVideoAd();
        }
        case 5, 6, 7, 8, 9 -> {
            if (paid) {
                owned.add(msg.what);
                JniHelper.OnPurchaseNative(msg.what);
            }
        }
        case 10 -> owned.forEach(JniHelper::OnPurchaseNative);
        case 11 -> toast("Achievements: " + achievements);
        case 12 -> toast("Best score: " + bestScore);
        case 13 -> view("https://example.com/");
        case 17 -> view("market://details?id=" + getPackageName());
        case 18 -> view("https://www.facebook.com/");
        case 19 -> startActivity(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "My score: " + msg.arg1));
        }
        return true;
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = this;
        for (String sku : List.of("no_ads", "double_coin", "gold1", "gold2", "gold3")) {
            localizedPriceMap.put(sku, "$0.99");
        }
    }

    boolean CanShowAdsVideo() {
        return adsLoaded;
    }

    void ReportLeaderboard(int score) {
        // Keeps only the highest score: 50 then 20 leaves 50.
        bestScore = Math.max(bestScore, score);
    }

    boolean ReportAchievement(String id) {
        // Returns false for an id already reported, because the set rejects duplicates.
        return achievements.add(id);
    }

    void toast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    void view(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
