/*
 * Binds template entries into list rows. Each cover's width is half of the app screen width minus
 * dp_44, and its height comes from the template's cover aspect ratio or, when that data is
 * missing, a tall 16:9 default. The computed size is cached per position in sizeMap. Binding also
 * fills the name and use count, loads the cover image, forwards cover taps to the base adapter's
 * onListClickListener, and gives the like icon a toggle that lives only for that bind.
 */
package com.sy.module_onekey_puzzle_hmy.adapter

import android.content.Context
import android.graphics.Point
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixlevel.lib_aixiutudata.home.TemplateInfoEntity
import com.blankj.utilcode.util.ScreenUtils
import com.torvato.lib_base.BaseApplication
import com.torvato.lib_base.adapter.BaseSingleRVAdapter
import com.torvato.lib_base.utils.ImageLoadManager
import com.sy.module_onekey_puzzle_hmy.R
import com.sy.module_onekey_puzzle_hmy.databinding.ModuleOnekeyPuzzleTemplateItemLayoutBinding

class TemplateListAdapter(
    context: Context,
    data: List<TemplateInfoEntity>,
) : BaseSingleRVAdapter<TemplateInfoEntity, ModuleOnekeyPuzzleTemplateItemLayoutBinding>(
    context, data
) {

    /**
     * Keyed by adapter position, not by entity, and nothing here clears it. Once a position has a
     * size, later binds reuse that size.
     */
    val sizeMap = SparseArray<Point>()
    /**
     * Computed once at construction as a Float. For example, a 1080 px screen with dp_44 at 132 px
     * gives (1080 − 132) / 2 = 474 px.
     */
    private val itemWidth =
        (ScreenUtils.getAppScreenWidth() - BaseApplication.getApplication().resources.getDimension(R.dimen.dp_44)) / 2

    override fun getViewBinding(
        viewType: Int,
        from: LayoutInflater,
        parent: ViewGroup?
    ): ModuleOnekeyPuzzleTemplateItemLayoutBinding {
        return ModuleOnekeyPuzzleTemplateItemLayoutBinding.inflate(from, parent, false)
    }

    override fun bindView(
        binding: ModuleOnekeyPuzzleTemplateItemLayoutBinding,
        entity: TemplateInfoEntity,
        position: Int,
    ) {

        // SparseArray.get returns null for a position not yet cached, and only then is a size
        // computed.
        val size = sizeMap.get(position) ?: run {
            val size = Point()
            size.x = itemWidth.toInt()

            entity.json_data?.serverData?.run {
                // Scales the height by the cover's ratio. For example, with itemWidth 474 and a
                // 600×800 cover: 474 × 800 / 600 = 632 px.
                size.y = (itemWidth * coverHeight / coverWidth.toFloat()).toInt()
                sizeMap.put(position, size)
            } ?: run {
                // Used when json_data or serverData is null, and gives a portrait shape. For
                // example, 474 × 16 / 9 ≈ 842.67, which is truncated to 842 px.
                size.y = (itemWidth * 16 / 9.0).toInt()
                sizeMap.put(position, size)
            }

            size
        }

        binding.ivCover.apply {
            // Fails with an explicit exception when the view has no layout params yet.
            val layoutParams = layoutParams ?: throw NullPointerException(
                "null cannot be cast to non-null type android.view.ViewGroup.LayoutParams"
            )
            layoutParams.width = size.x
            layoutParams.height = size.y
            // Assigning layoutParams back makes the view request a new layout with the new size.
            this.layoutParams = layoutParams
        }

        binding.tvTemplateName.text = entity.material_name
        // use_num is inserted as-is ahead of the 万 unit. For example, 12 yields "已有12万人使用".
        binding.tvUseCount.text = "已有${entity.use_num}万人使用"

        ImageLoadManager.loadForImageViewNoProxy(binding.ivCover, entity.cover)

        binding.ivCover.setOnClickListener {
            // Reports the position and entity captured in this bind.
            onListClickListener?.itemClick(position, entity)
        }

        // Local to this bind, so the toggle starts at true again whenever the row is bound, and
        // so does its image.
        var isCollected = true
        binding.ivLike.setImageResource(R.mipmap.a_shouye_ban_19)
        binding.ivLike.setOnClickListener {
            // Flips only the icon. No collected state is written to the entity or the adapter.
            isCollected = !isCollected
            // 选中收藏状态切换图片
            if (isCollected) {
                binding.ivLike.setImageResource(R.mipmap.a_shouye_ban_19)
            } else {
                binding.ivLike.setImageResource(R.mipmap.a_shouye_ban_21)
            }

        }

    }

}
