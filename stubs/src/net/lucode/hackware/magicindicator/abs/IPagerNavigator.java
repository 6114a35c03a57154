// Stand-in for the MagicIndicator tab-strip library (net.lucode.hackware.magicindicator), written
// from this app's callers: what a MagicIndicator shows and forwards page changes to.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
  void onAttachToMagicIndicator();

  void onPageSelected(int position);

  void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
