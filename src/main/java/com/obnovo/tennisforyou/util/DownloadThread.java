/*
 * Runs a fixed background loop of ten one-second sleeps, logging each step, and returns null. Like
 * other tasks it brackets the run with DialogUtil: onPreExecute counts it in and raises the
 * progress dialog with the stored context, while onPostExecute or onCancelled counts it out.
 */
package com.obnovo.tennisforyou.util;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

public class DownloadThread extends AsyncTask<String, Integer, Long>{

	private Context ctx;
	
	public DownloadThread(Context ctx){
		this.ctx = ctx;
	}

	@Override
	protected Long doInBackground(String... params) {
		
		for(int i=0;i<10;i++){
			
			try {
				Log.d(this.getClass().getName(), "time "+i);
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	@Override
	protected void onCancelled(){
		super.onCancelled();
		DialogUtil.notifiedEnabled();
	}
	
	@Override
	protected void onPreExecute(){
		DialogUtil.notifiedDisabled(ctx);
		super.onPreExecute();
	}
	
	@Override
	protected void onPostExecute(Long result){
		super.onPostExecute(result);
		DialogUtil.notifiedEnabled();
	}
	
	@Override
	protected void onProgressUpdate(Integer... values){
		super.onProgressUpdate(values);
	}
}
