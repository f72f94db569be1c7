// Stand-in for Google Play services ads AdListener: callbacks that never fire here.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdLoaded() {}
    public void onAdClosed() {}
}
