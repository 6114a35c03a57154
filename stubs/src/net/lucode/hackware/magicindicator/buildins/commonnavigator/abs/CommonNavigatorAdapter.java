// Stand-in for the MagicIndicator tab-strip library (net.lucode.hackware.magicindicator), written
// from this app's callers: makes a CommonNavigator's tab titles.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {
  public abstract int getCount();

  public abstract IPagerTitleView getTitleView(Context context, int index);

  public abstract IPagerIndicator getIndicator(Context context);
}
