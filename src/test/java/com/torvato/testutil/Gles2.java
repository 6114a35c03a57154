package com.torvato.testutil;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.os.Bundle;
import org.robolectric.RuntimeEnvironment;

/**
 * Reports OpenGL ES 2 to the host, as a device would: GPUImageView refuses to inflate without it. Robolectric keeps
 * the answer per ActivityManager, so it is given to the application and to each activity before its onCreate.
 */
public final class Gles2 {
  private Gles2() {}

  public static void reportEverywhere() {
    Application app = RuntimeEnvironment.getApplication();
    report(app);
    app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
      @Override public void onActivityPreCreated(Activity a, Bundle b) { report(a); }
      @Override public void onActivityCreated(Activity a, Bundle b) {}
      @Override public void onActivityStarted(Activity a) {}
      @Override public void onActivityResumed(Activity a) {}
      @Override public void onActivityPaused(Activity a) {}
      @Override public void onActivityStopped(Activity a) {}
      @Override public void onActivitySaveInstanceState(Activity a, Bundle b) {}
      @Override public void onActivityDestroyed(Activity a) {}
    });
  }

  private static void report(Context c) {
    ConfigurationInfo info = new ConfigurationInfo();
    info.reqGlEsVersion = 0x20000;
    shadowOf((ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
  }
}
