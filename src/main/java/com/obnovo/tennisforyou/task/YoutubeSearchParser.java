/*
 * Turns a YouTube Atom search feed into a list of EntryItem objects in a single pass of a pull
 * parser. Start tags set flags that say whether parsing is inside an entry, inside its author, or
 * inside a feed-level count tag; text events fill the current item according to the open tag; end
 * tags clear that tag and the flags and append the finished item. The total result count is kept
 * in a field and read back through getData after run returns.
 */
package com.obnovo.tennisforyou.task;

import com.obnovo.tennisforyou.util.StringUtil;

import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class YoutubeSearchParser extends IParser<EntryItem> {

	/**
	 * Never changed here, so getData("curPageCount") always yields "1".
	 */
	private int curIndex_ = 1;
	/**
	 * Stays 1 when the feed has no totalResults element.
	 */
	private int totalResultCount_ = 1;

	
	public ArrayList<EntryItem> run(InputStream stream) {
		final String curTag = "entry";
		String xppTag = null;
		ArrayList<EntryItem> youtubeEntryItemList = new ArrayList<EntryItem>();

		try {
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			// Namespace awareness makes getName return local names, so "media:thumbnail" arrives
			// as "thumbnail".
			factory.setNamespaceAware(true);

			XmlPullParser xpp = factory.newPullParser();
			xpp.setInput(stream, "UTF-8");

			int eventType = xpp.getEventType();
			boolean is_entry_tag_start = false;
			boolean is_entry_author_tag_start = false;
			boolean is_total_results_tag_start = false;
			boolean is_item_per_page_tag_start = false;

			// The current item lives across events and is replaced by a new one at each entry
			// start tag.
			for (EntryItem entryItem = null; eventType != XmlPullParser.END_DOCUMENT;) {
				switch (eventType) {

				case XmlPullParser.START_DOCUMENT:

					break;

				case XmlPullParser.START_TAG:
					xppTag = xpp.getName();
					// Matched case-sensitively here, though the closing tag is matched ignoring
					// case.
					if (xppTag.equals("entry")) {
						entryItem = new EntryItem();
						is_entry_tag_start = true;
					} else if (is_entry_tag_start) {
						if (xppTag.compareToIgnoreCase("title") == 0) {
							
						} else if (xppTag.compareToIgnoreCase("content") == 0) {
							
						} else if (xppTag.compareToIgnoreCase("link") == 0) {
							int count = xpp.getAttributeCount();
							
							// A rel other than "alternate" stops the scan, so an href is stored
							// only if it comes before that rel; a later matching link in the same
							// entry overwrites an earlier one.
							for ( int i = 0; i < count; i++) {
								String attrName = xpp.getAttributeName(i);
								if (attrName.compareToIgnoreCase("rel") == 0) {
									String attrValue = xpp.getAttributeValue(i);
									
									if (attrValue.compareTo("alternate") != 0) {
										break;
									}
								}
								else if (attrName.compareToIgnoreCase("href") == 0) {
									String attrValue = xpp.getAttributeValue(i);
									entryItem.setLinkAlternate(attrValue);
								}
							}
						} else if (xppTag.compareToIgnoreCase("thumbnail") == 0) {
							int count = xpp.getAttributeCount();
							
							for ( int i = 0; i < count; i++) {
								String attrName = xpp.getAttributeName(i);

								// Takes only the first url attribute.
								if (attrName.compareToIgnoreCase("url") == 0) {
									String attrValue = xpp.getAttributeValue(i);
									entryItem.setThumbnailURL(attrValue);
									break;
								}
							}
							

						} else if (xppTag.compareToIgnoreCase("statistics") == 0) {
							int count = xpp.getAttributeCount();
							
							for ( int i = 0; i < count; i++) {
								String attrName = xpp.getAttributeName(i);

								if (attrName.compareToIgnoreCase("viewCount") == 0) {
									String attrValue = xpp.getAttributeValue(i);
									// A non-numeric viewCount throws NumberFormatException, which
									// ends the whole parse through the outer catch.
									entryItem.setWatcherCount(Integer.valueOf(attrValue));
									break;
								}
							}
						} else if (xppTag.compareTo("author") == 0) {
							// Lets the later name text be read as the author rather than as any
							// other name element.
							is_entry_author_tag_start = true;
						}
					} else {
						// Tags outside any entry are feed-level paging data.
						if (xppTag.compareToIgnoreCase("startIndex") == 0) {
							
						} else if (xppTag.compareToIgnoreCase("itemsPerPage") == 0) {
							is_item_per_page_tag_start = true;
						} else if (xppTag.compareToIgnoreCase("totalResults") == 0) {
							is_total_results_tag_start = true;
						}
					}
					break;

				// xppTag holds the open start tag; an end tag clears it, so the white space between
				// elements is matched against no tag.
				case XmlPullParser.TEXT:
					if (xppTag != null) {
						String currentText = xpp.getText();
						if (is_entry_tag_start) {
							if (entryItem != null) {
								if (xppTag.compareToIgnoreCase("title") == 0) {
									entryItem.setTitle(StringUtil.htmlRemove(currentText));
								} else if (xppTag.compareToIgnoreCase("content") == 0) {
									entryItem.setContent(StringUtil.htmlRemove(currentText));
								} else if (xppTag.compareToIgnoreCase("link") == 0) {

								} else if (xppTag.compareToIgnoreCase("published") == 0) {
									entryItem.setPublished(StringUtil.htmlRemove(currentText));
								} else if (xppTag.compareToIgnoreCase("id") == 0) {
									// Feeding the id text here also derives the bare video id
									// inside the item.
									entryItem.setVideoIdUrl(StringUtil.htmlRemove(currentText));
								} else if (is_entry_author_tag_start && (xppTag.compareTo("name") == 0)) {
									entryItem.setAuthor(StringUtil.htmlRemove(currentText));
								}
							}
						} else {
							if (xppTag.compareToIgnoreCase("itemsPerPage") == 0 && is_item_per_page_tag_start){
								
							} else if (xppTag.compareToIgnoreCase("totalResults") == 0 && is_total_results_tag_start){
								// A non-numeric total aborts the parse through the outer catch,
								// keeping the items already added.
								totalResultCount_ = Integer.valueOf(currentText);
							}
						}
					}
					break;

				case XmlPullParser.END_TAG:
					String endTag = xpp.getName();
					xppTag = null;
					if (endTag.compareToIgnoreCase(curTag) == 0) {
						is_entry_tag_start = false;
						// The item is added only on its end tag, so an entry cut off by a parse
						// error is dropped.
						youtubeEntryItemList.add(entryItem);
						
					} else if (is_entry_tag_start) {
						if (endTag.compareToIgnoreCase("title") == 0) {
							
						} else if (endTag.compareToIgnoreCase("content") == 0) {

						} else if (endTag.compareToIgnoreCase("link") == 0) {

						} else if (endTag.compareToIgnoreCase("author") == 0) {
							is_entry_author_tag_start = false;
						}
					} else {
						if (endTag.compareToIgnoreCase("itemsPerPage") == 0){
							is_item_per_page_tag_start = false;
						} else if (endTag.compareToIgnoreCase("totalResults") == 0){
							is_total_results_tag_start = false;
						}
					}
					break;
				}

				// Advances one event; the loop ends only at END_DOCUMENT or when an exception
				// escapes.
				eventType = xpp.next();

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Never null: an empty or partial list comes back when parsing fails.
		return youtubeEntryItemList;

	}	// End of run()
	
	public String getCPName() {
		return "";	
	}
	
	public int getCPIdx() {
		return 0;
	}

	/**
	 * Returns null for any name other than the two known keys.
	 */
	public String getData(String column) {
		String data = null;
		if ("totalResultCount".compareTo(column) == 0) {
			data = String.valueOf(totalResultCount_);
		} else if ("curPageCount".compareTo(column) == 0) {
			data = String.valueOf(curIndex_);
		}
		return data;
	}
}	// End of YoutubeSearchParser
