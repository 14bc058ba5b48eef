// Stand-in for the ad service's renamed interstitial ad; no network. a(c_2) loads one at once,
// a() tells whether one is loaded, b() whether one is loading, and c() shows the loaded one as a
// dialog and uses it up.
package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;

public class g {

    private final Context context;
    private String unitId;
    private boolean loaded;

    public g(Context context) {
        this.context = context;
    }

    public void a(String unitId) {
        this.unitId = unitId;
    }

    public void a(c_2 request) {
        loaded = true;
    }

    public boolean a() {
        return loaded;
    }

    public boolean b() {
        return false;
    }

    public void c() {
        if (loaded) {
            loaded = false;
            new AlertDialog.Builder(context).setTitle("Ad").setMessage(unitId).show();
        }
    }
}
