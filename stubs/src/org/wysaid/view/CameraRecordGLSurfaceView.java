/*
 * Stand-in for org.wysaid.view.CameraRecordGLSurfaceView, an outside library's camera recording
 * surface (a device view that no registry here serves). A plain View, so that fragment_camears
 * inflates and binds; it opens no camera and records nothing.
 */
package org.wysaid.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CameraRecordGLSurfaceView extends View {
  public CameraRecordGLSurfaceView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
