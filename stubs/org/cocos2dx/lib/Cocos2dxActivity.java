// Stand-in for the Cocos2d-x engine's activity base, which is not in this project: no GL view or
// renderer. Like the engine it loads the game's native library named by the application's
// android.app.lib_name meta-data; with no GL thread here, runOnGLThread queues the event on the
// main looper, so that like the engine's GL thread it runs after the caller's own task.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class Cocos2dxActivity extends Activity {
  private static final String TAG = "Cocos2dx";
  private static Context sContext;

  public static Context getContext() {
    return sContext;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    sContext = this;
    try {
      String libName = getPackageManager()
          .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA)
          .metaData.getString("android.app.lib_name");
      Log.i(TAG, "loadLibrary " + libName);
      System.loadLibrary(libName);
    } catch (PackageManager.NameNotFoundException e) {
      throw new IllegalStateException(e);
    }
  }

  public void runOnGLThread(Runnable runnable) {
    new Handler(Looper.getMainLooper()).post(runnable);
  }
}
