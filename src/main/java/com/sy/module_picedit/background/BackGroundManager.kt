/*
 * Builds the horizontal background picker in the fragment's rclTool list, caches it for reuse, and
 * applies the chosen entry to flEditContainer. Each row comes from bgList: index 0 clears the
 * background, rows with an imageRes and an empty bgColor set a drawable, and rows with a hex
 * bgColor set a flat colour. The first bindBgAdapter call builds the config and adapter. Later
 * calls only reattach the cached adapter with a new horizontal layout manager and spacing
 * decoration. bgSelectPosition is shared by the bind callback, the click callback and the final
 * scroll, so the highlight survives rebinding.
 */
package com.sy.module_picedit.background

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sy.module_picedit.PiceditHomeFragment
import com.sy.module_picedit.R
import com.sy.module_picedit.databinding.ModulePiceditItemToolBgBinding
import com.sy.module_picedit.recycler.dp2px
import com.sy.module_social_phobia.recycler.BindViewAdapterConfig
import com.sy.module_social_phobia.recycler.DefaultDiffCallback
import com.sy.module_social_phobia.recycler.FooterViewHolder
import com.sy.module_social_phobia.recycler.HeaderViewHolder
import com.sy.module_social_phobia.recycler.ViewBindAdapter
import com.sy.module_social_phobia.recycler.ViewBindViewHolder

/**
 * Every method reaches rclTool, flEditContainer and the context through the fragment, so calls
 * need the fragment attached and its view binding alive; requireContext throws otherwise.
 */
class BackGroundManager(val piceditHomeFragment: PiceditHomeFragment) {
    /**
     * Order matters: positions are used as list indexes, and the click handler treats position 0
     * as no background whatever its fields hold. imageRes 0 marks rows without a drawable. A
     * non-empty bgColor must be a string Color.parseColor accepts, such as #BEAA90, because it is
     * parsed on every bind and click.
     */
    private val bgList: ArrayList<BgEntity> =
        arrayListOf(
            BgEntity("无", 0, R.mipmap.module_picedit_btn_default, ""),

            BgEntity(
                "白砖",
                R.mipmap.module_picedit_bg_dxk_1,
                R.mipmap.module_picedit_btn_bj_bz,
                ""
            ),


            BgEntity(
                "白墙",
                R.mipmap.module_picedit_bg_dxk_2,
                R.mipmap.module_picedit_btn_bj_bq,
                ""
            ),
            BgEntity(
                "金属",
                R.mipmap.module_picedit_bg_dxk_3,
                R.mipmap.module_picedit_btn_bj_js,
                ""
            ),
            BgEntity(
                "红砖",
                R.mipmap.module_picedit_bg_dxk_4,
                R.mipmap.module_picedit_btn_bj_z,
                ""
            ),
            BgEntity(
                "纹理1",
                R.mipmap.module_picedit_bg_dxk_5,
                R.mipmap.module_picedit_btn_bj_bs,
                ""
            ),
            BgEntity(
                "纹理2",
                R.mipmap.module_picedit_bg_dxk_6,
                R.mipmap.module_picedit_btn_bj_ls,
                ""
            ),
            BgEntity(
                "纹理3",
                R.mipmap.module_picedit_bg_dxk_7,
                R.mipmap.module_picedit_btn_bj_cs,
                ""
            ),
            //纯色系

            BgEntity("纯色1", 0, R.mipmap.module_picedit_btn_default, "#BEAA90"),
            BgEntity("纯色2", 0, R.mipmap.module_picedit_btn_default, "#6D5B43"),
            BgEntity("纯色3", 0, R.mipmap.module_picedit_btn_default, "#EADDD5"),
            BgEntity("纯色4", 0, R.mipmap.module_picedit_btn_default, "#FFFFFF"),
            BgEntity("纯色5", 0, R.mipmap.module_picedit_btn_default, "#4F2B15"),
            BgEntity("纯色6", 0, R.mipmap.module_picedit_btn_default, "#6E0F0F"),
            BgEntity("纯色7", 0, R.mipmap.module_picedit_btn_default, "#959595"),
            BgEntity("纯色8", 0, R.mipmap.module_picedit_btn_default, "#293747"),
            BgEntity("纯色9", 0, R.mipmap.module_picedit_btn_default, "#0A322C"),
            BgEntity("纯色10", 0, R.mipmap.module_picedit_btn_default, "#391F0E")
        )
    /**
     * Null until the first bindBgAdapter call; its non-null value selects the reuse branch, and
     * bgList is submitted only in the first branch.
     */
    private var bgAdapter: ViewBindAdapter<BgEntity, ModulePiceditItemToolBgBinding>? = null

    fun bindBgAdapter() {
        if (bgAdapter == null) {
            val rclTool = piceditHomeFragment.viewBind.rclTool
            val config = BindViewAdapterConfig<BgEntity, ModulePiceditItemToolBgBinding>()
            config.layoutManger = LinearLayoutManager(
                piceditHomeFragment.requireContext(),
                LinearLayoutManager.HORIZONTAL,
                false
            )
            // The selection shows only through the stroke colour, so a row must be rebound
            // whenever its selected state changes; the click handler does this with
            // notifyItemChanged.
            config.onBindView { itemViewHolder, itemData, position ->
                itemViewHolder.tvName.text = itemData.name
                itemViewHolder.ivThumb.setImageResource(itemData.thumbRes)
                // Solid-colour rows reuse the default thumbnail tinted with their colour. Image
                // rows clear the tint because a recycled view may still carry the previous row's
                // tint.
                if (itemData.bgColor.isEmpty()) {
                    itemViewHolder.ivThumb.imageTintList = null
                } else {
                    itemViewHolder.ivThumb.imageTintList = ColorStateList.valueOf(
                        Color.parseColor(itemData.bgColor)
                    )
                }
                if (bgSelectPosition == position) {
                    itemViewHolder.ivThumb.strokeColor = ColorStateList.valueOf(
                        Color.RED
                    )
                } else {
                    itemViewHolder.ivThumb.strokeColor = ColorStateList.valueOf(
                        Color.TRANSPARENT
                    )
                }
            }
            // This only stores the spacing lambda in config; it is wrapped into a real
            // RecyclerView.ItemDecoration further down.
            config.addItemDecoration { outRect, view, parent, state ->
                initItemDecoration(parent, view, outRect)
            }
            config.onItemClick { itemViewHolder, itemData, position ->
                val oldPosition = bgSelectPosition
                bgSelectPosition = position
                // Both the old and the new row are refreshed so the red stroke moves, for example
                // from 3 to 9. Clicking the already selected row notifies the same position twice.
                piceditHomeFragment.viewBind.rclTool.adapter?.notifyItemChanged(oldPosition)
                piceditHomeFragment.viewBind.rclTool.adapter?.notifyItemChanged(bgSelectPosition)
                // The position check runs before the field checks. Otherwise the none entry's
                // empty bgColor would lead to setBackgroundResource with 0.
                if (position == 0) {
                    piceditHomeFragment.viewBind.flEditContainer.background = null
                    return@onItemClick
                }
                if (itemData.bgColor.isEmpty()) {
                    piceditHomeFragment.viewBind.flEditContainer.setBackgroundResource(itemData.imageRes)
                } else {
                    piceditHomeFragment.viewBind.flEditContainer.setBackgroundColor(
                        Color.parseColor(itemData.bgColor)
                    )
                }
            }
            val callback: DiffUtil.ItemCallback<BgEntity> =
                DefaultDiffCallback<BgEntity>()
            val adapter =
                object : ViewBindAdapter<BgEntity, ModulePiceditItemToolBgBinding>(callback) {

                    override fun onCreateViewHolder(
                        parent: ViewGroup,
                        viewType: Int
                    ): RecyclerView.ViewHolder {
                        // The !! assumes a header or footer binding exists whenever the adapter
                        // reports those view types.
                        return if (viewType == typeHeader) {
                            //头部
                            HeaderViewHolder(headerViewBinding!!)
                        } else if (viewType == typeFooter) {
                            //尾部
                            FooterViewHolder(footerViewBinding!!)
                        } else {
                            // Calls the binding's static inflate(LayoutInflater, ViewGroup,
                            // boolean) through reflection. Passing false leaves attaching the row
                            // view to RecyclerView.
                            val binding = ModulePiceditItemToolBgBinding::class.java.getMethod(
                                "inflate",
                                LayoutInflater::class.java,
                                ViewGroup::class.java,
                                Boolean::class.javaPrimitiveType
                            ).invoke(
                                null,
                                LayoutInflater.from(rclTool.context),
                                parent,
                                false,
                            ) as ModulePiceditItemToolBgBinding
                            //内容区
                            ViewBindViewHolder(binding)
                        }
                    }

                    override fun onBindViewHolder(
                        holder: RecyclerView.ViewHolder,
                        position: Int
                    ) {
                        // Header and footer rows are not bound here; only normal rows reach
                        // config.bindView.
                        if (getItemViewType(position) == typeNormal) {
                            // Converts an adapter position to a list index: with a header, adapter
                            // position 1 maps to bgList index 0.
                            val itemPosition = if (headerViewBinding == null) {
                                position
                            } else {
                                position - 1
                            }
                            config.bindView(
                                (holder as ViewBindViewHolder<ModulePiceditItemToolBgBinding>).bindView,
                                getItem(itemPosition),
                                itemPosition
                            )
                            // The listeners capture itemPosition at bind time. They are set again on every
                            // bind, so a recycled holder always reports its current item.
                            holder.itemView.setOnClickListener {
                                config.itemClick?.invoke(holder.bindView, getItem(itemPosition), itemPosition)
                            }
                            holder.itemView.setOnLongClickListener {
                                config.itemLongClick?.invoke(holder.bindView, getItem(itemPosition), itemPosition)
                                // Returning true consumes the long press, so no ordinary click
                                // fires after it.
                                true
                            }
                        }
                    }
                }
            adapter.submitList(bgList)
            // Removing the decoration at index 0 before adding keeps a single spacing decoration
            // when this runs again; if several decorations exist, only the first is removed.
            config.itemDecoration?.let { itemDecoration ->
                if (rclTool.itemDecorationCount > 0) {
                    //为了避免 itemDecoration 重复
                    rclTool.removeItemDecoration(rclTool.getItemDecorationAt(0))
                }
                rclTool.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        itemDecoration(outRect, view, parent, state)
                    }
                })
            }
            // The fallback LinearLayoutManager would be vertical; here config already holds the
            // horizontal one.
            rclTool.layoutManager = config.layoutManger ?: LinearLayoutManager(
                rclTool.context
            )
            rclTool.adapter = adapter
            config.headerViewBinding?.let { view ->
                adapter.addHeader(view)
            }
            config.footerViewBinding?.let { view ->
                adapter.addFooter(view)
            }
            // Storing the adapter makes every later call take the else branch.
            bgAdapter = adapter
        } else {
            piceditHomeFragment.viewBind.rclTool.adapter = bgAdapter
            // config is local to the first call, so the horizontal layout manager is rebuilt here.
            piceditHomeFragment.viewBind.rclTool.layoutManager = LinearLayoutManager(
                piceditHomeFragment.requireContext(),
                LinearLayoutManager.HORIZONTAL,
                false
            )
            // Same single-decoration rule as in the first branch, so repeated calls do not stack
            // spacing.
            if (piceditHomeFragment.viewBind.rclTool.itemDecorationCount > 0) {
                //为了避免 itemDecoration 重复
                piceditHomeFragment.viewBind.rclTool.removeItemDecoration(
                    piceditHomeFragment.viewBind.rclTool.getItemDecorationAt(0)
                )
            }
            piceditHomeFragment.viewBind.rclTool.addItemDecoration(object :
                RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    //设置左 上 右 下 间隔 单位是像素
                    initItemDecoration(parent, view, outRect)
                }
            })
        }
        // Brings the highlighted entry into view after rebinding; with the default 0, this shows
        // the start of the list.
        piceditHomeFragment.viewBind.rclTool.scrollToPosition(bgSelectPosition)
    }

    /**
     * Sets per-row offsets in pixels: 30 dp on the outer side of the first and last rows and 5 dp
     * on every inner side. Neighbours therefore sit 10 dp apart.
     */
    private fun initItemDecoration(
        parent: RecyclerView,
        view: View,
        outRect: Rect
    ) {
        // Adapter positions include any header or footer, so first and last refer to adapter rows,
        // not to bgList entries.
        val itemPosition = parent.getChildAdapterPosition(view)
        val firstMargin = dp2px(
            piceditHomeFragment.requireContext(),
            30
        )//首尾item外侧的距离 30dp
        val beforeMargin = dp2px(
            piceditHomeFragment.requireContext(),
            5
        ) //设置item左边 上一个item与本item的距离
        // The indexed assignment calls Rect.set(left, top, right, bottom). With 18 rows, position
        // 0 gets 30 dp left and 5 dp right, position 17 gets 5 dp left and 30 dp right, and the
        // rest get 5 dp on each side. A single row takes only this branch, so its right side stays
        // 5 dp.
        if (itemPosition == 0) {
            //第一项item
            //左 上 右  下
            outRect[firstMargin, 0, beforeMargin] = 0
        } else {
            //其他item
            if (itemPosition == (parent.adapter?.itemCount ?: 0) - 1) {
                //最后一个item
                outRect[beforeMargin, 0, firstMargin] = 0
            } else {
                //其他item
                //左 上 右  下
                outRect[beforeMargin, 0, beforeMargin] = 0
            }
        }
    }

    /**
     * Starts at 0, the none entry. It is held on the manager rather than the adapter, so it
     * outlives rebinding and drives the stroke, the click refresh and the scroll.
     */
    var bgSelectPosition: Int = 0
}
