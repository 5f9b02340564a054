/*
 * Hosts a Cordova web app. On creation it registers itself with the shared navigation and layer
 * delegates, applies a theme looked up by name, initializes the web view, loads the configured
 * start URL and switches off web debugging. Afterwards, options-menu callbacks go to the
 * navigation delegate and context-menu callbacks go to the layer delegate. Permission results also
 * reach PermissionHandler, which keeps this activity in a static field.
 */
package com.melterel.uawlocal402;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import com.melterel.layer.LayerActivityDelegate;
import com.melterel.navigation.NavigationActivityDelegate;

import org.apache.cordova.Config;
import org.apache.cordova.CordovaActivity;
import org.apache.cordova.PermissionHandler;
import org.xwalk.core.XWalkPreferences;

public class MainActivity extends CordovaActivity {
    private String mPackageName;
    private NavigationActivityDelegate mNavigationActivityDelegate;
    private LayerActivityDelegate mLayerActivityDelegate;
    private Resources mResources;

    @Override
    public void onCreate(Bundle savedInstanceState) {
      mPackageName = getPackageName();
  	  mResources = getResources();
      
      // Both delegates are singletons that must hold this activity before any menu callback can
      // reach them.
      mNavigationActivityDelegate = NavigationActivityDelegate.getInstance();
      mNavigationActivityDelegate.setActivity(this);

      mLayerActivityDelegate = LayerActivityDelegate.getInstance();
      mLayerActivityDelegate.setActivity(this);

      // The theme is set before super.onCreate so it applies to the views built there;
      // getIdentifier yields 0 if no style has that name.
      setTheme(mResources.getIdentifier(
                 "MelteRelTheme", 
                 "style", 
                 mPackageName)
               );
      
      super.onCreate(savedInstanceState);
      super.init();
      // This must follow init, because appView exists only after it.
      registerForContextMenu(appView.getView());
      super.loadUrl(Config.getStartUrl());

      // The WebView debugging switch exists only from API 19 on.
      if (Build.VERSION.SDK_INT >= 19 ) WebView.setWebContentsDebuggingEnabled(false);

      XWalkPreferences.setValue(XWalkPreferences.REMOTE_DEBUGGING, false);

      PermissionHandler.activity = this;
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
      super.onActivityResult(requestCode, resultCode, intent);
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,@NonNull int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      PermissionHandler.deliverPermissionResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
      mNavigationActivityDelegate.onCreateOptionsMenu(menu);
      return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
      // The navigation delegate gets the first chance, and true means it handled the item.
      if (mNavigationActivityDelegate.onOptionsItemSelected(menuItem)) {
        return true;
      }

      return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
      super.onCreateContextMenu(contextMenu, view, contextMenuInfo);
      mLayerActivityDelegate.onCreateContextMenu(contextMenu, view, contextMenuInfo);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
      // Context item choices are decided only by the layer delegate, never the superclass.
      return mLayerActivityDelegate.onContextItemSelected(item);
    }
}
