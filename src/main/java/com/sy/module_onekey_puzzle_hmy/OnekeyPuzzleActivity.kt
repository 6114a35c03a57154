/*
 * Opens the puzzle editor from either a saved draft or a template folder. It feeds the view
 * model's LiveData into the edit view and sends the buttons' actions to the view model. initView
 * picks the TemplateInfo, observes the background, the layers and the saved path, and defers
 * model.init until the edit view first lays out. Export and draft saving both pass the edit view
 * to the view model. A finished export opens ShareActivity.
 */
package com.sy.module_onekey_puzzle_hmy

import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.GsonUtils
import com.ixlevel.lib_aixiutudata.draft.DraftEntity
import com.ixlevel.lib_aixiutudata.home.TemplateInfoEntity
import com.sy.module_onekey_puzzle_hmy.databinding.ModuleOnekeyPuzzleActivityOnekeyPuzzleBinding
import com.sy.module_onekey_puzzle_hmy.entity.TemplateInfo
import com.sy.module_onekey_puzzle_hmy.utils.CommonFunction
import com.sy.module_onekey_puzzle_hmy.utils.TimeLineData
import com.torvato.lib_base.utils.QuickClickUtils
import com.torvato.lib_base.viewModel.BaseViewModelActivity2

/**
 * The one-key puzzle editor (route /onekeypuzzle/route/ACTIVITY_ONEKEY_PUZZLE): the template of
 * TEMP_DATA with the photos of URI_LIST in its slots, or a saved draft (DRAFT_DATA), laid out in a
 * PvsEditView; exports to ShareActivity or saves a draft.
 */
class OnekeyPuzzleActivity :
    BaseViewModelActivity2<OnekeyPuzzleViewmodel, ModuleOnekeyPuzzleActivityOnekeyPuzzleBinding>() {

    private lateinit var templateInfo: TemplateInfo

    private var draftEntity: DraftEntity? = null

    override fun createViewModel(): OnekeyPuzzleViewmodel {
        return OnekeyPuzzleViewmodel()
    }

    override fun createViewBinding(): ModuleOnekeyPuzzleActivityOnekeyPuzzleBinding {
        return ModuleOnekeyPuzzleActivityOnekeyPuzzleBinding.inflate(layoutInflater)
    }

    override fun initView() {
        draftEntity = intent.getSerializableExtra(DRAFT_DATA) as DraftEntity?
        val isFromDraft = draftEntity != null
        // A draft wins: its stored JSON becomes the TemplateInfo. Otherwise TEMP_DATA must hold an
        // entity with a parentFolder, or the cast or !! throws. config.json is read from that
        // folder, which is joined to the file name directly, so it must end in a separator.
        // parentFolder is copied onto the parsed info because the background file is found
        // relative to it.
        templateInfo = draftEntity?.let { GsonUtils.fromJson(it.jsonData, TemplateInfo::class.java) }
            ?: (intent.getSerializableExtra("TEMP_DATA") as TemplateInfoEntity).parentFolder!!.let {
                GsonUtils.fromJson(CommonFunction.getFileJson(it + "config.json"), TemplateInfo::class.java)
                    .apply { parentFolder = it }
            }
        // A missing URI_LIST yields an empty list rather than null.
        val uriList = intent.getStringArrayListExtra("URI_LIST") ?: ArrayList()

        model.bgLayerData.observe(this) { binding.pvsEditView.backgroundLayer = it }
        // TimeLineData gets the same list, or an empty one when the posted value is null.
        model.initLayerListData.observe(this) {
            binding.pvsEditView.layerList = it
            TimeLineData.layerList = it.orEmpty()
        }
        // Each posted export path opens ShareActivity with that path under CACHE_PATH.
        model.saveSuccessState.observe(this) {
            startActivity(Intent(this, ShareActivity::class.java).putExtra(ShareActivity.CACHE_PATH, it))
        }
        // The layers are sized to the edit view, so they are built once it has its size.
        binding.pvsEditView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
                // Removed first so init runs once, on the first layout, and not on every later
                // one.
                v.removeOnLayoutChangeListener(this)
                model.init(isFromDraft, templateInfo, uriList, v.width, v.height)
            }
        })

        binding.tvBack.setOnClickListener { finish() }
        // isFastClick drops rapid repeat taps so one export is not started twice.
        binding.tvExport.setOnClickListener {
            if (!QuickClickUtils.isFastClick()) {
                model.save(binding.pvsEditView)
            }
        }
        binding.tvSaveDraft.setOnClickListener {
            if (!QuickClickUtils.isFastClick()) {
                // draftEntity is the draft this screen was opened with, or null when it came from
                // a template.
                model.saveDraft(binding.pvsEditView, isFromDraft, templateInfo, draftEntity)
            }
        }
    }

    companion object {
        /** A DraftEntity to reopen instead of a template. */
        const val DRAFT_DATA = "DRAFT_DATA"
    }
}
