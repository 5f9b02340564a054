/*
 * Holds the app's custom permission names as string constants for code to reference.
 */
package com.melterel.uawlocal402;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.melterel.uawlocal402.permission.C2D_MESSAGE";
    public static final String LAYER_PUSH="com.melterel.uawlocal402.permission.LAYER_PUSH";
  }
}
