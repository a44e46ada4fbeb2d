// Stand-in for the ad library's interstitial listener.
package com.staticads.lib;

public interface c_2 {
    void a();

    void b();
}
