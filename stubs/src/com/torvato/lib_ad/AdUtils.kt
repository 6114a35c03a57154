// Stand-in for the ad SDK wrapper, which is not rebuilt here: a plain placeholder in the given
// container for banner and feed ads, nothing for interstitials.
package com.torvato.lib_ad

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

class AdUtils private constructor() {

    private var bannerContainer: ViewGroup? = null
    private var informationFlowContainer: ViewGroup? = null

    fun loadBannerAd(context: Context, container: ViewGroup) {
        bannerContainer = showPlaceholder(context, container)
    }

    fun destroyBannerAd() {
        bannerContainer?.removeAllViews()
        bannerContainer = null
    }

    fun loadInformationFlowAd(context: Context, container: ViewGroup) {
        informationFlowContainer = showPlaceholder(context, container)
    }

    fun destroyInformationFlowAd() {
        informationFlowContainer?.removeAllViews()
        informationFlowContainer = null
    }

    fun loadNewInteractionAd(activity: Activity) {
    }

    private fun showPlaceholder(context: Context, container: ViewGroup): ViewGroup {
        container.removeAllViews()
        val placeholder = TextView(context).apply {
            text = "AD"
            gravity = Gravity.CENTER
            setTextColor(Color.DKGRAY)
            setBackgroundColor(Color.LTGRAY)
        }
        val height = (50 * context.resources.displayMetrics.density).toInt()
        container.addView(placeholder, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
        return container
    }

    companion object {
        private val instance = AdUtils()

        @JvmStatic
        fun getInstance(): AdUtils = instance
    }
}
