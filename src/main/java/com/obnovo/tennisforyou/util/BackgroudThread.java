package com.obnovo.tennisforyou.util;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Subclasses supply doInBackground. Each run raises the shared progress dialog before it starts
 * and releases its count when it finishes or is cancelled.
 */
public abstract class BackgroudThread extends AsyncTask<String, Integer, String>{

	private Context ctx;
	
	public BackgroudThread(Context ctx){
		this.ctx = ctx;
	}

	@Override
	protected abstract String doInBackground(String... params);
	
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
	protected void onPostExecute(String result){
		super.onPostExecute(result);
		DialogUtil.notifiedEnabled();
	}
	
	@Override
	protected void onProgressUpdate(Integer... values){
		super.onProgressUpdate(values);
	}
}
