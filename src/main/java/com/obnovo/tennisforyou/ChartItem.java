/*
 * Plain holder for one chart entry's text fields, each starting as an empty string, not null.
 */
package com.obnovo.tennisforyou;

public class ChartItem {
	public String number = "";
	public String title = "";
	public String singer = "";
	public String link = "";
	public String desc = "";
	public String category = "";
	public String pubDate = "";
	public String guid = "";	
}
