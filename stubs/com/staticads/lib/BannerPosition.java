// Stand-in for the ad library's banner positions.
package com.staticads.lib;

public enum BannerPosition {
    BOTTOM
}
