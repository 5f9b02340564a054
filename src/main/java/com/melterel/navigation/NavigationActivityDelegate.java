/*
 * Keeps one shared object that links the hosting activity with the NavigationCordova plugin:
 * callers record which tab is showing, the admin flag and whether search is shown, and the
 * activity forwards its options-menu callbacks here. onCreateOptionsMenu turns those flags into
 * menu item visibility, and onOptionsItemSelected either opens the add-member screen or asks the
 * plugin to switch the web view tab. setActivity must be called before setShowSearchIcon or either
 * menu method, since each dereferences the stored activity.
 */
package com.melterel.navigation;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.melterel.adminmemberadd.AdminMemberAdd;
import com.melterel.plugins.NavigationCordova;
import com.melterel.uawlocal402.R;

// singleton class used for passing data between the navigation activity and the NavigationCordova plugin
public class NavigationActivityDelegate {
    private Activity mActivity = null;
    private NavigationCordova mNavigationCordova = null;
    private static NavigationActivityDelegate mSharedInstance = null;
    private boolean isShowingMembersTab = false;
    private boolean isShowingSettingsTab = false;
    /**
     * Defaults to false until setAdminStatus is called, which keeps the add-member item hidden.
     */
    private boolean mAdminStatus;
    private boolean mShowSearchIcon = false;

    public static NavigationActivityDelegate getInstance() {
        // Created on the first call; every later call returns that same object.
        if (mSharedInstance == null) mSharedInstance = new NavigationActivityDelegate();
        return mSharedInstance;
    }

    public void setActivity(Activity theAppNavigationActivity) {
        this.mActivity = theAppNavigationActivity;
    }

    /*
    help determine which tab is visible
    This data is also used in the onCreateOptionsMenu() method
     */

    public boolean isShowingMembersTab() {
        return this.isShowingMembersTab;
    }


    public void setShowingMembersTab(boolean showingTab) {
        this.isShowingMembersTab = showingTab;
    }


    public boolean isShowingSettingsTab() {
        return this.isShowingSettingsTab;
    }


    public void setShowingSettingsTab(boolean showingTab) {
        this.isShowingSettingsTab = showingTab;
    }


    public void setAdminStatus(boolean adminStatus) {
        this.mAdminStatus = adminStatus;
    }

    public boolean getAdminStatus() {
        return mAdminStatus;
    }

    public void setShowSearchIcon(boolean showIcon) {
        // Only a real change asks the activity to recreate its options menu, so setting the same
        // value again causes no menu rebuild.
        if (showIcon != this.mShowSearchIcon) {
            this.mShowSearchIcon = showIcon;
            this.mActivity.invalidateOptionsMenu();
        }
    }

    public boolean isShowingSearchIcon() {
        return this.mShowSearchIcon;
    }


    public void setNavigationCordova(NavigationCordova cordovaPlugin) {
        this.mNavigationCordova = cordovaPlugin;
    }

    public NavigationCordova getNavigationCordova() {
        return this.mNavigationCordova;
    }

    public void onCreateOptionsMenu(Menu theMenu) {
        this.mActivity.getMenuInflater().inflate(R.menu.main_activity_actions, theMenu);
        // The add-member item is found by resource name at run time; a null lookup means the menu
        // lacks it and it is left untouched.
        int idAddMember = this.mActivity.getResources().getIdentifier("action_add_member", "id", this.mActivity.getPackageName());

        MenuItem addMemberMenuOption = theMenu.findItem(idAddMember);

        // Needs both flags, e.g. members tab showing but admin false leaves it hidden.
        if (addMemberMenuOption != null)
            addMemberMenuOption.setVisible(isShowingMembersTab() && this.getAdminStatus());

        MenuItem searchMenuOption = theMenu.findItem(R.id.action_search);

        if (searchMenuOption != null)
           searchMenuOption.setVisible(isShowingSearchIcon());
    }


    public boolean onOptionsItemSelected(MenuItem item) {

        boolean returnVal = false;
        if (item.getItemId() == R.id.action_add_member) {
            Intent addMemberIntent = new Intent(this.mActivity, AdminMemberAdd.class);
            this.mActivity.startActivity(addMemberIntent);
            returnVal = true;
        } else if ((item.getItemId() == R.id.action_search) && (mNavigationCordova != null)) {
            mNavigationCordova.triggerTabChangeInWebView("discuss-search");
        }
        return returnVal;
    }


}
