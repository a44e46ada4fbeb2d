// Stand-in for the cross-promotion ad service: init fetches and shows nothing.
package com.pelvadex.xpromo;

import android.content.Context;

public class XPromoAds {

    public static void init(Context context, int mode) {
    }
}
