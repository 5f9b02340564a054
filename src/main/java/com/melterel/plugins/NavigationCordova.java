/*
 * Connects the web page with native navigation. At start-up it registers itself with
 * NavigationActivityDelegate, so native screens can reach it. The page calls execute for one of
 * two jobs. It can register a long-lived callback for tab changes or for added members, which
 * native code later uses to push strings to the page. Or it can set one of four boolean menu
 * flags, which are applied on the UI thread and followed by a rebuild of the options menu.
 */
package com.melterel.plugins;

import com.melterel.navigation.NavigationActivityDelegate;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;

// Cordova plugin through which the web app sets the menu state and hears tab changes and new members
public class NavigationCordova extends CordovaPlugin {
    private CallbackContext mTabChangeCallback = null;
    private CallbackContext mMemberAddCallback = null;

    @Override
    protected void pluginInitialize() {
        // After this, getNavigationCordova returns this plugin, which is how AdminMemberAdd and
        // the tests reach it.
        NavigationActivityDelegate.getInstance().setNavigationCordova(this);
    }

    @Override
    public boolean execute(final String action, JSONArray args, final CallbackContext callbackContext) throws JSONException {
        if (action.equals("onTabChange")) {
            // Nothing is sent back now, and a second registration replaces the first, so only the
            // latest page callback hears later messages.
            mTabChangeCallback = callbackContext;
        } else if (action.equals("onMemberAdd")) {
            mMemberAddCallback = callbackContext;
        } else if (action.matches("set(ShowingMembersTab|ShowingSettingsTab|AdminStatus|ShowSearchIcon)")) {
            // Read before posting; an absent or non-boolean first argument throws JSONException
            // out of execute.
            final boolean value = args.getBoolean(0);
            cordova.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    NavigationActivityDelegate delegate = NavigationActivityDelegate.getInstance();
                    if (action.equals("setShowingMembersTab")) delegate.setShowingMembersTab(value);
                    else if (action.equals("setShowingSettingsTab")) delegate.setShowingSettingsTab(value);
                    else if (action.equals("setAdminStatus")) delegate.setAdminStatus(value);
                    else delegate.setShowSearchIcon(value);
                    // Rebuilds the options menu so that the changed flag shows in it.
                    cordova.getActivity().invalidateOptionsMenu();
                    callbackContext.success();
                }
            });
        } else {
            // Returning false makes Cordova report an invalid action to the page.
            return false;
        }
        return true;
    }

    public void triggerTabChangeInWebView(String tabName) {
        sendToWebView(mTabChangeCallback, tabName);
    }

    public void triggerMemberAddInWebView(String email) {
        sendToWebView(mMemberAddCallback, email);
    }

    // The callback is kept so the page hears every message; before the page registered, nothing is sent.
    private void sendToWebView(CallbackContext callback, String message) {
        if (callback == null) return;
        PluginResult result = new PluginResult(PluginResult.Status.OK, message);
        // Keeping the callback lets each later trigger reuse it; the tests see this flag as the
        // trailing "true".
        result.setKeepCallback(true);
        callback.sendPluginResult(result);
    }
}
