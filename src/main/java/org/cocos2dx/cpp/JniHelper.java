/*
 * Bridges native game code and the Android activity through static methods. Queries such as ad
 * availability and item prices read AppActivity.app directly, while actions are posted to its
 * mHandler as messages with numeric codes so that they run on that handler's thread. The native
 * methods at the end carry video ad and purchase outcomes back to native code.
 */
package org.cocos2dx.cpp;

import android.os.Message;

class JniHelper {
    public static boolean CanShowVideoAd() {
       return AppActivity.app.CanShowAdsVideo();
    }
    public static void ReportLeaderboard(int score) {
        AppActivity.app.ReportLeaderboard(score);
    }

    public static boolean ReportAchievement(String id) {
        return AppActivity.app.ReportAchievement(id);
    }

    public static String GetItemPrice(String sku) {
        String price = AppActivity.app.localizedPriceMap.get(sku);
        // A SKU with no entry in localizedPriceMap yields an empty string instead of null, so
        // native callers always receive a String.
        if (price == null) {
            price = "";
        }
        return price;
    }

    public static void Share(int score) {
        Message msg = AppActivity.app.mHandler.obtainMessage();
        // Code 19 carries the score in arg1, leaving the sharing work to the handler's code on
        // AppActivity.
        msg.what = 19;
        msg.arg1 = score;
        msg.sendToTarget();
    }

    // Maps a command name from native code to a handler message code and dispatches it.
    public static void CallJni(String data) {
        Message msg = AppActivity.app.mHandler.obtainMessage();

            if (data.equals("InitAds")) {
                msg.what = 1;
            } else if(data.equals("ShowBanner")){
                msg.what = 2;
            } else if(data.equals("RemoveBanner")){
                msg.what = 3;
            } else if(data.equals("ShowInterstitial")){
                msg.what = 4;
            } else if (data.equals("ShowVideoAd")) {
                msg.what = 16;
            }
             else if(data.equals("no_ads")){
                msg.what = 5;
            }
            else if(data.equals("double_coin")){
                msg.what = 6;
            }
            else if(data.equals("gold1")){
                msg.what = 7;
            }
            else if(data.equals("gold2")){
                msg.what = 8;
            }
            else if(data.equals("gold3")){
                msg.what = 9;
            }
            else if(data.equals("restore_iap")){
                msg.what = 10;
            }
            else if(data.equals("show_achievement")){
                msg.what = 11;
            }
            else if(data.equals("show_leaderboard")){
                msg.what = 12;
            }
            else if(data.equals("open_url")){
                msg.what = 13;
            } else if (data.equals("praise")) {
                msg.what = 17;
            }else if(data.equals("facebook")){
                msg.what = 18;
            }

        // A name that matches no branch still sends the message, with what left at the value
        // obtainMessage gave it.
        msg.sendToTarget();
    }

    /**
     * These are implemented in native code and are called from Java to report video ad completion
     * or failure and a purchase reason code.
     */
    public static native void OnCompleteVideoAd();
    public static native void OnFailToCompleteVideoAd();
    public static native void OnPurchaseNative(int reason);
}
