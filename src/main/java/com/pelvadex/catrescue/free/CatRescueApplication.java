/*
 * Initializes process-wide services once at app start: crash reporting, InitLib, cross-promotion
 * ads and AdsManager, which is registered with one banner space and one interstitial space by name
 * and then started. attachBaseContext installs MultiDex before onCreate runs, so classes in
 * secondary dex files can load.
 */
package com.pelvadex.catrescue.free;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.crashlytics.android.Crashlytics;
import com.initlib.InitLib;
import com.pelvadex.xpromo.XPromoAds;
import com.staticads.lib.AdsManager;

import io.fabric.sdk.android.Fabric;

import java.util.Arrays;
import java.util.List;

public class CatRescueApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        InitLib.getInstance(getApplicationContext()).initialize();
        XPromoAds.init(this, 0);
        List<String> bannerSpaces = Arrays.asList("MainScreenBottomBanner");
        List<String> dialogSpaces = Arrays.asList("Interstitial");
        AdsManager.init(bannerSpaces, dialogSpaces, this);
        AdsManager.start();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
