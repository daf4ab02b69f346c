// Stand-in for the Pangle SDK, which is not served here: it keeps and logs what it is given.
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class PAGSdk {
  private static PAGConfig config;

  public static void init(Context context, PAGConfig config, PAGInitCallback callback) {
    Log.i("Pangle", "init " + config);
    PAGSdk.config = config;
    // Always reports success and never calls fail.
    new Handler(Looper.getMainLooper()).post(callback::success);
  }

  public interface PAGInitCallback {
    void success();

    void fail(int code, String msg);
  }
}
