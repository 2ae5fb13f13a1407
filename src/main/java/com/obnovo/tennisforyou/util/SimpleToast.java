/*
 * Shows the given text as a short-duration toast on the given context.
 */
package com.obnovo.tennisforyou.util;

import android.content.Context;
import android.widget.Toast;

public class SimpleToast {

    static final int DELAY = Toast.LENGTH_SHORT;

    public static void showToast(Context ctx, String msg) {
        Toast.makeText(ctx, msg, DELAY).show();
    }
}
