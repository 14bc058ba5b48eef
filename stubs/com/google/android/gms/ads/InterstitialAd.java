// Stand-in for the ad service's interstitial ad; no network. loadAd loads one at once, and show()
// shows the loaded one as a dialog and uses it up.
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;

public class InterstitialAd {

    private final Context context;
    private String unitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * This is always false here; the real InterstitialAd returns true while a request is pending.
     */
    public boolean isLoading() {
        return false;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            new AlertDialog.Builder(context).setTitle("Ad").setMessage(unitId).show();
        }
    }
}
