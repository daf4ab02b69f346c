// Stand-in for the AdMob SDK (com.google.android.gms.ads), which is not served here.
package com.google.android.gms.ads;

public class AdInspectorError extends AdError {
  public AdInspectorError(String message) {
    super(message);
  }
}
