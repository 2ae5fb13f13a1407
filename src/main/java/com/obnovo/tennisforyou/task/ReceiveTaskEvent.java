/*
 * Callback contract; both tasks cast their context to it and deliver results through updateUI.
 */
package com.obnovo.tennisforyou.task;

import com.obnovo.tennisforyou.rss.RSSItem;

import java.util.ArrayList;
import java.util.List;

public interface ReceiveTaskEvent {
	void updateUI(ArrayList<EntryItem> result);
	void updateUI(List<RSSItem> result);
	void updateDB(boolean isUpdated);
}
