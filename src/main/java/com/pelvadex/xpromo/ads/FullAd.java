/*
 * Declares an empty class with no fields, methods or state.
 */
package com.pelvadex.xpromo.ads;

public class FullAd {
}
