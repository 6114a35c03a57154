package com.torvato.testutil;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * The device's part that this host lacks (OpenGL draws nothing here, so capture() would wait for ever): capture()
 * gives what the view shows, the image last set centre-cropped to the view on the GL clear colour (black). Filters
 * are not drawn.
 */
@Implements(GPUImageView.class)
public class ShadowGPUImageView extends ShadowViewGroup {
  @RealObject private GPUImageView real;

  @Implementation
  protected Bitmap capture() {
    Bitmap shown = Bitmap.createBitmap(real.getWidth(), real.getHeight(), Bitmap.Config.ARGB_8888);
    shown.eraseColor(Color.BLACK);
    Bitmap image = ReflectionHelpers.getField(real.getGPUImage(), "currentBitmap");
    if (image != null) {
      float scale = Math.max((float) shown.getWidth() / image.getWidth(), (float) shown.getHeight() / image.getHeight());
      int w = Math.round(shown.getWidth() / scale);
      int h = Math.round(shown.getHeight() / scale);
      int x = (image.getWidth() - w) / 2;
      int y = (image.getHeight() - h) / 2;
      new Canvas(shown).drawBitmap(image, new Rect(x, y, x + w, y + h),
          new Rect(0, 0, shown.getWidth(), shown.getHeight()), null);
    }
    return shown;
  }
}
