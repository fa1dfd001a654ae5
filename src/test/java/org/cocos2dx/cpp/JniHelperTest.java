/*
 * Robolectric tests send commands through JniHelper and check the activity's handler results,
 * toasts, prices and started intents.
 */
package org.cocos2dx.cpp;

import static org.cocos2dx.cpp.JniHelper.*;
import static org.junit.Assert.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class JniHelperTest {
    AppActivity app = Robolectric.setupActivity(AppActivity.class);

    /**
     * Runs the queued handler messages; the test treats an UnsatisfiedLinkError during that run as
     * a reached native callback and returns its message to match the callback name, so an empty
     * result means none was reached.
     */
    static String answer(String command) {
        CallJni(command);
        try {
            ShadowLooper.idleMainLooper();
            return "";
        } catch (UnsatisfiedLinkError e) {
            return e.getMessage();
        }
    }

    @Test
    public void billing() {
        assertEquals("$0.99", GetItemPrice("gold1"));
        assertEquals("", GetItemPrice("gold4"));
        // An unpaid purchase reaches no callback.
        assertEquals("", answer("gold1"));
        app.paid = true;
        assertTrue(answer("gold1").contains("OnPurchase"));
        // Restore replays the gold1 code that was stored in owned once paid.
        assertTrue(answer("restore_iap").contains("OnPurchase"));
    }

    @Test
    public void ads() {
        // Before InitAds, adsLoaded is false, so the failure callback is reached.
        assertTrue(answer("ShowVideoAd").contains("OnFail"));
        answer("InitAds");
        assertTrue(CanShowVideoAd());
        assertTrue(answer("ShowVideoAd").contains("OnComplete"));
        assertEquals("", answer("unknown"));
    }

    @Test
    public void gamesService() {
        ReportLeaderboard(50);
        ReportLeaderboard(20);
        // The leaderboard toast shows the kept maximum, 50.
        answer("show_leaderboard");
        assertEquals("Best score: 50", ShadowToast.getTextOfLatestToast());
        assertTrue(ReportAchievement("a"));
        assertFalse(ReportAchievement("a"));
    }

    @Test
    public void praiseAndShare() {
        Share(7);
        answer("praise");
        // Robolectric's default package name fills the store link.
        assertEquals("market://details?id=org.robolectric.default",
                Shadows.shadowOf(app).getNextStartedActivity().getDataString());
        assertEquals("My score: 7",
                Shadows.shadowOf(app).getNextStartedActivity().getStringExtra("android.intent.extra.TEXT"));
    }
}
