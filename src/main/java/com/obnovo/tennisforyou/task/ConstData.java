/*
 * Holds shared paging limits, site indexes and the search base URL; both index arrays hold only
 * the YouTube index.
 */
package com.obnovo.tennisforyou.task;

public class ConstData {
	
	/**
	 * These two limits are not final, so any code can change them at runtime.
	 */
	public static int MAX_PAGE_CHANNEL_COUNT = 12;
	public static int MAX_PAGE_COUNT = 12;
	public static final int SEARCH_PAGING_COUNT = 10;
	
	public static final int SITE_YOUTUBE_IDX = 1;

	public static final int[] SITE_IDX_ARRAY = {SITE_YOUTUBE_IDX};
	public static final int[] SITE_SEARCH_IDX_ARRAY = {SITE_YOUTUBE_IDX};

	// youtube search url
	public static final String SEARCH_URL_YOUTUBE = "http://gdata.youtube.com/feeds/api/videos?";

    public static final String[] SITE_SEARCH_URL_ARRAY = {};

}
