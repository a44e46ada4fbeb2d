// Stand-in for the ad service: it shows no ads, it keeps the registered spaces and records each
// request made of it as "space@position", refusing a space that init did not register.
package com.staticads.lib;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AdsManager {

    public static final List<String> requests = new ArrayList<String>();
    private static List<String> bannerSpaces = new ArrayList<String>();
    private static List<String> dialogSpaces = new ArrayList<String>();
    private static boolean started;

    public static void init(List<String> banners, List<String> dialogs, Context context) {
        bannerSpaces = banners;
        dialogSpaces = dialogs;
    }

    public static void start() {
        started = true;
    }

    static void request(List<String> spaces, String space, Object where) {
        if (!started || !spaces.contains(space)) {
            throw new IllegalStateException("Ad space not registered: " + space);
        }
        requests.add(space + "@" + where);
    }

    public static void showBanner(Activity activity, String space, BannerPosition position) {
        request(bannerSpaces, space, position);
    }

    static void showDialog(String space, c_2 listener) {
        request(dialogSpaces, space, "dialog");
    }

    public static void onCreate(Activity activity) {
    }

    public static void onStart(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }
}
