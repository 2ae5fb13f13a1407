/*
 * Serializable description of one player feed, with a display title, search name, view resource id
 * and sex type.
 */
package com.obnovo.tennisforyou;

import java.io.Serializable;

public class Feed implements Serializable{
	
	private static final long serialVersionUID = 8836300595544203589L;
	public static final String FEED_SERIALIZALBE = "FEED_SERIALIZALBE";

	public static final int SEX_TYPE_MAN = 0;
	public static final int SEX_TYPE_GIRL = 1;
	public String title = "";
	public String player = "";
	public int resid;
	int index =0;
	public int sex = SEX_TYPE_MAN;
	
	static int count = 0;

	public Feed(String title, String code, int resid) {
		this.title = title;
		this.player = code;
		this.resid = resid;
		// The index comes from a class-wide counter, so instances are numbered 0, 1, 2 in
		// construction order within a process.
		index = count;
		count++;
	}
	public Feed(String title, String code, int resid, int sex) {
		this(title, code, resid);
		this.sex = sex;		
	}
}
