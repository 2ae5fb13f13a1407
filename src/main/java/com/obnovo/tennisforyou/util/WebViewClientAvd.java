/*
 * Returning false from shouldOverrideUrlLoading lets the WebView itself load every link it
 * follows.
 */
package com.obnovo.tennisforyou.util;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewClientAvd extends WebViewClient 
{              
	@Override
    public boolean shouldOverrideUrlLoading(WebView  webview,   String  url)
          { 
        return false;
          }

}
