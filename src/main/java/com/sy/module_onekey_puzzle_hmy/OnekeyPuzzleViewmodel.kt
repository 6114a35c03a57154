/*
 * Drives the one-key puzzle editor: it loads template categories and paged template lists,
 * downloads and unzips a template's zip and any fonts it lacks, then turns the template's config
 * into a background layer plus image and text layers fitted to the edit view, and finally saves a
 * draft or exports. For a template download, downloadMaterial leads to unZipFile.
 * checkDownloadFont reads the unzipped config.json and either posts the folder to
 * downloadMaterialSuccess or fetches missing fonts via downloadFont. For layer building,
 * addBackgroundLayer must size the PvsBackgroundLayer before handleChildLayer runs, because every
 * layer's scale is taken from that size. Layers are collected in the shared initLayerList and
 * posted once. Results reach the UI through MutableLiveData fields set with postValue, so callers
 * may run off the main thread.
 */
package com.sy.module_onekey_puzzle_hmy

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.net.Uri
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.ixlevel.lib_aixiutudata.database.RoomDataBaseUtil
import com.ixlevel.lib_aixiutudata.draft.DraftEntity
import com.ixlevel.lib_aixiutudata.home.SecondFolder
import com.ixlevel.lib_aixiutudata.home.TemplateInfoEntity
import com.torvato.module_home.fragment.intercept.BaseCallbackListener
import com.ixlevel.lib_http_material.DownloadCutSameMaterialManager
import com.torvato.module_home.fragment.intercept.RequestUtils
import com.ixlevel.lib_photoedit.constants.Constants
import com.ixlevel.lib_photoedit.entity.PvsBackgroundLayer
import com.ixlevel.lib_photoedit.entity.PvsImageDecodeInfo
import com.ixlevel.lib_photoedit.entity.PvsImageLayer
import com.ixlevel.lib_photoedit.entity.PvsLayer
import com.ixlevel.lib_photoedit.entity.PvsTextLayer
import com.ixlevel.lib_photoedit.utils.DecodeUtils
import com.ixlevel.lib_photoedit.utils.RectUtils
import com.ixlevel.lib_photoedit.widget.PvsEditView
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.torvato.lib_base.BaseApplication
import com.torvato.lib_base.utils.TimeUtils
import com.torvato.lib_base.viewModel.BaseViewModel2
import com.sy.module_onekey_puzzle_hmy.entity.Layer
import com.sy.module_onekey_puzzle_hmy.entity.TemplateInfo
import com.sy.module_onekey_puzzle_hmy.utils.CacheUtil
import com.sy.module_onekey_puzzle_hmy.utils.CommonFunction
import com.sy.module_onekey_puzzle_hmy.utils.TimeLineData
import java.io.File
import java.net.URLDecoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OnekeyPuzzleViewmodel : BaseViewModel2() {

    /**
     * Package name of the running app; it is sent with every category, template and font request
     * and picks categoryId below.
     */
    val APPID = AppUtils.getAppPackageName()
    /**
     * The root category id depends on which package this module runs in; both ids are opaque
     * server values.
     */
    val categoryId = if (APPID == "com.ccdcamera.fugu")
        "656e93bf56172400522298dd" else "64562e0d25094c003f2bb9fe"

    /**
     * Page size passed to getTemplateListByCategoryId.
     */
    var PAGE_SIZE = 26

    /**
     * 1-based page for template lists; this class only resets it to 1 on a refresh and never
     * advances it itself.
     */
    var currentPage = 1

    /**
     * Set only when the category request succeeds with a non-null list.
     */
    val templateCategoryData = MutableLiveData<MutableList<SecondFolder>>()

    /**
     * Receives one of the ERROR_ codes from the companion; category failures post
     * ERROR_CATEGORY_LOAD_FAILED.
     */
    val loadRequestError = MutableLiveData<Int>()

    /**
     * ERROR_ codes travel through loadRequestError, while LOAD_TYPE_ values are passed to
     * getTemplateListByCategoryId to tell a refresh from a load-more.
     */
    companion object {
        const val ERROR_CATEGORY_LOAD_FAILED = 0

        const val ERROR_TEMPLATE_DATA_LOAD_FAILED = 1

        const val ERROR_NO_MORE_DATA = 2

        const val LOAD_TYPE_REFRESH = 3

        const val LOAD_TYPE_LOAD_MORE = 4

        const val ERROR_NO_DATA = 5
    }

    /**
     * No method in this class touches it; TemplateListCallback receives this view model.
     */
    val templateList = ArrayList<TemplateInfoEntity>()

    val templateListData = MutableLiveData<MutableList<TemplateInfoEntity>>()

    /**
     * Shows loading and hands every argument to initCoroutine; nothing here hides the loading
     * again.
     */
    fun init(isFromDraft: Boolean, posterInfo: TemplateInfo, uriList: ArrayList<String>, viewWidth: Int, viewHeight: Int) {
        showLoading()
        launch {
            initCoroutine(posterInfo, this@OnekeyPuzzleViewmodel, viewWidth, viewHeight, isFromDraft, uriList)
        }
    }

    /**
     * Walks the template layers in order, building image layers for types 2 and 3 and text layers
     * for type 1, then posts the collected list once. Type-3 layers take URIs from uriList in
     * order, and a layer restored from a draft with its own path takes none. For example, layers
     * [3, 1, 2, 3] with uriList [a, b] give a, text, a template asset, then b. It needs
     * pvsBackgroundLayer already sized by addBackgroundLayer.
     */
    internal fun handleChildLayer(
        posterInfo: TemplateInfo,
        viewWidth: Int,
        viewHeight: Int,
        pvsBackgroundLayer: PvsBackgroundLayer,
        isFromDraft: Boolean,
        uriList: ArrayList<String>
    ) {
        // Cleared first so a second call does not append a duplicate set of layers.
        initLayerList.clear()
        // With a null or empty layer list nothing is posted, and initLayerListData keeps its
        // earlier value.
        if (!posterInfo.layerList.isNullOrEmpty()) {
            var index = 0
            for (layer in posterInfo.layerList) {
                // The canvas rect comes from the background's sized dimensions inside the view;
                // its width and height set every layer's scale and its centering offset.
                val canvasRect = RectUtils.getShowRect(
                    viewWidth,
                    viewHeight,
                    pvsBackgroundLayer.bgLayerWidth,
                    pvsBackgroundLayer.bgLayerHeight
                )
                when (layer.type) {
                    2, 3 -> {
                        // A saved replacement path from a draft wins for both type 2 and type 3.
                        val imgUri = if (isFromDraft && !layer.replaceImgPath.isNullOrEmpty()) {
                            Uri.parse(layer.replaceImgPath)
                        } else {
                            // Only type-3 slots consume a user URI. Type 2 gets null, so
                            // addPhotoLayerByData loads the template's own file instead.
                            if (layer.type == 3) {
                                Uri.parse(uriList[index++])
                            } else {
                                null
                            }
                        }
                        addPhotoLayerByData(
                            posterInfo.parentFolder,
                            layer,
                            pvsBackgroundLayer,
                            imgUri,
                            viewWidth,
                            viewHeight,
                            canvasRect.width(),
                            canvasRect.height()
                        )
                    }
                    // Other layer types are skipped without error.
                    1 -> {
                        addTextLayerByData(
                            isFromDraft,
                            posterInfo.parentFolder,
                            layer,
                            pvsBackgroundLayer,
                            viewWidth,
                            viewHeight,
                            canvasRect.width(),
                            canvasRect.height()
                        )
                    }
                }
            }
            // The same list instance is posted each time, so later changes to initLayerList are
            // seen through this LiveData too.
            initLayerListData.postValue(initLayerList)
        }
    }

    /**
     * Sets the background from the template: a solid colour when bgType is 1, or a decoded image
     * when bgType is 2. For any other bgType nothing is set or posted.
     */
    internal fun addBackgroundLayer(
        posterInfo: TemplateInfo,
        pvsBackgroundLayer: PvsBackgroundLayer,
        viewWidth: Int,
        viewHeight: Int,
        bgPath: String
    ) {
        if (posterInfo.bgType == 1) {
            //纯颜色
            pvsBackgroundLayer.bgType = 1
            // Color.parseColor expects a form such as "#RRGGBB".
            pvsBackgroundLayer.bgColor = Color.parseColor(posterInfo.bgColor)
            // These options are never used to decode. Only outWidth and outHeight are filled, so
            // calculateInSampleSize can pick a reduction for the template size against the view.
            val options = BitmapFactory.Options().also {
                // 用模板尺寸计算采样率
                it.outWidth = posterInfo.width
                it.outHeight = posterInfo.height
            }
            // originWidth and originHeight keep the full template size; the text and photo layers
            // divide the canvas size by them to get their scale factors.
            var decodeInfo = PvsImageDecodeInfo()
            var simpleSize = ImageUtils.calculateInSampleSize(options, viewWidth, viewHeight)
            // Integer division by the sample size; for example, with a sample size of 2, a
            // 1242x2208 template becomes a 621x1104 background layer.
            decodeInfo.scaleWidth = posterInfo.width / simpleSize
            decodeInfo.scaleHeight = posterInfo.height / simpleSize
            decodeInfo.inSimpleSize = simpleSize
            decodeInfo.originWidth = posterInfo.width
            decodeInfo.originHeight = posterInfo.height
            pvsBackgroundLayer.decodeInfo = decodeInfo
            pvsBackgroundLayer.bgLayerWidth = decodeInfo.scaleWidth
            pvsBackgroundLayer.bgLayerHeight = decodeInfo.scaleHeight
            bgLayerData.postValue(pvsBackgroundLayer)
        } else if (posterInfo.bgType == 2) {
            //图片
            var decodeInfo =
                DecodeUtils.decodeBitmapByPath(bgPath, viewWidth, viewHeight)
            pvsBackgroundLayer.bgType = 2
            pvsBackgroundLayer.bgLayerWidth = decodeInfo.scaleWidth
            pvsBackgroundLayer.bgLayerHeight = decodeInfo.scaleHeight
            pvsBackgroundLayer.decodeInfo = decodeInfo
            bgLayerData.postValue(pvsBackgroundLayer)
        }
    }

    /**
     * onHandlerStart shows loading, and both outcomes hide it; a null list counts as a failure.
     */
    fun getTemplateCategoryData(lifecycleOwner: LifecycleOwner) {
        RequestUtils.getCategory(
            lifecycleOwner,
            categoryId,
            APPID,
            object : BaseCallbackListener<MutableList<SecondFolder>> {
                override fun onSuccess(secondFolders: MutableList<SecondFolder>?) {
                    if (secondFolders != null) {
                        templateCategoryData.postValue(secondFolders)
                    } else {
                        loadRequestError.postValue(ERROR_CATEGORY_LOAD_FAILED)
                    }
                    hideLoading()
                }

                override fun onFailed(error: String?) {
                    loadRequestError.postValue(ERROR_CATEGORY_LOAD_FAILED)
                    hideLoading()
                }

                override fun onHandlerStart() {
                    showLoading()
                }

            })
    }

    /**
     * A refresh restarts at page 1, while a load-more requests currentPage as it stands. The
     * callback gets loadType and this view model to handle the result.
     */
    fun getTemplateListByCategoryId(lifecycleOwner: LifecycleOwner, loadType: Int, categoryId: String) {
        if (loadType == LOAD_TYPE_REFRESH) {
            currentPage = 1
        }
        RequestUtils.getTemplateListById(
            lifecycleOwner,
            categoryId,
            APPID,
            currentPage,
            PAGE_SIZE,
            TemplateListCallback(loadType, this)
        )
    }

    /**
     * Set to the size of the font batch in downloadFont; the download listeners receive this view
     * model.
     */
    internal var downNum = 0
    /**
     * Builds local paths from the last URL segment: ".../a%20b.zip" gives zipName "a b.zip", the
     * temp file TEMP_ZIP_PATH + "a b.zip" and the unzip folder UNZIP_ONEKEY_PUZZLE_FOLDER_PATH +
     * "a b/". A null zip_path does nothing and shows no loading.
     */
    fun downloadMaterial(templateInfoEntity: TemplateInfoEntity) {
        launch {
            val path = templateInfoEntity.zip_path
            path?.run {
                showLoading()

                // With no slash, lastIndexOf returns -1, so the whole string is taken.
                var zipName = path.substring(path.lastIndexOf("/") + 1)
                zipName = URLDecoder.decode(
                    zipName,
                    "UTF-8"
                )
                val savePath = CacheUtil.TEMP_ZIP_PATH + zipName
                LogUtils.e("下载的文件名：${zipName}")
                // The folder name is the file name cut at its last dot.
                val folderName = zipName.substring(0, zipName.lastIndexOf("."))
                LogUtils.e("下载的zip文件夹名字：${folderName}")
                val parentFolder =
                    CacheUtil.UNZIP_ONEKEY_PUZZLE_FOLDER_PATH + folderName + File.separator
                LogUtils.e("下载的解压目录文件名：${parentFolder}")
                // A zip already present in the temp folder is unzipped directly, with no download.
                if (FileUtils.isFileExists(savePath)) {
                    unZipFile(templateInfoEntity, savePath, parentFolder)
                } else {
                    DownloadCutSameMaterialManager.downloadCutSameTemplate(
                        BaseApplication.getApplication(),
                        path,
                        savePath, DownloadMaterialListener(
                            this@OnekeyPuzzleViewmodel,
                            templateInfoEntity,
                            savePath,
                            parentFolder
                        )
                    )
                }

            }
        }

    }

    /**
     * 解压模版压缩包文件
     */
    fun unZipFile(
        templateInfoEntity: TemplateInfoEntity,
        savePath: String,
        parentFolder: String
    ) {
        // Runs unZipFileCoroutine in this view model's scope and passes the view model along.
        launch {
            unZipFileCoroutine(
                savePath,
                parentFolder,
                templateInfoEntity,
                this@OnekeyPuzzleViewmodel
            )
        }

    }

    //待下载的字体列表
    @Volatile
    internal var downloadFontSize = 0

    /**
     * Posted with the template's parentFolder once every font its text layers use exists locally.
     */
    val downloadMaterialSuccess = MutableLiveData<String>()

    /**
     * Reads the template's config.json and collects the distinct font file names of its text
     * layers. It keeps only those whose file UNZIP_FONT_FOLDER_PATH/<name without
     * extension>/<name> is missing; "abc.ttf" is looked up as abc/abc.ttf. If none are missing, it
     * reports success and hides loading. Otherwise loading stays up and downloadFont starts.
     */
    internal fun checkDownloadFont(templateInfoEntity: TemplateInfoEntity) {
        val
                posterInfo =
                GsonUtils.fromJson<TemplateInfo>(
                    CommonFunction.getFileJson(
                        templateInfoEntity.parentFolder + "config.json"
                    ), TemplateInfo::class.java
                )

        // toSortedSet drops duplicates, so a font shared by several text layers is checked and
        // fetched once.
        val useFontList = posterInfo.layerList.filter {
            it.type == 1 && !it.textFont.isNullOrEmpty()
        }.map {
            it.textFont
        }.toSortedSet()
        val needFontList = useFontList.filter {
            val fontName = it
            val folderName = fontName.substring(0, fontName.lastIndexOf("."))
            val file =
                File(CacheUtil.UNZIP_FONT_FOLDER_PATH, folderName + "/" + fontName)
            // Only a regular file counts as present; a directory with that name is treated as
            // missing.
            !(file.exists() && file.isFile)
        }
        if (needFontList.isEmpty()) {
            downloadMaterialSuccess.postValue(templateInfoEntity.parentFolder)
            hideLoading()
        } else {
            downloadFont(needFontList)
        }
    }

    /**
     * Posted by addBackgroundLayer once the background type and size are set.
     */
    val bgLayerData = MutableLiveData<PvsBackgroundLayer>()

    //依次下载本地缺少的字体
    fun downloadFont(needFontList: List<String>) = launch {
        // downNum is set to the whole batch count before any font is fetched.
        downNum = needFontList.size
        downloadFontSize = 0
        needFontList.forEach {
            val fontName = it
            val fontFolderName = fontName.substring(0, fontName.lastIndexOf("."))
            LogUtils.d("需要下载的字体名称: ${fontFolderName}")
            // The font is looked up on the server by its file name without the extension. The call
            // runs inside this coroutine, so fonts are resolved one after another.
            val template = RequestUtils.apiServices
                .getTemplate(fontFolderName, AppUtils.getAppPackageName())
            // The zip name is derived the same way as in downloadMaterial: last URL segment,
            // URL-decoded.
            val zipName = template.zip_path.substring(template.zip_path.lastIndexOf("/") + 1)
            val decodedName = URLDecoder.decode(
                zipName,
                "UTF-8"
            )
            val savePath = CacheUtil.TEMP_ZIP_PATH + decodedName
            LogUtils.e("下载的文件名：${decodedName}")

            val folderName = decodedName.substring(0, decodedName.lastIndexOf("."))
            LogUtils.e("下载的zip文件夹名字：${folderName}")
            val parentFolder = CacheUtil.UNZIP_FONT_FOLDER_PATH
            LogUtils.e("下载的解压目录文件名：${parentFolder}")
            if (FileUtils.isFileExists(savePath)) {
                unZipFontFile(savePath, parentFolder)
            } else {
                DownloadCutSameMaterialManager.downloadCutSameTemplate(
                    BaseApplication.getApplication(),
                    template.zip_path, savePath,
                    DownloadFontListener(
                        this@OnekeyPuzzleViewmodel,
                        savePath,
                        parentFolder
                    )
                )
            }
        }
    }

    /**
     * Runs unZipFontFileCoroutine in this view model's scope.
     */
    fun unZipFontFile(savePath: String, parentFolder: String) {
        launch {
            unZipFontFileCoroutine(savePath, parentFolder, this@OnekeyPuzzleViewmodel)
        }
    }

    /**
     * Shared buffer for the layers being built. handleChildLayer clears it, and initTextStyle and
     * addPhotoLayerByData append to it in template order, skipping layers that fail.
     */
    val initLayerList = ArrayList<PvsLayer>()

    /**
     * Posted by handleChildLayer with initLayerList once all layers are built.
     */
    val initLayerListData = MutableLiveData<MutableList<PvsLayer>?>()

    /**
     * 根据输入的数据创建一个文字图层
     */
    private fun addTextLayerByData(
        isFromDraft: Boolean,
        folderPath: String,
        layer: Layer,
        pvsBackgroundLayer: PvsBackgroundLayer,
        viewWidth: Int,
        viewHeight: Int,
        canvasWidth: Int,
        canvasHeight: Int
    ) {

        // Any exception drops only this text layer and logs it; the remaining layers are still
        // built.
        try {
            // The scales stay 1 when the background has no decodeInfo. scaleXY blends both axes: a
            // 540x960 canvas over a 1080x1920 template gives 1500/3000 = 0.5.
            var scaleX = 1f
            var scaleY = 1f
            var scaleXY = 1f
            pvsBackgroundLayer.decodeInfo?.run {
                scaleX = canvasWidth.toFloat() / originWidth
                scaleY = canvasHeight.toFloat() / originHeight
                scaleXY =
                    (canvasWidth + canvasHeight).toFloat() / (originWidth + originHeight)
            }
            // These offsets centre the canvas in the view: a 1080x1600 view with a 900x1600 canvas
            // gives offsetX 90 and offsetY 0.
            val offsetX = (viewWidth - canvasWidth) / 2
            val offsetY = (viewHeight - canvasHeight) / 2
            PvsTextLayer().apply {
                // Draft text wins only when it is non-empty.
                this.text = if (isFromDraft && !layer.replaceText.isNullOrEmpty()) {
                    layer.replaceText!!
                } else {
                    layer.text as String
                }
                // An unparsable colour keeps the layer's default colour, and the layer is still
                // built.
                try {
                    this.color = Color.parseColor(layer.textColor)
                } catch (e: Exception) {
                    e.printStackTrace()
                    LogUtils.e("初始化文字图层失败: ${e.message}")
                }
                // A null or unknown alignment falls back to LEFT.
                val align = when (layer.textAlign) {
                    "left" -> {
                        Paint.Align.LEFT
                    }
                    "center" -> {
                        Paint.Align.CENTER
                    }
                    "right" -> {
                        Paint.Align.RIGHT
                    }
                    else -> {
                        Paint.Align.LEFT
                    }
                }
                this.align = align
                // The template size in sp is scaled before conversion, so textSize 40 at scaleXY
                // 0.5 becomes sp2px(20).
                this.textSize = ConvertUtils.sp2px(
                    layer.textSize * scaleXY
                ).toFloat()
                this.horizontalExtra = layer.textHorizontalExtra
                this.verticalExtra = layer.textVerticalExtra
                this.fontName = layer.textFont
                // textAlpha is a 0..1 fraction mapped to 0..255, and toInt truncates: 0.5 gives
                // 127.
                this.alpha = (layer.textAlpha * 255).toInt()
                this.rotation = layer.rotation
                LogUtils.d("addTextLayerByData: horizontalExtra:${this.horizontalExtra}  ${layer.textHorizontalExtra / layer.textSize}  ${layer.textHorizontalExtra}/${layer.textSize}")
                LogUtils.d("addTextLayerByData: verticalExtra:${this.verticalExtra}")
                // A font file missing from the font root falls back to the default typeface with
                // the same style; this is why checkDownloadFont fetches fonts before layers are
                // built.
                if (!TextUtils.isEmpty(layer.textFont)) {
                    val folderName =
                        layer.textFont.substring(0, layer.textFont.lastIndexOf("."))
                    val fontFile = File(
                        CacheUtil.UNZIP_FONT_FOLDER_PATH,
                        folderName + "/" + layer.textFont
                    )
                    if (fontFile.exists() && fontFile.isFile) {
                        LogUtils.d("字体路径: $fontFile")
                        this.typeFace =
                            Typeface.create(
                                Typeface.createFromFile(fontFile),
                                getFontStyle(layer.textStyle)
                            )
                    } else {
                        this.typeFace = Typeface.create(
                            Typeface.DEFAULT,
                            getFontStyle(layer.textStyle)
                        )
                    }
                } else {
                    this.typeFace = Typeface.create(
                        Typeface.DEFAULT,
                        getFontStyle(layer.textStyle)
                    )
                }

                // The layer is added to initLayerList only inside initTextStyle, so a text layer
                // appears only if it reaches this call.
                initTextStyle(
                    this,
                    canvasWidth,
                    layer,
                    scaleX,
                    scaleY,
                    offsetX,
                    offsetY
                )
            }
        } catch (e: Exception) {
            LogUtils.e("部分文字图层解析失败：${e.message}")
        }


    }

    /**
     * Measures the text with a paint matching the layer, wrapping at canvasWidth. It sizes the
     * layer's box to the widest line and the layout height, places it at the template position
     * scaled per axis and centred in the view, then adds the layer to initLayerList.
     */
    private fun initTextStyle(
        pvsTextLayer: PvsTextLayer,
        canvasWidth: Int,
        layer: Layer,
        scaleX: Float,
        scaleY: Float,
        offsetX: Int,
        offsetY: Int
    ) {
        val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        paint.color = pvsTextLayer.color
        paint.textSize = pvsTextLayer.textSize
        paint.textAlign = pvsTextLayer.align
        paint.alpha = pvsTextLayer.alpha
        paint.letterSpacing = pvsTextLayer.horizontalExtra
        paint.typeface = pvsTextLayer.typeFace
        // The arguments are text, paint, wrap width, alignment, spacing multiplier, spacing add
        // and include-padding. verticalExtra goes in as the line-spacing multiplier, with no extra
        // spacing added.
        val layout = StaticLayout(
            pvsTextLayer.text,
            paint,
            canvasWidth,
            Layout.Alignment.ALIGN_NORMAL,
            pvsTextLayer.verticalExtra,
            0f,
            false
        )
        val fontMetricsInt = Paint.FontMetricsInt()
        paint.getFontMetricsInt(fontMetricsInt)
        val lineAllTextRect = Rect()
        // surplusHeight is the gap between the font's top metric and the top of a measured CJK
        // glyph. With top -50 and a glyph top of -40 it is -10, which moves the box up 10 px.
        paint.getTextBounds("你", 0, 1, lineAllTextRect)
        val surplusHeight = (fontMetricsInt.top - lineAllTextRect.top)
        var lineMaxWidth = 0
        // The box width is the widest laid-out line, not the wrap width.
        for (i in 0 until layout.lineCount) {
            lineMaxWidth = lineMaxWidth.coerceAtLeast(layout.getLineWidth(i).toInt())
        }
        val height = layout.height
        val posignRect = RectF()
        // Left and top are scaled on their own axes, unlike photo layers, which use one zoom for
        // both.
        posignRect.left = layer.left * scaleX
        posignRect.right = posignRect.left + lineMaxWidth
        posignRect.top = layer.top * scaleY + surplusHeight
        posignRect.bottom = posignRect.top + height
        posignRect.offset(offsetX.toFloat(), offsetY.toFloat())

        pvsTextLayer.originWidth = lineMaxWidth
        pvsTextLayer.originHeight = height
        pvsTextLayer.lineMaxWidth = lineMaxWidth
        pvsTextLayer.maxHeight = height
        pvsTextLayer.pos = posignRect
        // The matrix translates to the box corner first, then rotates about the box centre.
        pvsTextLayer.matrix.postTranslate(posignRect.left, posignRect.top)
        pvsTextLayer.matrix.postRotate(
            layer.rotation,
            posignRect.centerX(),
            posignRect.centerY()
        )
        pvsTextLayer.staticLayout = layout
        // Copies the editor layer's id onto the template layer, pairing the two.
        layer.objectId = pvsTextLayer.objectId
        initLayerList.add(pvsTextLayer)
    }

    /**
     * Maps the template style string to a Typeface style; anything other than the three exact
     * strings, including other casing, gives NORMAL.
     */
    fun getFontStyle(style: String): Int {
        return when (style) {
            "BOLD" -> {
                Typeface.BOLD
            }
            "ITALIC" -> {
                Typeface.ITALIC
            }
            "BOLD_ITALIC" -> {
                Typeface.BOLD_ITALIC
            }
            else -> {
                Typeface.NORMAL
            }
        }
    }

    /**
     * Lays out a text layer again after its font or content changes. Wrapping is at the canvas
     * width minus TEXT_DEFAULT_BOLDER_MARGIN on each side, and the layer's scaleX, scaleY and
     * rotation are kept.
     */
    fun updateTextLayerByFont(
        pvsTextLayer: PvsTextLayer,
        viewWidth: Int,
        viewHeight: Int,
        canvasWidth: Int,
        canvasHeight: Int
    ) {
        val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        paint.color = pvsTextLayer.color
        paint.textSize = pvsTextLayer.textSize
        paint.textAlign = pvsTextLayer.align
        paint.typeface = pvsTextLayer.typeFace
        paint.letterSpacing = pvsTextLayer.horizontalExtra
        // The wrap width leaves the default border margin on both sides.
        val width = (canvasWidth - Constants.TEXT_DEFAULT_BOLDER_MARGIN * 2).toInt()
        val layout = StaticLayout(
            pvsTextLayer.text,
            paint,
            width,
            Layout.Alignment.ALIGN_NORMAL,
            pvsTextLayer.verticalExtra,
            0f,
            false
        )
        var maxWidth = 0
        for (i in 0 until layout.lineCount) {
            maxWidth = maxWidth.coerceAtLeast(layout.getLineWidth(i).toInt())
        }
        val centerX = pvsTextLayer.pos.centerX()
        val centerY = pvsTextLayer.pos.centerY()
        val left = pvsTextLayer.pos.left
        val top = pvsTextLayer.pos.top
        val w = pvsTextLayer.pos.width()
        val h = pvsTextLayer.pos.height()
        val maxWidthWidth = maxWidth.toFloat()
        var posignRect = RectF()

        // This keeps the scaled new width centred on the old box: left 100, width 200, scaleX 1.5
        // and a new widest line of 160 give 100 - (240 - 200) / 2 = 80.
        val left1 =
            left - ((pvsTextLayer.scaleX * maxWidthWidth - w) / 2f)
        val top1 =
            top - ((layout.height * pvsTextLayer.scaleX - h) / 2f)
        val height = layout.height
        posignRect.left = left1
        posignRect.right = posignRect.left + maxWidthWidth
        posignRect.top = top1
        posignRect.bottom = posignRect.top + height
        // An unrotated layer keeps its top-left corner; a rotated one keeps the recentred position
        // computed above.
        if (pvsTextLayer.rotation == 0f) {
            posignRect.offsetTo(left, top)
        }
        // The matrix is rebuilt from scratch. preTranslate moves content to the box corner first,
        // then rotation and scale apply about the box centre.
        pvsTextLayer.matrix.reset()
        pvsTextLayer.matrix.postRotate(
            pvsTextLayer.rotation,
            posignRect.centerX(),
            posignRect.centerY()
        )
        pvsTextLayer.matrix.postScale(
            pvsTextLayer.scaleX,
            pvsTextLayer.scaleY,
            posignRect.centerX(),
            posignRect.centerY()
        )
        pvsTextLayer.matrix.preTranslate(posignRect.left, posignRect.top)
        // pos is stored scaled by scaleX, while the matrix carries that scale for drawing.
        val scalePosignRect = RectF(posignRect)
        RectUtils.scaleRect(scalePosignRect, pvsTextLayer.scaleX)
        LogUtils.e("当前图层旋转额角度：${pvsTextLayer.rotation}")
        pvsTextLayer.pos = scalePosignRect
        pvsTextLayer.lineMaxWidth = maxWidth
        pvsTextLayer.maxHeight = layout.height
        pvsTextLayer.staticLayout = layout
    }

    /**
     * 构建图片图层
     */
    private fun addPhotoLayerByData(
        folderPath: String,
        layer: Layer,
        pvsBackgroundLayer: PvsBackgroundLayer,
        imgUri: Uri?,
        viewWidth: Int,
        viewHeight: Int,
        canvasWidth: Int,
        canvasHeight: Int
    ) {
        // The scales stay 1 when the background has no decodeInfo.
        var scaleX = 1f
        var scaleY = 1f
        pvsBackgroundLayer.decodeInfo?.run {
            scaleX = canvasWidth.toFloat() / originWidth
            scaleY = canvasHeight.toFloat() / originHeight
        }

        val offsetX = (viewWidth - canvasWidth) / 2
        val offsetY = (viewHeight - canvasHeight) / 2
        // The smaller scale keeps the slot's aspect ratio: scaleX 0.5 and scaleY 0.45 turn a
        // 400x300 slot into 180x135.
        val zoom = scaleX.coerceAtMost(scaleY)
        var fileLayerWidth = zoom * layer.width
        var fileLayerHeight = zoom * layer.height
        val photoLayer = PvsImageLayer()
        var decodeInfo: PvsImageDecodeInfo
        // A user URI is decoded and cropped to the slot size; otherwise the template's own file
        // folderPath + fileName is loaded at that size.
        decodeInfo = if (imgUri != null) {
            DecodeUtils.decodeBitmapToCropSize(
                BaseApplication.getApplication(),
                imgUri,
                fileLayerWidth.toInt(),
                fileLayerHeight.toInt()
            )
        } else {
            //应用内的素材
            DecodeUtils.decodeBitmapByFileToSize(
                folderPath +
                        layer.fileName,
                fileLayerWidth.toInt(), fileLayerHeight.toInt()
            )
        }
        // A failed decode shows a toast and skips only this layer.
        if (decodeInfo.bitmap == null) {
            showToast("图片解析失败")
            return
        }
        decodeInfo.uri = imgUri?.toString() ?: ""
        layer.objectId = photoLayer.objectId
        photoLayer.bitmap = decodeInfo.bitmap
        val posignRect = RectF()

        // Position uses the same zoom on both axes and is then centred in the view by the canvas
        // offset.
        posignRect.left = layer.left * zoom
        posignRect.right = posignRect.left + fileLayerWidth
        posignRect.top = layer.top * zoom
        posignRect.bottom = posignRect.top + fileLayerHeight


        posignRect.offset(
            offsetX.toFloat(),
            offsetY.toFloat()
        )

        photoLayer.originWidth = posignRect.width().toInt()
        photoLayer.originHeight = posignRect.height().toInt()
        photoLayer.pos = posignRect
        // Rotation is about the box centre, and the preTranslate places the bitmap at the box
        // corner before that rotation.
        photoLayer.matrix.postRotate(layer.rotation, posignRect.centerX(), posignRect.centerY())
        photoLayer.matrix.preTranslate(posignRect.left, posignRect.top)
        photoLayer.rotation = layer.rotation
        // Only type-3 slots stay unlocked for the user; template pictures are locked.
        photoLayer.locked = layer.type != 3
        // Without a user URI, the layer records a file URI to the template asset.
        photoLayer.uri = imgUri?.toString() ?: Uri.fromFile(
            File(
                folderPath +
                        layer.fileName
            )
        ).toString()

        // The mirror point's x and y act as scale factors about the centre, so (-1, 1) flips the
        // image horizontally.
        layer.mirrorPointF?.run {
            photoLayer.mirrorPointF.set(this)
            photoLayer.matrix.postScale(x, y, posignRect.centerX(), posignRect.centerY())
        }
        initLayerList.add(photoLayer)
    }

    /**
     * Renders the edit view to a bitmap and stops with a toast if that fails. Otherwise it writes
     * a timestamped PNG cover and prepares the template's layer data. It then updates the passed
     * draft when opening from a draft, or inserts a new one, and closes the screen.
     */
    fun saveDraft(
        pvsEditView: PvsEditView,
        isFromDraft: Boolean,
        templateInfo: TemplateInfo,
        draftEntity: DraftEntity? = null
    ) {
        showLoading("草稿保存中...")
        launch {
            val saveBitmap = pvsEditView.saveToPhoto()
            if (saveBitmap == null) {
                hideLoading()
                showToast("保存失败！")
                return@launch
            }
            // The millisecond timestamp gives each cover a distinct file name.
            val savePath = CacheUtil.TEMP_CROP_IMAGE_FOLDER + System.currentTimeMillis() + ".png"
            CacheUtil.bitmapSaveToLocal(saveBitmap, savePath)
            TimeLineData.handleLayerData(templateInfo)
            val createTime = System.currentTimeMillis()
            // The draft name includes the save month and day.
            val draftName = "一键拼图-${TimeUtils.getMonthAndDayTime(createTime)}"
            if (isFromDraft) {
                if (draftEntity != null) {
                    //更新本地草稿数据
                    draftEntity.cover = savePath
                    draftEntity.jsonData = GsonUtils.toJson(templateInfo)
                    draftEntity.createTime = createTime
                    draftEntity.draftName = draftName
                    // The same entity object is inserted again, so it keeps its existing id.
                    RoomDataBaseUtil.getInstance().draftDao().insert(draftEntity)
                }
            } else {
                // A new row is built with id 0 and the JSON of the current template.
                val draftEntity = DraftEntity(
                    0,
                    draftName,
                    createTime,
                    savePath,
                    28,
                    GsonUtils.toJson(templateInfo)
                )
                RoomDataBaseUtil.getInstance().draftDao().insert(draftEntity)
            }
            ToastUtils.showShort("草稿保存成功")
            hideLoading()
            // saveDraftOnMain runs on the main thread before the activity is finished.
            withContext(Dispatchers.Main) {
                saveDraftOnMain()
            }
            finishActivity()
        }
    }

    /**
     * Runs on the main thread after a draft is saved, just before the screen closes; the editor
     * screen may set it.
     */
    var saveDraftOnMain: () -> Unit = {}

    /**
     * Shows the export loading and hands the view to saveCoroutine in this view model's scope.
     */
    fun save(pvsEditView: PvsEditView) {
        showLoading("导出中...")
        launch {
            saveCoroutine(pvsEditView, this@OnekeyPuzzleViewmodel)
        }
    }

    /**
     * No method in this class posts it directly; saveCoroutine receives this view model.
     */
    val saveSuccessState = MutableLiveData<String>()
}
