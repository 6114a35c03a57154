/*
 * Supplies MagicIndicator's CommonNavigator with one text tab per SecondFolder category and draws
 * no indicator line. Each tab inflates a layout and shows category_name. A tap jumps the ViewPager
 * to that index without animation and pushes the same index straight to the indicator. When the
 * navigator reports selection changes, the text switches between two fixed colors. The enter and
 * leave progress callbacks are empty, so the color changes at once instead of fading.
 */
package com.sy.module_onekey_puzzle_hmy.adapter

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.ixlevel.lib_aixiutudata.home.SecondFolder
import com.sy.module_onekey_puzzle_hmy.R
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class TemplateCategoryTabAdapter(
    val categoryData: List<SecondFolder>,
    val viewPager: ViewPager,
    val magicIndicator: MagicIndicator,
) : CommonNavigatorAdapter() {

    var onClickSearch: (() -> Unit)? = null

    //标题选中与未选中状态下的字体颜色
    val selectColor = Color.parseColor("#FFFFFF")
    val unSelectColor = Color.parseColor("#B3B3B3")

    override fun getCount(): Int {
        // Sets how many tabs the navigator asks for, so getTitleView receives indices from 0 up to
        // this size minus one.
        return categoryData.size
    }

    override fun getTitleView(context: Context?, index: Int): IPagerTitleView {

        val pagerTitleView = CommonPagerTitleView(context)
        pagerTitleView.setContentView(
            R.layout.module_onekey_puzzle_item_category_tab
        )

        // The `!!` throws if the inflated tab layout has no tvTabName view.
        val tabName = pagerTitleView.findViewById<TextView>(R.id.tvTabName)!!
        tabName.text = categoryData[index].category_name

        // The index is captured per tab, so each listener always targets its own page.
        pagerTitleView.setOnClickListener {
            // Passing false switches the page without a scroll animation. The indicator is then
            // told directly: first the selected index, then a scroll position of exactly this
            // index with offset 0, so the tab row settles on the tapped tab.
            viewPager.setCurrentItem(index, false)
            magicIndicator.onPageSelected(index)
            magicIndicator.onPageScrolled(index, 0f, 0)
        }

        pagerTitleView.setOnPagerTitleChangeListener(object :
            CommonPagerTitleView.OnPagerTitleChangeListener {
            // Recolors the captured tabName of this tab. The callback's own index parameter is not
            // used.
            override fun onSelected(index: Int, totalCount: Int) {
                tabName.setTextColor(selectColor)
            }

            override fun onDeselected(index: Int, totalCount: Int) {
                tabName.setTextColor(unSelectColor)
            }

            override fun onLeave(
                index: Int,
                totalCount: Int,
                leavePercent: Float,
                leftToRight: Boolean
            ) {
            }

            override fun onEnter(
                index: Int,
                totalCount: Int,
                enterPercent: Float,
                leftToRight: Boolean
            ) {
            }
        })

        return pagerTitleView

    }

    override fun getIndicator(context: Context?): IPagerIndicator? {
        // Returning null means no indicator is drawn under the tabs.
        return null
    }

}
