// Stand-in for StartApp's StartAppAd: the real SDK can't be had here. There is never an ad to show.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {

    public StartAppAd(Context context) {
    }

    public void loadAd() {
    }

    public void showAd() {
    }
}
