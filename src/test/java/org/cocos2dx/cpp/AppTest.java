package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Starts AppActivity as the engine does; the game's calls then go to its static methods. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
  protected AppActivity activity;

  @Before
  public void launch() throws Exception {
    // AppActivity's statics outlive a test in this JVM: each test starts them as a new process would.
    for (Field field : AppActivity.class.getDeclaredFields()) {
      int modifiers = field.getModifiers();
      if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers) && field.getType() != List.class) {
        field.setAccessible(true);
        field.set(null, field.getType() == boolean.class ? (Object) false : field.getType() == int.class ? (Object) 0 : null);
      }
    }
    activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    idle();
  }

  protected static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** What the app, its stand-ins and the game's native library logged, a line each: "tag: message". */
  protected static String log() {
    return ShadowLog.getLogs().stream().map(item -> item.tag + ": " + item.msg).collect(Collectors.joining("\n"));
  }
}
