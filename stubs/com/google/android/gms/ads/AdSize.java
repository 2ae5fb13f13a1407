// Stand-in for Google Mobile Ads' AdSize (an ad service, not rebuilt here): the one size the app
// names.
package com.google.android.gms.ads;

public class AdSize {

	/**
	 * A bare instance with no width or height, unlike the real AdSize.
	 */
	public static final AdSize SMART_BANNER = new AdSize();
}
