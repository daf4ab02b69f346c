// Stand-in for the AdMob SDK (com.google.android.gms.ads), which is not served here.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
  public static final int FULL_WIDTH = -1;
  public static final int AUTO_HEIGHT = -2;
  public static final AdSize SMART_BANNER = new AdSize(FULL_WIDTH, AUTO_HEIGHT);
  public static final AdSize LARGE_BANNER = new AdSize(320, 100);

  private final int width;
  private final int height;

  private AdSize(int width, int height) {
    this.width = width;
    this.height = height;
  }

  /** An anchored adaptive banner is 50 to 90 dp high, and no higher than 15% of the screen. */
  public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
    int screenHeight = context.getResources().getConfiguration().screenHeightDp;
    return new AdSize(width, Math.max(50, Math.min(Math.min(90, screenHeight * 15 / 100), width * 50 / 320)));
  }

  @Override
  public String toString() {
    return (width == FULL_WIDTH ? "FULL" : String.valueOf(width)) + "x"
        + (height == AUTO_HEIGHT ? "AUTO" : String.valueOf(height));
  }
}
