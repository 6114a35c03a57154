// Stand-in for the MagicIndicator tab-strip library (net.lucode.hackware.magicindicator), written
// from this app's callers: a row of tab titles from an adapter, scrolled sideways unless in adjust
// mode (then the titles share the width); the first title starts selected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Builds the title row on attach from the adapter's count and title views, but never calls
 * adapter.getIndicator, so no indicator is drawn, unlike MagicIndicator, which adds the adapter's
 * indicator alongside the titles.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {
  private CommonNavigatorAdapter adapter;
  private boolean adjustMode;
  private int leftPadding;
  private int rightPadding;
  private HorizontalScrollView scrollView;
  private LinearLayout titles;
  private int selected = -1;

  public CommonNavigator(Context context) {
    super(context);
  }

  public CommonNavigatorAdapter getAdapter() {
    return adapter;
  }

  public void setAdapter(CommonNavigatorAdapter adapter) {
    this.adapter = adapter;
  }

  public boolean isAdjustMode() {
    return adjustMode;
  }

  public void setAdjustMode(boolean adjustMode) {
    this.adjustMode = adjustMode;
  }

  public int getLeftPadding() {
    return leftPadding;
  }

  public void setLeftPadding(int leftPadding) {
    this.leftPadding = leftPadding;
  }

  public int getRightPadding() {
    return rightPadding;
  }

  public void setRightPadding(int rightPadding) {
    this.rightPadding = rightPadding;
  }

  @Override
  public void onAttachToMagicIndicator() {
    removeAllViews();
    titles = new LinearLayout(getContext());
    titles.setPadding(leftPadding, 0, rightPadding, 0);
    int count = adapter == null ? 0 : adapter.getCount();
    for (int i = 0; i < count; i++) {
      View title = (View) adapter.getTitleView(getContext(), i);
      LinearLayout.LayoutParams params = adjustMode
          ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
          : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
      titles.addView(title, params);
    }
    if (adjustMode) {
      scrollView = null;
      addView(titles, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    } else {
      scrollView = new HorizontalScrollView(getContext());
      scrollView.setHorizontalScrollBarEnabled(false);
      scrollView.addView(titles, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
      addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
    selected = -1;
    if (count > 0) onPageSelected(0);
  }

  /** Selects the title at position and deselects the one selected before. */
  @Override
  public void onPageSelected(int position) {
    int count = titles == null ? 0 : titles.getChildCount();
    if (position < 0 || position >= count) return;
    for (int i = 0; i < count; i++) {
      IPagerTitleView title = (IPagerTitleView) titles.getChildAt(i);
      if (i == position) title.onSelected(i, count);
      else if (i == selected || selected < 0) title.onDeselected(i, count);
    }
    selected = position;
  }

  /** Scrolls the row so that the title at position shows. */
  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    // Ignores positionOffset and only scrolls the title's left edge into place, whereas
    // MagicIndicator also passes scroll progress on to the titles as enter and leave events.
    if (scrollView == null || position < 0 || position >= titles.getChildCount()) return;
    View title = titles.getChildAt(position);
    scrollView.smoothScrollTo(title.getLeft() - leftPadding, 0);
  }
}
