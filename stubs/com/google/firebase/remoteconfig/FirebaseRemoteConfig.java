// Stand-in for Firebase Remote Config, which is not served here. Its defaults are parsed from the
// XML resource; there is no backend, so a fetch fails and the values stay the defaults.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class FirebaseRemoteConfig {
  private static final String TAG = "FirebaseRemoteConfig";
  private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();
  private final Map<String, String> defaults = new HashMap<>();

  public static FirebaseRemoteConfig getInstance() {
    return instance;
  }

  /** Reads the defaults map of an XML resource: entries of a key and a value. */
  public Task<Void> setDefaultsAsync(int resourceId) {
    // Firebase takes the application's context from its init provider; here it is asked for.
    try (XmlResourceParser parser = ((Context) Class.forName("android.app.ActivityThread")
        .getMethod("currentApplication").invoke(null)).getResources().getXml(resourceId)) {
      // Parsing runs on the caller's thread and the task is already complete on return, whereas
      // the SDK sets the defaults in the background.
      defaults.clear();
      String key = null;
      for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
        if (event == XmlPullParser.START_TAG && parser.getName().equals("key")) {
          key = parser.nextText();
        } else if (event == XmlPullParser.START_TAG && parser.getName().equals("value")) {
          defaults.put(key, parser.nextText());
        }
      }
      Log.i(TAG, "setDefaultsAsync " + defaults);
      return Tasks.forResult(null);
    } catch (ReflectiveOperationException | IOException | XmlPullParserException e) {
      Log.i(TAG, "setDefaultsAsync failed: " + e);
      return Tasks.forException(e);
    }
  }

  public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
    Log.i(TAG, "fetch: no Remote Config backend here");
    return Tasks.forException(new IOException("No Remote Config backend here"));
  }

  public Task<Boolean> activate() {
    return Tasks.forResult(false);
  }

  public String getString(String key) {
    String value = defaults.get(key);
    return value == null ? "" : value;
  }

  public FirebaseRemoteConfigValue getValue(String key) {
    String value = defaults.get(key);
    return () -> value == null ? 0 : Long.parseLong(value);
  }
}
