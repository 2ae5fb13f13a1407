/*
 * Serializable lesson feed entry carrying a title, player name, search text and resource id.
 */
package com.obnovo.tennisforyou;

import java.io.Serializable;

public class FeedLesson implements Serializable{
	
	private static final long serialVersionUID = 8836300595544203589L;
	public static final String FEED_SERIALIZALBE = "FEED_SERIALIZALBE";

	public static final int SEX_TYPE_MAN = 0;
	public static final int SEX_TYPE_GIRL = 1;
	public String title = "";
	public String player = "";
	public String search = "";
	public int resid;
	int index =0;
	
	static int count = 0;

	public FeedLesson(String title, String code, String search, int resid) {
		this.title = title;
		this.player = code;
		this.resid = resid;
		this.search = search;
		// Numbered by its own static counter, separate from Feed's, so the first FeedLesson built
		// gets index 0.
		index = count;
		count++;
	}
}
