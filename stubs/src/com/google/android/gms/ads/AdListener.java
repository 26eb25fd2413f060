// Stand-in for the ads service's listener: no ad is ever shown, so onAdClosed is never called.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
