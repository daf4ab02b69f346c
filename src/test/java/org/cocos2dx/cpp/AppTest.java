/*
 * Gives the tests their one way into AppActivity. launch() resets its static fields and builds a
 * fresh activity, call, field and setField reach its static members by reflection, and idle()
 * drains the main looper where the stubs post their answers. log() and assertLogged read
 * everything the stubs and the game's hooks wrote through android.util.Log. Subclasses assert only
 * on that log, on started intents and on AppActivity's statics.
 */
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts AppActivity as the engine does (create, start, resume); a test then makes the game's
 * calls to its static methods and idles the main looper where the app waits for an answer. Timers
 * of earlier tests may still post ad requests: a test that needs no ad loaded launches offline.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
  protected ActivityController<AppActivity> controller;
  protected AppActivity activity;
  /**
   * Values of AppActivity's static, non-final fields as first read, captured once per JVM. Final
   * statics are left out, since reflection cannot set them.
   */
  private static Map<Field, Object> initialStatics;

  @Before
  public void launch() throws Exception {
    // AppActivity's statics outlive a test in this JVM: each test starts them as a new process would.
    if (initialStatics == null) {
      initialStatics = new HashMap<>();
      for (Field field : AppActivity.class.getDeclaredFields()) {
        if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
          field.setAccessible(true);
          initialStatics.put(field, field.get(null));
        }
      }
    }
    // The same objects are put back, not copies, so an object a test changed in place stays
    // changed.
    for (Map.Entry<Field, Object> initial : initialStatics.entrySet()) {
      initial.getKey().set(null, initial.getValue());
    }
    // setup() runs create, start, resume and visible. Tests call launch() again after changing
    // qualifiers or the network, which replaces both controller and activity.
    controller = Robolectric.buildActivity(AppActivity.class).setup();
    activity = controller.get();
  }

  protected static void idle() {
    // Runs every task now due on the main looper, including tasks those tasks post; delayed tasks
    // wait for their time.
    shadowOf(Looper.getMainLooper()).idle();
  }

  protected static void goOffline() {
    // With no active network, every later ad load in the AdRequest stub fails, and launch() does
    // not undo this.
    shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
        .setActiveNetworkInfo(null);
  }

  /** Calls a static method of AppActivity, private ones too, as the game does through JNI. */
  protected static Object call(String name, Object... args) throws Exception {
    // The first declared method with that name and argument count wins. Method.invoke unboxes
    // arguments such as 0 or 100L and wraps a thrown exception in InvocationTargetException.
    for (Method method : AppActivity.class.getDeclaredMethods()) {
      if (method.getName().equals(name) && method.getParameterCount() == args.length) {
        method.setAccessible(true);
        return method.invoke(null, args);
      }
    }
    throw new NoSuchMethodException(name);
  }

  protected static Object field(String name) throws Exception {
    Field field = AppActivity.class.getDeclaredField(name);
    field.setAccessible(true);
    return field.get(null);
  }

  protected static void setField(String name, Object value) throws Exception {
    Field field = AppActivity.class.getDeclaredField(name);
    field.setAccessible(true);
    field.set(null, value);
  }

  /** The account picker's answer to the sign-in intent (RC_SIGN_IN). */
  protected void signIn(String accountName) {
    // 9001 must equal the request code AppActivity uses for the picker, which PlayGamesTest
    // checks.
    activity.onActivityResult(9001, Activity.RESULT_OK, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, accountName));
    idle();
  }

  /** What the app, its stand-ins and the game's native library logged, a line each: "tag: message". */
  protected static String log() {
    return ShadowLog.getLogs().stream().map(item -> item.tag + ": " + item.msg).collect(Collectors.joining("\n"));
  }

  /** Fails unless each of the lines stands in the log, in this order. */
  protected static void assertLogged(String... lines) {
    String log = log();
    // Each line is searched from the end of the previous match, so a line may be part of a longer
    // one and may have others between. For example, A then B fails when B was logged only before
    // A.
    int from = 0;
    for (String line : lines) {
      int at = log.indexOf(line, from);
      if (at < 0) {
        throw new AssertionError("not logged after position " + from + ": " + line + "\n" + log);
      }
      from = at + line.length();
    }
  }
}
