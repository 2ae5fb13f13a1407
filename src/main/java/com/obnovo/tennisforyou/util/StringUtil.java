/*
 * Turns feed HTML into plain text for display, using Android's Html parser.
 */
package com.obnovo.tennisforyou.util;

import android.text.Html;

public class StringUtil {

	/**
	 * Removes every HTML tag, such as "<b>" or "<a href=...>", and keeps the text between them, its
	 * entities, such as "&amp;", turned into their characters. Html shows an image as U+FFFC, which is
	 * dropped too.
	 */
	public static String htmlRemove(String str) {
		// trim drops the whitespace left at the ends once the tags are gone.
		return Html.fromHtml(str).toString().replace("\uFFFC", "").trim();
	}
}
