package com.obnovo.tennisforyou.util;

public class StringUtil {

	/**
	 * Removes every HTML tag, such as "<b>" or "<a href=...>", and keeps the text between them.
	 */
	public static String htmlRemove(String str) {
		return str.replaceAll("<[^>]*>", "");
	}
}
