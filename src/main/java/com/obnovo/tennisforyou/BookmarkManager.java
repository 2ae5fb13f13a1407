/*
 * Keeps bookmarked entries in the database held by Common.sqlliteManager and mirrors them in an
 * in-memory list, matching entries by video id. load must run before the list is used: until then
 * it is null, so add still inserts into the database but neither updates the list nor shows a
 * toast, and findBookmark reports false.
 */
package com.obnovo.tennisforyou;

import android.content.Context;
import android.util.Log;

import com.obnovo.tennisforyou.task.EntryItem;
import com.obnovo.tennisforyou.util.SimpleToast;

import java.util.ArrayList;
import java.util.Iterator;

public class BookmarkManager {

	public static final String BOOK_LIST = "BOOK_LIST";
	private ArrayList<EntryItem> list;
	private Context context;

	public BookmarkManager(Context context) {
		this.context = context;
	}

	public void load() {
		list = Common.sqlliteManager.getAllItems();

		if (list != null) {
			for (EntryItem book : list) 
				Log.d("bookmark" , book.getVideoId());
		}
	}

	public void add(EntryItem book) {
		if (!findBookmark(book)) {
			long retVal = Common.sqlliteManager.insertItem(book);

			// Only a result above -1 counts as a successful insert.
			if (retVal > -1) { 
				if (list != null) {
					list.add(book);

					SimpleToast.showToast(context, book.getTitle()+" "+context.getString(R.string.add_bookmark));
				}
			}
		}
	}

	public void remove(EntryItem book) {
		boolean ret = Common.sqlliteManager.removeItem(book);

		if (list != null && ret) {
			Iterator<EntryItem> iter = list.iterator();
			while (iter.hasNext()) {
				EntryItem entry = iter.next();
				if (entry.getVideoId().equals(book.getVideoId())) {
					// Breaking right after list.remove is needed, since advancing the iterator
					// after that change would throw ConcurrentModificationException.
					list.remove(entry);
					SimpleToast.showToast(context, book.getTitle()+" "+context.getString(R.string.remove_bookmark));
					break;
				}
			}
		}
	}

	/**
	 * Returns the live list, null before load.
	 */
	public ArrayList<EntryItem> getList() {
		return list;
	}

	public boolean findBookmark(EntryItem book) {
		boolean ret = false;

		if (list != null) {
			Iterator<EntryItem> iter = list.iterator();
			while (iter.hasNext()) {
				EntryItem entry = iter.next();
				if (entry.getVideoId().equals(book.getVideoId())) {
					ret = true;
					break;
				}
			}
		}
		return ret;
	}
}
