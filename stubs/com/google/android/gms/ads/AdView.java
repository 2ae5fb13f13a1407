// Stand-in for Google Mobile Ads' AdView (an ad service, not rebuilt here): a plain view that
// takes the calls the app makes and shows no ad, taking no room.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Size and unit id are dropped here; the real view keeps them for loading.
	 */
	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	/** No ad service is reached: the view stays empty. */
	public void loadAd(AdRequest request) {
	}
}
