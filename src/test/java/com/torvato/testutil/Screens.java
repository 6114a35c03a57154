package com.torvato.testutil;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Draws an activity's decor view into a Bitmap and writes it as PNG under target/screens. */
public final class Screens {
  private Screens() {}

  public static Bitmap render(View view) {
    Bitmap bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(bmp));
    return bmp;
  }

  public static File capture(Activity activity, String name) throws IOException {
    File dir = new File(System.getProperty("screens.dir", "target/screens"));
    dir.mkdirs();
    File out = new File(dir, name);
    Bitmap bmp = render(activity.getWindow().getDecorView());
    try (FileOutputStream fos = new FileOutputStream(out)) {
      if (!bmp.compress(Bitmap.CompressFormat.PNG, 100, fos)) throw new IOException("compress failed");
    }
    return out;
  }
}
