// Stand-in for the crash-reporting service's start-up call: it takes the kits and reports nothing.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static Fabric with(Context context, Object... kits) {
        // This stub ignores the kits and returns a new object, unlike the real Fabric.with, which
        // initializes the kits and returns one shared instance.
        return new Fabric();
    }
}
