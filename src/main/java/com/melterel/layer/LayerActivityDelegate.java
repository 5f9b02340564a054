/*
 * Keeps one shared instance that gives a web view a single Copy item in its context menu and
 * copies that item's text to the clipboard. onCreateContextMenu saves the text under the finger in
 * mCopyText, and onContextItemSelected later copies whatever was saved last. setActivity must run
 * before an item is chosen, because the clipboard service is fetched through mActivity.
 */
package com.melterel.layer;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import com.melterel.uawlocal402.R;

// singleton class that gives the activity's web view its context menu
public class LayerActivityDelegate {
    private static final int COPY_ITEM_ID = 1;
    private Activity mActivity = null;
    private static LayerActivityDelegate mSharedInstance = null;
    private String mCopyText = null;

    public static LayerActivityDelegate getInstance() {
        // Created on first call; every later call returns the same object, so the activity and
        // saved text outlive any one caller.
        if (mSharedInstance == null) mSharedInstance = new LayerActivityDelegate();
        return mSharedInstance;
    }

    public void setActivity(Activity theActivity) {
        this.mActivity = theActivity;
    }

    // a link, e-mail address, phone number or image under the finger gives a Copy item for its text
    public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        if (!(view instanceof WebView)) return;
        WebView.HitTestResult hitTestResult = ((WebView) view).getHitTestResult();
        // With no extra, no item is added and mCopyText keeps the text from an earlier hit.
        if (hitTestResult.getExtra() == null) return;
        mCopyText = hitTestResult.getExtra();
        contextMenu.add(0, COPY_ITEM_ID, 0, R.string.copy);
    }

    public boolean onContextItemSelected(MenuItem item) {
        // Any other id returns false and leaves that item unhandled here.
        if (item.getItemId() != COPY_ITEM_ID) return false;
        ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, mCopyText));
        return true;
    }
}
