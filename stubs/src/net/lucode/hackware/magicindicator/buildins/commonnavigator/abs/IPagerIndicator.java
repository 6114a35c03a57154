// Stand-in for the MagicIndicator tab-strip library (net.lucode.hackware.magicindicator), written
// from this app's callers: the mark under the selected tab (this app's adapters give none).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerIndicator {}
