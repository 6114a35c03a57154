package com.torvato.testutil;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a test: starts the app's launcher activity with Robolectric as its host and writes what it shows to
 * target/screens/start.png. Run with `mvn -B test -Dtest=StartApp` (excluded from the normal test run).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowGPUImageView.class)
public class StartApp {

  @Test
  public void start() throws Exception {
    // the host reports GLES 2, as a device does, so that GPUImageView inflates
    Gles2.reportEverywhere();
    Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(RuntimeEnvironment.getApplication().getPackageName());
    List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
    Class<? extends Activity> launcher = Activity.class;
    if (found.isEmpty()) {
      System.out.println("StartApp: the manifest declares no launcher activity yet; showing an empty window");
    } else {
      launcher = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
    }
    ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher).setup();
    Activity activity = controller.get();
    shadowOf(Looper.getMainLooper()).idle();
    File png = Screens.capture(activity, "start.png");
    System.out.println("StartApp: " + launcher.getName() + " -> screenshot " + png.getAbsolutePath());
    dump(activity.getWindow().getDecorView(), "  ");
    controller.pause().stop().destroy();
  }

  private static void dump(View v, String indent) {
    String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
    System.out.println(indent + v.getClass().getSimpleName() + " " + v.getWidth() + "x" + v.getHeight() + text);
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
    }
  }
}
