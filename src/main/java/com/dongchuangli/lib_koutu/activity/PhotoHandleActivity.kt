package com.dongchuangli.lib_koutu.activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ConvertUtils
import com.ixlevel.lib_photoedit.widget.FreeCropFrame
import com.sy.module_image_matting_hmy.R
import com.sy.module_image_matting_hmy.constants.CutType
import com.sy.module_image_matting_hmy.constants.EditType
import com.sy.module_image_matting_hmy.customview.BaseActionView
import com.sy.module_image_matting_hmy.customview.CutActionView
import com.sy.module_image_matting_hmy.customview.PaintActionView
import com.sy.module_image_matting_hmy.customview.PhotoEditView
import com.sy.module_image_matting_hmy.databinding.ModuleImgmattingActivityPhotoHandleBinding
import com.sy.module_image_matting_hmy.entity.EditImageData
import com.sy.module_image_matting_hmy.net.PicupClient
import com.sy.module_image_matting_hmy.utils.BitmapUtils
import com.sy.module_image_matting_hmy.utils.EditImageBuildUtils
import com.torvato.module_home.fragment.packageadapter.hide
import com.torvato.module_home.fragment.packageadapter.show
import com.torvato.module_home.fragment.utils.CacheUtil
import java.io.ByteArrayOutputStream
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The matting screen: the picked photo (extra "path") in PhotoEditView, with smart cut (the
 * matting service), erase and crop, a compare toggle and saving the result as PNG.
 */
class PhotoHandleActivity : AppCompatActivity(), BaseActionView.ActionCallBack {

    private lateinit var binding: ModuleImgmattingActivityPhotoHandleBinding

    /** The tool whose panel is open, or null. */
    private var editType: EditType? = null

    /** The result before the crop panel opened: each ratio crops it anew. */
    private var beforeCrop: Bitmap? = null

    private var showingOriginal = false

    /** The crop panel's frame while 自由 is chosen. */
    private var freeCrop: FreeCropFrame? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ModuleImgmattingActivityPhotoHandleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The loader opens a uri string; the picker hands over a file path.
        EditImageData.imageUri = Uri.fromFile(File(intent.getStringExtra("path").orEmpty())).toString()
        PicupClient.baseUrl = getString(R.string.matting_base_url)
        PicupClient.init(getString(R.string.matting_api_key))

        EditType.values().forEach { type ->
            val item = TextView(this).apply {
                text = type.editName
                gravity = Gravity.CENTER
                setCompoundDrawablesWithIntrinsicBounds(0, type.resId, 0, 0)
                setOnClickListener { openTool(type) }
            }
            binding.llTools.addView(item, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        binding.tvBack.setOnClickListener { finish() }
        binding.tvUndo.setOnClickListener { binding.photoEditView.undoPath() }
        binding.tvRedo.setOnClickListener { binding.photoEditView.redoPath() }
        binding.photoEditView.setOperationListener(object : PhotoEditView.OperationListener {
            override fun onAction() = refreshUndoRedo()
        })
        binding.tvCompare.setOnClickListener {
            showingOriginal = !showingOriginal
            binding.photoEditView.showSourceBitmap(showingOriginal)
        }
        binding.tvSave.setOnClickListener { save() }
        binding.photoEditView.setOnTouchListener { view, event -> freeCrop?.onTouch(view, event) ?: false }

        // The photo is fitted to the view's size, known once laid out.
        binding.photoEditView.post {
            EditImageBuildUtils.viewWidth = binding.photoEditView.width
            EditImageBuildUtils.viewHeight = binding.photoEditView.height
            val bitmap = EditImageBuildUtils.buildData() ?: return@post
            binding.photoEditView.showImage(bitmap, EditImageBuildUtils.showRectF)
        }
    }

    private fun openTool(type: EditType) {
        val edit = binding.photoEditView
        when (type) {
            EditType.TYPE_SMART -> smartCut()
            EditType.TYPE_ERASE -> {
                val panel = PaintActionView(this)
                panel.paintConfigCallBack = object : PaintActionView.PaintConfigCallBack {
                    override fun onChangeSize(size: Int) = edit.setEraserWidth(ConvertUtils.dp2px(size.toFloat()))
                }
                edit.setEraserWidth(ConvertUtils.dp2px(panel.currentSize.toFloat()))
                edit.isEraser = true
                edit.invalidate()
                binding.tvUndo.show()
                binding.tvRedo.show()
                refreshUndoRedo()
                showPanel(type, panel)
            }
            EditType.TYPE_CLIP -> {
                beforeCrop = edit.currentBitmap
                val panel = CutActionView(this)
                panel.cutConfigCallBack = object : CutActionView.CutConfigCallBack {
                    override fun onCutConfigChange(cutType: CutType) = crop(cutType)
                }
                showPanel(type, panel)
            }
        }
    }

    private fun showPanel(type: EditType, panel: BaseActionView<*>) {
        editType = type
        panel.actionCallBack = this
        panel.bottomContainerView = binding.rlBottomContainer
        binding.rlBottomContainer.addView(
            panel, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        binding.rlBottomContainer.show()
    }

    override fun onConfirm() {
        val edit = binding.photoEditView
        if (editType == EditType.TYPE_ERASE) {
            // The erased copy becomes the result.
            edit.isEraser = false
            edit.eraserbitmap?.let { showResult(it) }
            edit.clearScrawlBoard()
        }
        leaveTool()
    }

    override fun onClose() {
        val edit = binding.photoEditView
        if (editType == EditType.TYPE_ERASE) {
            edit.isEraser = false
            edit.clearScrawlBoard()
        } else if (editType == EditType.TYPE_CLIP) {
            beforeCrop?.let { showResult(it) }
        }
        leaveTool()
    }

    private fun leaveTool() {
        editType = null
        beforeCrop = null
        freeCrop = null
        binding.tvUndo.hide()
        binding.tvRedo.hide()
        binding.photoEditView.invalidate()
    }

    private fun refreshUndoRedo() {
        binding.tvUndo.isEnabled = binding.photoEditView.hasUndo()
        binding.tvRedo.isEnabled = binding.photoEditView.hasRedo()
        binding.tvUndo.alpha = if (binding.tvUndo.isEnabled) 1f else 0.4f
        binding.tvRedo.alpha = if (binding.tvRedo.isEnabled) 1f else 0.4f
    }

    private fun showResult(bitmap: Bitmap) {
        EditImageBuildUtils.calculateNewSize(bitmap.width, bitmap.height)
        binding.photoEditView.showCurrentImage(bitmap, EditImageBuildUtils.showRectF)
        showingOriginal = false
    }

    /**
     * The largest centred part of the picture with the ratio; the original keeps it whole, and free
     * shows it whole for a frame to be dragged over it.
     */
    private fun crop(cutType: CutType) {
        val source = beforeCrop ?: return
        freeCrop = if (cutType != CutType.CUT_FREE) null else FreeCropFrame { frame ->
            val shown = binding.photoEditView.currentBitmap ?: return@FreeCropFrame
            FreeCropFrame.pictureRect(frame, EditImageBuildUtils.showRectF, shown.width, shown.height)
                ?.let { BitmapUtils.cutBitmap(shown, it) }?.let { showResult(it) }
        }
        val (rw, rh) = when (cutType) {
            CutType.CUT_1_1 -> 1 to 1
            CutType.CUT_1_2 -> 1 to 2
            CutType.CUT_9_16 -> 9 to 16
            CutType.CUT_16_9 -> 16 to 9
            CutType.CUT_1_3 -> 1 to 3
            CutType.CUT_2_3 -> 2 to 3
            else -> source.width to source.height
        }
        var w = source.width
        var h = w * rh / rw
        if (h > source.height) {
            h = source.height
            w = h * rw / rh
        }
        val left = (source.width - w) / 2
        val top = (source.height - h) / 2
        BitmapUtils.cutBitmap(source, Rect(left, top, left + w, top + h))?.let { showResult(it) }
    }

    private fun smartCut() {
        val photo = binding.photoEditView.currentBitmap ?: return
        val png = ByteArrayOutputStream().also { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val part = MultipartBody.Part.createFormData(
            "file", "photo.png", png.toByteArray().toRequestBody("image/png".toMediaType())
        )
        PicupClient.picupApi.matting(part).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                val bytes = response.body()?.bytes()
                val cutOut = bytes?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
                runOnUiThread { if (cutOut != null) showResult(cutOut) else toast(R.string.module_imgmatting_matting_failed) }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                runOnUiThread { toast(R.string.module_imgmatting_matting_failed) }
            }
        })
    }

    /** Writes the result as PNG to the export folder and puts that in the gallery. */
    private fun save() {
        val edit = binding.photoEditView
        val result = edit.eraserbitmap ?: edit.currentBitmap ?: return
        val path = CacheUtil.TEMP_EXPORT_IMAGE_FOLDER + System.currentTimeMillis() + ".png"
        if (BitmapUtils.saveToLocal(result, path) && CacheUtil.moveImageToPublic(this, path)) {
            toast(R.string.module_imgmatting_saved)
        } else {
            toast(R.string.module_imgmatting_save_failed)
        }
    }

    private fun toast(resId: Int) = Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()

    override fun onDestroy() {
        super.onDestroy()
        EditImageBuildUtils.clear()
    }
}
