/*
 * Base parser whose methods return null or -1 until a subclass such as YoutubeSearchParser
 * overrides them.
 */
package com.obnovo.tennisforyou.task;

import java.io.InputStream;
import java.util.ArrayList;

public class IParser<T> {
	
	public ArrayList<T> run(InputStream stream) {
		return null;
	}
	public String getCPName() {
		return null;
	}
	public int getCPIdx() {
		return -1;
	}
	public String getData(String name) {
		return null;
	}
	
}
