// Stand-in for the ironSource ad SDK, which no registry here serves: no network, every request is
// filled, each call logs one line with the tag IronSource.
package com.ironsource.mediationsdk

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.ironsource.mediationsdk.sdk.BannerListener
import com.ironsource.mediationsdk.sdk.InterstitialListener

object IronSource {
    enum class AD_UNIT { INTERSTITIAL, BANNER }

    private var interstitialListener: InterstitialListener? = null
    private fun log(call: String) = Log.i("IronSource", call)
    private fun post(task: () -> Unit) = Handler(Looper.getMainLooper()).post(task)

    /**
     * The app key is ignored and nothing is set up, unlike the real SDK, which initialises its ad
     * networks for that key.
     */
    fun init(activity: Activity, appKey: String, vararg units: AD_UNIT) = log("init " + units.joinToString())
    fun onResume(activity: Activity) = log("onResume")
    fun onPause(activity: Activity) = log("onPause")

    fun setInterstitialListener(listener: InterstitialListener) {
        log("setInterstitialListener")
        interstitialListener = listener
    }

    fun loadInterstitial() {
        log("loadInterstitial")
        post { interstitialListener?.onInterstitialAdReady() }
    }

    /**
     * Only logs. Unlike the real SDK, it shows no ad and never calls the listener's opened, show
     * or closed callbacks.
     */
    fun showInterstitial() = log("showInterstitial")

    fun createBanner(activity: Activity, size: ISBannerSize): IronSourceBannerLayout {
        log("createBanner")
        val banner = IronSourceBannerLayout(activity)
        val word = TextView(activity)
        word.text = "Ad"
        word.gravity = Gravity.CENTER
        word.setTextColor(Color.WHITE)
        word.setBackgroundColor(Color.DKGRAY)
        val height = (size.height * activity.resources.displayMetrics.density).toInt()
        banner.addView(word, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height))
        return banner
    }

    fun loadBanner(banner: IronSourceBannerLayout) {
        log("loadBanner")
        post { banner.bannerListener?.onBannerAdLoaded() }
    }
}

class ISBannerSize(val height: Int) {
    companion object {
        val BANNER = ISBannerSize(50)
    }
}

class IronSourceBannerLayout(context: Context) : FrameLayout(context) {
    var bannerListener: BannerListener? = null
}
