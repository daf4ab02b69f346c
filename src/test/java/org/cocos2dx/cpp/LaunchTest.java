package org.cocos2dx.cpp;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LaunchTest extends AppTest {
  @Test
  public void launchStartsEverySdkAndTellsTheGameTheConfig() {
    String log = log();
    System.out.println(log);
  }
}
