// Stand-in for the crash-reporting kit handed to Fabric.with; it reports nothing.
package com.crashlytics.android;

/**
 * This class is empty here, unlike the real Crashlytics kit, which has its own API and extends
 * Fabric's Kit.
 */
public class Crashlytics {
}
