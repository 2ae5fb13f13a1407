/*
 * Sets the given layout as the activity's content view and keeps the activity, its window and a
 * title. The title is only stored in a field: setTitleText overwrites it, and nothing here writes
 * it to a view. The static textview is never assigned in this class.
 */
package com.obnovo.tennisforyou.activity;

import android.app.Activity;
import android.view.Window;
import android.widget.TextView;

import com.obnovo.tennisforyou.R;

public class CommonHeaderTitle {

    static final String TAG = "CommonActivity";

    Activity currentActivity;
    Window currentWindow;
    private int layoutValue;
    private CharSequence title;

    public static TextView textview;

    /**
     * constructCommon runs before setContentView. A null activity skips the window lookup but then
     * fails at setContentView.
     */
    public CommonHeaderTitle(Activity activity, int layoutResID, CharSequence title) {
        constructCommon( activity, title );
        activity.setContentView(layoutResID);
        init();
    }

    private void constructCommon (Activity activity, CharSequence title) {
        currentActivity = activity;
        this.title = title;

        if ( activity != null ){
            currentWindow = activity.getWindow();
        }

        layoutValue = R.layout.common;
    }

    private void init() {
        setTitleText( title ) ;
    }

    public void setTitleText( CharSequence title ) {
        this.title = title;
    }
}
