// Stand-in for the MagicIndicator tab-strip library (net.lucode.hackware.magicindicator), written
// from this app's callers: the container that shows a navigator and hands page changes to it.
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

public class MagicIndicator extends FrameLayout {
  private IPagerNavigator navigator;

  public MagicIndicator(Context context) {
    super(context);
  }

  public MagicIndicator(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public IPagerNavigator getNavigator() {
    return navigator;
  }

  /** Shows navigator (a View) in place of the one shown so far. */
  public void setNavigator(IPagerNavigator navigator) {
    this.navigator = navigator;
    removeAllViews();
    addView((View) navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    navigator.onAttachToMagicIndicator();
  }

  public void onPageSelected(int position) {
    if (navigator != null) navigator.onPageSelected(position);
  }

  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    if (navigator != null) navigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
  }
}
