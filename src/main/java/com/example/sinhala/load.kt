/*
 * Plays YouTube videos for one entry chosen on an earlier screen. The "position" extra picks a
 * Firestore field of comma-separated video IDs, which fill a two-column list. Once the player is
 * initialised it starts with the "1st" extra, and its button loads whatever ID id holds at the
 * time of the click, which setId can change. An interstitial ad is requested on create and
 * requested again after each failure.
 */
package com.example.sinhala

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.youtube.player.YouTubeBaseActivity
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerView
import com.google.firebase.firestore.FirebaseFirestore
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.InterstitialListener

/**
 * Acts as its own YouTubePlayer.OnInitializedListener, so the player initialised in onCreate
 * reports back to this class.
 */
class load: YouTubeBaseActivity(), YouTubePlayer.OnInitializedListener {
    /**
     * Starts empty, so a button click before setId runs loads an empty ID.
     */
    private var id: String = ""
    lateinit var name: String
    lateinit var fstore: FirebaseFirestore
    /**
     * Assigned only in the Firestore callback, so reading it before that read completes throws.
     */
    lateinit var split_youtubeID: Array<String>

    fun getId(): String {
        return id
    }

    fun setId(id: String) {
        this.id = id
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_load)
        // statusBarColor is available only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            val window = this.window
            window.statusBarColor = ContextCompat.getColor(this, R.color.for_load_statusbar_color)
        }
        showAds()

        val arrayList2 = ArrayList<sub_item>();
        // Keeps only the part before the first "-", so "x-y" gives name "x". A missing extra
        // becomes the text "null", because toString on null returns "null" in Kotlin.
        val given_name = intent.getStringExtra("position").toString()
        val given_name_array = given_name.split("-")
        name = given_name_array[0]
        fstore = FirebaseFirestore.getInstance()
        val reference = fstore.collection("Cartoon_Hub").document("Cartoon_Hub")
        findViewById<YouTubePlayerView>(R.id.player).initialize("YOUR_YOUTUBE_API_KEY",this)


        reference.get().addOnCompleteListener {
            if (it.isSuccessful) {
                val result = it.result!!
                // The field name is built from name, so "x" reads sinhala_x; the field must exist,
                // since !! throws otherwise.
                val links: String? = result.getString("sinhala_" + name)
                split_youtubeID = links!!.split(",").toTypedArray()
                for (i in split_youtubeID.indices) {
                    arrayList2.add(sub_item(split_youtubeID[i]))
                    findViewById<RecyclerView>(R.id.sub_recycler).setHasFixedSize(true)
                    val layoutManager = GridLayoutManager(applicationContext, 2)
                    findViewById<RecyclerView>(R.id.sub_recycler).layoutManager = layoutManager
                    // The adapter gets this activity as well as the list, and it is rebuilt on
                    // each pass so that after the loop it shows every ID.
                    val adapter = sub_list_adapter(arrayList2, this@load)
                    findViewById<RecyclerView>(R.id.sub_recycler).adapter = adapter
                }
            }
        }
    }

    override fun onInitializationSuccess(provider: YouTubePlayer.Provider?, player: YouTubePlayer?, wasRestored: Boolean) {
        // Runs only on a fresh start. On a restore the player keeps its own state, so neither the
        // click listener nor the first video is set again.
        if(!wasRestored){
            findViewById<Button>(R.id.button).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    // Reads id when the button is clicked, not when the listener is attached.
                    player?.loadVideo(id)

                }
            })

            // The first video comes from the "1st" extra, not from the Firestore list.
            player?.loadVideo(intent.getStringExtra("1st"))
        }

    }

    override fun onInitializationFailure(provider: YouTubePlayer.Provider?, result: YouTubeInitializationResult?) {
        Log.d("TAG", "Error")
    }

    fun showAds() {
        // Works the same way as MainActivity.showAds: it initialises, loads, shows the ad when
        // ready, and runs again after a failed load or show.
        IronSource.init(this, "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.INTERSTITIAL);
        IronSource.loadInterstitial();
        IronSource.setInterstitialListener(object : InterstitialListener {
            override fun onInterstitialAdReady() {
                IronSource.showInterstitial();
            }

            override fun onInterstitialAdLoadFailed(error: IronSourceError?) {
                showAds()
            }

            override fun onInterstitialAdOpened() {
            }

            override fun onInterstitialAdClosed() {
            }

            override fun onInterstitialAdShowSucceeded() {
            }

            override fun onInterstitialAdShowFailed(error: IronSourceError?) {
                showAds()
            }

            override fun onInterstitialAdClicked() {
            }

        });
    }



}
