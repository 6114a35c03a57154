package com.torvato.testutil;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.torvato.module_home.R;
import java.io.File;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.time.Duration;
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
 * target/screens/start.png, then clicks the mine tab and writes target/screens/tab.png. The material server
 * is started first unless it already listens on 127.0.0.1:8765. Run with `mvn -B test -Dtest=StartApp`
 * (excluded from the normal test run).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp", shadows = ShadowGPUImageView.class)
public class StartApp {

  @Test
  public void start() throws Exception {
    Process server = listening() ? null
        : new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
            "stubs/material-server/MaterialServer.java").inheritIO().start();
    try {
      for (int i = 0; i < 300 && !listening(); i++) Thread.sleep(100);
      run();
    } finally {
      if (server != null) server.destroy();
    }
  }

  private static boolean listening() {
    try (Socket s = new Socket()) {
      s.connect(new InetSocketAddress("127.0.0.1", 8765), 200);
      return true;
    } catch (Exception e) {
      return false;
    }
  }

  /** Lets the app's background work (requests, image loads) post its results, and the main clock run with it. */
  private static void settle(long millis) throws InterruptedException {
    for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      Thread.sleep(100);
    }
  }

  private void run() throws Exception {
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
    settle(5000);
    File png = Screens.capture(activity, "start.png");
    System.out.println("StartApp: " + launcher.getName() + " -> screenshot " + png.getAbsolutePath());
    dump(activity.getWindow().getDecorView(), "  ");
    View tab = activity.findViewById(R.id.ll_mine);
    if (tab != null) {
      tab.performClick();
      settle(3000);
      System.out.println("StartApp: mine tab clicked -> " + Screens.capture(activity, "tab.png").getAbsolutePath());
    }
    controller.pause().stop().destroy();
    ARouter.getInstance().destroy();
  }

  private static void dump(View v, String indent) {
    if (v.getVisibility() != View.VISIBLE) return;
    String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
    System.out.println(indent + v.getClass().getSimpleName() + " " + v.getWidth() + "x" + v.getHeight() + text);
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
    }
  }
}
