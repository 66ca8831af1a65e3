/*
 * Stand-in for the Google Mobile Ads SDK's banner view, which is not served here; ad services are
 * not rebuilt. It is an empty View that layouts can inflate, and loadAd shows no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
    }
}
