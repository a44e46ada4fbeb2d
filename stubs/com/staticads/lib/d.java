// Stand-in for the ad library's interstitial calls: a asks AdsManager for the dialog space, the
// lifecycle calls do nothing.
package com.staticads.lib;

import android.app.Activity;

public class d {

    public static void a(String space, c_2 listener) {
        AdsManager.showDialog(space, listener);
    }

    public static void b(Activity activity) {
    }

    public static void c(Activity activity) {
    }

    public static void d(Activity activity) {
    }
}
