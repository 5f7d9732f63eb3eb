// Stand-in for the YouTube Android Player API, which needs the YouTube app on a device and which no
// registry serves. The player view only shows, as a placeholder, the id of the video it would play.
package com.google.android.youtube.player

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView

open class YouTubeBaseActivity : Activity()

class YouTubeInitializationResult

interface YouTubePlayer {
    fun loadVideo(videoId: String?)

    interface Provider

    interface OnInitializedListener {
        fun onInitializationSuccess(provider: Provider?, player: YouTubePlayer?, wasRestored: Boolean)
        fun onInitializationFailure(provider: Provider?, result: YouTubeInitializationResult?)
    }
}

class YouTubePlayerView(context: Context, attrs: AttributeSet?) : TextView(context, attrs), YouTubePlayer.Provider {
    init {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setBackgroundColor(Color.BLACK)
    }

    /**
     * The developer key is ignored and success is always posted. The real player can call
     * onInitializationFailure, for instance when the YouTube app is missing.
     */
    fun initialize(developerKey: String, listener: YouTubePlayer.OnInitializedListener) {
        val player = object : YouTubePlayer {
            override fun loadVideo(videoId: String?) {
                text = videoId
            }
        }
        Handler(Looper.getMainLooper()).post { listener.onInitializationSuccess(this, player, false) }
    }
}
