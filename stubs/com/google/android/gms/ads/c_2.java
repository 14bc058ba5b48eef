// Stand-in for the ad service's renamed ad request and its builder c_2.a_2; no network.
package com.google.android.gms.ads;

public class c_2 {

    public static class a_2 {
        public c_2 a() {
            return new c_2();
        }
    }
}
