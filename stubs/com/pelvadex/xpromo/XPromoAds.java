// Stand-in for the cross-promotion ad service: init only keeps its arguments, no ad is fetched.
package com.pelvadex.xpromo;

import android.content.Context;

public class XPromoAds {

    private static Context context;
    private static int mode;

    public static void init(Context ctx, int m) {
        context = ctx;
        mode = m;
    }
}
