/*
 * Callbacks that DialogUtil's alert dialogs invoke on a context implementing this, keyed by
 * requestId, optionally with an object.
 */
package com.obnovo.tennisforyou.util;

public interface OnAlertDialogClickListener {

    public void onPositiveButtonClick(int requestId);

    public void onNegativeButtonClick(int requestId);

    public void onPositiveButtonClick(int requestId, Object object);

    public void onNegativeButtonClick(int requestId, Object object);
}
