/*
 * Keeps a fixed list of lesson categories and fetches a network feed for one of them. Each
 * category is tied to a button resource id. init fills the list once, and getFeed finds an entry
 * by that id. getNetworkFeed starts a ChartTask and saves the context. When the task calls back,
 * updateUI uses that saved context either to show an error dialog or to pass the results on. So
 * getNetworkFeed must run before updateUI, and the context given to it must implement
 * ReceiveTaskEvent, because updateUI casts it.
 */
package com.obnovo.tennisforyou;

import android.content.Context;

import com.obnovo.tennisforyou.rss.RSSItem;
import com.obnovo.tennisforyou.task.ChartTask;
import com.obnovo.tennisforyou.task.EntryItem;
import com.obnovo.tennisforyou.task.ReceiveTaskEvent;
import com.obnovo.tennisforyou.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class LessonManager implements ReceiveTaskEvent {

    public static final String ALL = "All";

    public ArrayList<FeedLesson> feedList = new ArrayList<FeedLesson>();

    public void init() {
        // The size check means repeated init calls add nothing. LessonActivity calls init in every
        // onCreate, so without it the entries would pile up.
        if (feedList.size() == 0) {
            feedList.add(new FeedLesson("Forehand", "", "Forehand lesson", R.id.no2));
            feedList.add(new FeedLesson("Backhand\n(One-Hand)", "", "Backhand One-Hand  lesson", R.id.no3));
            feedList.add(new FeedLesson("Backhand\n(Two-Hand)", "", "Backhand Two-Hand  lesson", R.id.no4));
            feedList.add(new FeedLesson("Serve", "", "serve lesson", R.id.no5));
            feedList.add(new FeedLesson("Volley", "", "volley lesson", R.id.no6));
            feedList.add(new FeedLesson("Smash", "", "smash lesson", R.id.no7));
            feedList.add(new FeedLesson("Drop Shot", "", "drop shot lesson", R.id.no8));
            feedList.add(new FeedLesson("Lob", "", "lob lesson", R.id.no9));
            feedList.add(new FeedLesson("Grip", "", "grip lesson", R.id.no10));
            feedList.add(new FeedLesson(ALL, "", "lesson", R.id.no1));
            feedList.add(new FeedLesson("Full Match", "", "full match", R.id.fullMatch));

        }

    }

    private ChartTask chartTask;

    /**
     * Returns the first entry whose resid matches, found by a linear scan. If no entry matches it
     * returns null, and callers must check for that.
     */
    public FeedLesson getFeed(int resid) {
        FeedLesson feed = null;
        for (FeedLesson item : feedList) {
            if (item.resid == resid) {
                feed = item;
                break;
            }
        }

        return feed;
    }

    private Context ctx;

    public void getNetworkFeed(Context ctx, FeedLesson feed) {
        // The player string becomes the task's source. chartTask and ctx are overwritten on every
        // call, so updateUI only reads the result of the most recent request.
        chartTask = new ChartTask(ctx, feed.player);
        this.ctx = ctx;
        chartTask.execute("");

    }

    private static final int NETWORK_ERROR = 1;

    @Override
    public void updateUI(ArrayList<EntryItem> chartList) {

    }

    @Override
    public void updateUI(List<RSSItem> chartList) {
        try {
            // get() returns the task's own result and ignores the parameter. A null result is
            // shown as a one-button dialog tagged NETWORK_ERROR, so the host's dialog listener can
            // tell which dialog it was.
            List<RSSItem> chartList2 = chartTask.get();
            if (chartList2 == null) { // network error..
                DialogUtil.showAlertDialogOneButton(ctx, ctx.getString(R.string.chart_list_error), NETWORK_ERROR);
            } else {
                ((ReceiveTaskEvent) ctx).updateUI(chartList2);
            }

        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void updateDB(boolean isDBInsert) {

    }
}
