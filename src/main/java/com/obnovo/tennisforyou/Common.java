/*
 * Holds process-wide state as static fields: the feed, lesson and bookmark managers, the database
 * helper, the shared image loader with its display options, and feed and search URLs. initManager
 * must run once before any of those fields are read, since they stay null until then.
 * showGooglePlayService adds a banner ad view to a given layout.
 */
package com.obnovo.tennisforyou;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.obnovo.tennisforyou.util.SQLiteAssistant;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

public class Common {
	
	public static final String ATP_RSS_URL = "http://feeds.feedburner.com/Tennis-AtpWorldTourHeadlineNews?format=xml";
	public static final String PLAYER_URL = "http://tennis-feed.example/atp_tour.xml";
	public static FeedManager fm;
	public static LessonManager lessonManager;
	public static BookmarkManager bookmarkPm;
	public static SQLiteAssistant  sqlliteManager;
	public static ArrayList<ChartItem> chartList = new ArrayList<ChartItem>();
	public static final String SEARCH_URL_YOUTUBE = "http://gdata.youtube.com/feeds/api/videos?";

	public static final String PLAY_YOUTUBE = "PLAY_YOUTUBE";
    public static String WEBVIEW_ID_INTENT = "WEBVIEW_ID_INTENT";
    public static String WEBVIEW_PAGE_INTENT = "WEBVIEW_PAGE_INTENT";
    
    public static ImageLoader imageLoader;
    public static DisplayImageOptions options;

    /**
     * Order matters: the database is opened before BookmarkManager.load, which reads its items
     * through the sqlliteManager field set just before.
     */
    public static void initManager(Context ctx){
    	// imageloader
    	imageLoader=ImageLoader.getInstance();
    	imageLoader.init(ImageLoaderConfiguration.createDefault(ctx.getApplicationContext()));
    	// Shared display options: a placeholder image while loading and for an empty address, with
    	// results cached in memory and on disk.
    	options = new DisplayImageOptions.Builder()
    	.showImageForEmptyUri(R.drawable.image_for_empty_url)
    	.showStubImage(R.drawable.stub_image)
    	.cacheInMemory()
    	.cacheOnDisc()
    	.build();
		
    	sqlliteManager = new SQLiteAssistant(ctx);
    	sqlliteManager.openDB();
        //bookmark
    	bookmarkPm = new BookmarkManager(ctx);
    	bookmarkPm.load();

    	fm = new FeedManager();
    	fm.init();

    	lessonManager = new LessonManager();
    	lessonManager.init();
    }    
    
    
	public static void showGooglePlayService(Activity ctx, LinearLayout layout) {
		// Create an ad.
		AdView adView = new AdView(ctx);
		// A smart banner sizes itself to the screen width; requests built below mark the listed
		// test device.
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId("YOUR_AD_UNIT_ID");

		// Create an ad request.
		AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

		//Test
		adRequestBuilder.addTestDevice("YOUR_TEST_DEVICE_ID"); 

		// Add the AdView to the view hierarchy. The view will have no size
		// until the ad is loaded.
		layout.addView(adView);
		

		// Start loading the ad in the background.
		adView.loadAd(adRequestBuilder.build());
	}
    
}
