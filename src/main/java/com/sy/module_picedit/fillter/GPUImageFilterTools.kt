/*
 * Describes the picture editor's filter choices and builds GPUImage filters for them.
 * getFilterList gives the row its names, icons and types. createFilterForType makes a filter at
 * its starting strength, and FilterAdjuster wraps that same filter to map seek bar progress onto
 * its parameter, so progress 50 reproduces the starting value.
 */
package com.sy.module_picedit.fillter

import android.content.Context
import android.graphics.PointF
import com.sy.module_picedit.R
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter

/** The filter row's catalogue: each filter's name, icon and type, and the strength control of each filter. */
object GPUImageFilterTools {

    /**
     * Declaration order is the row order: filterList takes its types from values(), so names and
     * icons must be listed in this same order.
     */
    enum class FilterType { NONE, CONTRAST, BRIGHTNESS, SATURATION, HUE, SHARPEN, SEPIA, GRAYSCALE, INVERT, VIGNETTE }

    /** Three parallel lists: entry i is named names[i], shown with icons[i] and made from filters[i]. */
    class FilterList(val names: List<String>, val icons: List<Int>, val filters: List<FilterType>)

    /**
     * One instance, built once; getFilterList returns this same object on every call.
     */
    private val filterList = FilterList(
        listOf("原图", "对比度", "亮度", "饱和度", "色相", "锐化", "怀旧", "黑白", "反色", "暗角"),
        listOf(
            R.mipmap.module_picedit_filter_none, R.mipmap.module_picedit_filter_contrast,
            R.mipmap.module_picedit_filter_brightness, R.mipmap.module_picedit_filter_saturation,
            R.mipmap.module_picedit_filter_hue, R.mipmap.module_picedit_filter_sharpen,
            R.mipmap.module_picedit_filter_sepia, R.mipmap.module_picedit_filter_grayscale,
            R.mipmap.module_picedit_filter_invert, R.mipmap.module_picedit_filter_vignette
        ),
        FilterType.values().toList()
    )

    fun getFilterList(): FilterList = filterList

    /** A new filter of type at its default strength; NONE draws the picture unchanged. */
    fun createFilterForType(context: Context, type: FilterType): GPUImageFilter = when (type) {
        FilterType.NONE -> GPUImageFilter()
        FilterType.CONTRAST -> GPUImageContrastFilter(1.5f)
        FilterType.BRIGHTNESS -> GPUImageBrightnessFilter(0.2f)
        FilterType.SATURATION -> GPUImageSaturationFilter(1.5f)
        FilterType.HUE -> GPUImageHueFilter(90f)
        FilterType.SHARPEN -> GPUImageSharpenFilter(1f)
        FilterType.SEPIA -> GPUImageSepiaToneFilter(1f)
        FilterType.GRAYSCALE -> GPUImageGrayscaleFilter()
        FilterType.INVERT -> GPUImageColorInvertFilter()
        // The vignette is centred in the picture and black, with start 0.3 and end 0.75; the start
        // equals what FilterAdjuster sets at progress 50.
        FilterType.VIGNETTE -> GPUImageVignetteFilter(PointF(0.5f, 0.5f), floatArrayOf(0f, 0f, 0f), 0.3f, 0.75f)
    }

    /**
     * Sets filter's strength from a seek bar's progress 0..100; 50 gives the strength that createFilterForType
     * starts with. Filters without a strength cannot be adjusted.
     */
    class FilterAdjuster(filter: GPUImageFilter) {
        /**
         * Chosen once from the filter's runtime class. Each lambda writes a linear blend of its
         * range, e.g. contrast at fraction 0.75 becomes 0.5 + 2.0 × 0.75 = 2.0. The vignette range
         * runs downward, so more progress lowers the vignette start. The plain, grayscale and
         * invert filters match no branch.
         */
        private val adjuster: ((Float) -> Unit)? = when (filter) {
            is GPUImageContrastFilter -> { f -> filter.setContrast(between(0.5f, 2.5f, f)) }
            is GPUImageBrightnessFilter -> { f -> filter.setBrightness(between(-0.3f, 0.7f, f)) }
            is GPUImageSaturationFilter -> { f -> filter.setSaturation(between(0f, 3f, f)) }
            is GPUImageHueFilter -> { f -> filter.setHue(between(0f, 180f, f)) }
            is GPUImageSharpenFilter -> { f -> filter.setSharpness(between(-1f, 3f, f)) }
            is GPUImageSepiaToneFilter -> { f -> filter.setIntensity(between(0f, 2f, f)) }
            is GPUImageVignetteFilter -> { f -> filter.setVignetteStart(between(0.6f, 0f, f)) }
            else -> null
        }

        fun canAdjust(): Boolean = adjuster != null

        fun adjust(progress: Int) {
            // Progress is clamped first, so 150 acts as 100 and -5 as 0; with no adjuster the call
            // does nothing.
            adjuster?.invoke(progress.coerceIn(0, 100) / 100f)
        }

        /**
         * Linear interpolation: fraction 0 gives from, and 1 gives to.
         */
        private fun between(from: Float, to: Float, fraction: Float) = from + (to - from) * fraction
    }
}
