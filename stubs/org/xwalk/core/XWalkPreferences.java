// Stand-in for the Crosswalk web runtime's preferences, which no registry serves. The app runs on
// the system web view here, so a value has nothing to set.
package org.xwalk.core;

public class XWalkPreferences {
    public static final String REMOTE_DEBUGGING = "remote-debugging";

    public static void setValue(String key, boolean enabled) {
    }
}
