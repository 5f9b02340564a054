/*
 * Robolectric tests that build MainActivity and drive it the way the page would. They call the
 * registered NavigationCordova plugin directly and capture what the page would hear through a
 * CallbackContext subclass. The tests check the start URL, permission results logged through
 * PermissionHandler, menu visibility set by the four flags, tab and member messages pushed to the
 * page, and the web view's Copy context menu.
 */
package com.melterel.uawlocal402;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.melterel.adminmemberadd.AdminMemberAdd;
import com.melterel.navigation.NavigationActivityDelegate;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.PermissionHandler;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private WebView webView;
    private String received = "";

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        webView = (WebView) activity.findViewById(100);
    }

    // as the page calls the plugin; what the page hears lands in received
    private boolean exec(String action, Object... args) throws Exception {
        // Each call makes a new CallbackContext, so a callback stored by onTabChange or
        // onMemberAdd is this one, and later pushes append to received.
        return NavigationActivityDelegate.getInstance().getNavigationCordova().execute(action, new JSONArray(args),
                new CallbackContext(action, null) {
                    @Override
                    public void sendPluginResult(PluginResult result) {
                        received += result.getMessage() + result.getKeepCallback();
                    }
                });
    }

    private boolean visible(int itemId) {
        // Drains pending main-looper tasks so the menu rebuild has run before visibility is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getOptionsMenu().findItem(itemId).isVisible();
    }

    @Test
    public void startLoadsThePage() {
        assertEquals("file:///android_asset/www/index.html", shadowOf(webView).getLastLoadedUrl());
        assertSame(activity, PermissionHandler.activity);
    }

    @Test
    public void permissionResultsReachThePermissionHandler() {
        // A result of 0 is PERMISSION_GRANTED and -1 is not, so the logs read "a granted" then "b
        // denied".
        activity.onRequestPermissionsResult(1, new String[] {"a", "b"}, new int[] {0, -1});
        assertEquals("a granted", ShadowLog.getLogsForTag("PermissionHandler").get(0).msg);
        assertEquals("b denied", ShadowLog.getLogsForTag("PermissionHandler").get(1).msg);
    }

    @Test
    public void pageSetsTheMenuState() throws Exception {
        exec("setShowingMembersTab", true);
        exec("setAdminStatus", false);
        exec("setShowSearchIcon", true);
        assertTrue(visible(R.id.action_search));
        // Add-member stays hidden on the members tab while admin status is false.
        assertFalse(visible(R.id.action_add_member));
        exec("setAdminStatus", true);
        assertTrue(visible(R.id.action_add_member));
        exec("setShowingMembersTab", false);
        exec("setShowingSettingsTab", true);
        exec("setShowSearchIcon", false);
        // After switching to the settings tab, add-member hides even though admin status is still
        // true.
        assertFalse(visible(R.id.action_add_member));
        assertFalse(visible(R.id.action_search));
        // An action outside the known names makes execute return false.
        assertFalse(exec("unknown"));
    }

    @Test
    public void searchSendsTheTabToThePage() throws Exception {
        // This click comes before onTabChange registers, so nothing is sent; only the second click
        // lands, giving exactly one message.
        shadowOf(activity).clickMenuItem(R.id.action_search);
        exec("onTabChange");
        shadowOf(activity).clickMenuItem(R.id.action_search);
        assertEquals("\"discuss-search\"true", received);
    }

    @Test
    public void addMemberHandsTheAddressToThePage() throws Exception {
        // Registers first, so the address the screen sends has a callback to reach.
        exec("onMemberAdd");
        shadowOf(activity).clickMenuItem(R.id.action_add_member);
        // Starts the screen from the intent fired by the menu click.
        AdminMemberAdd screen = Robolectric.buildActivity(AdminMemberAdd.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        EditText email = screen.findViewById(R.id.member_email);
        View add = screen.findViewById(R.id.add);
        // With the field empty, the error is set and the screen stays open without sending
        // anything.
        add.performClick();
        assertEquals("Required", email.getError().toString());
        assertFalse(screen.isFinishing());
        email.setText("a@b.org");
        add.performClick();
        assertEquals("\"a@b.org\"true", received);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void contextMenuCopiesALink() {
        WebView.HitTestResult hit = new WebView.HitTestResult();
        shadowOf(webView).setHitTestResult(hit);
        // The hit has no extra yet, so no item is added and no menu shows.
        assertFalse(webView.showContextMenu());
        // A non-Copy id is refused by the delegate.
        assertFalse(activity.onContextItemSelected(new RoboMenuItem(R.id.action_search)));
        hit.setType(WebView.HitTestResult.SRC_ANCHOR_TYPE);
        hit.setExtra("https://a.org/");
        assertTrue(webView.showContextMenu());
        ShadowAlertDialog menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Copy", menu.getAdapter().getItem(0).toString());
        // Choosing Copy puts the saved link on the clipboard as plain text.
        menu.clickOnItem(0);
        assertEquals("https://a.org/", activity.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText());
    }
}
