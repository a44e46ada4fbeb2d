/*
 * Holds cross-promotion ad settings that Gson fills from JSON, reading each field from the key
 * given in its @SerializedName. Only the two shuffle flags and the two ad lists can be read back,
 * and toString prints every field.
 */
package com.pelvadex.xpromo.ads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AdInfo {

    @SerializedName("enabled")
    @Expose
    private boolean enabled;

    @SerializedName("shuffleIconAds")
    @Expose
    private boolean shuffleIconAds;

    @SerializedName("shuffleFullAds")
    @Expose
    private boolean shuffleFullAds;

    @SerializedName("packageName")
    @Expose
    private String packageName;

    @SerializedName("exitAd")
    @Expose
    private String exitAd;

    @SerializedName("fullAds")
    @Expose
    private List<FullAd> fullAds = new ArrayList<FullAd>();

    @SerializedName("iconAds")
    @Expose
    private List<IconAd> iconAds = new ArrayList<IconAd>();

    /**
     *
     * @return
     * The shuffleIconAds
     */
    public boolean getShuffleIconAds() {
        return shuffleIconAds;
    }

    /**
     *
     * @return
     * The shuffleFullAds
     */
    public boolean getShuffleFullAds() {
        return shuffleFullAds;
    }

    /**
     *
     * @return
     * The fullAds
     */
    public List<FullAd> getFullAds() {
        // Returns the stored list itself, so a caller that adds to or removes from it changes this
        // object.
        return fullAds;
    }

    /**
     *
     * @param fullAds
     * The fullAds
     */
    public void setFullAds(List<FullAd> fullAds) {
        // Swaps in the caller's list reference, so a null passed here makes getFullAds return
        // null.
        this.fullAds = fullAds;
    }

    /**
     *
     * @return
     * The iconAds
     */
    public List<IconAd> getIconAds() {
        return iconAds;
    }


    @Override
    public String toString() {
        return "AdInfo{" +
                "enabled=" + enabled +
                ", shuffleIconAds=" + shuffleIconAds +
                ", shuffleFullAds=" + shuffleFullAds +
                ", packageName='" + packageName + '\'' +
                ", exitAd='" + exitAd + '\'' +
                ", fullAds=" + fullAds +
                ", iconAds=" + iconAds +
                '}';
    }
}
