// Stand-in for the Audience Network ad SDK, which no registry serves: it starts no ad service.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
