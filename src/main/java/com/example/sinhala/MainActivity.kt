/*
 * Builds the home screen. It hides the system bars, starts an interstitial ad and a banner ad,
 * then reads one Firestore document three times to fill an image slider and two three-column
 * grids. Each read has its own completion listener, and they may finish in any order. Only the
 * slider read hides the progress bar and reveals the sections. The ad helpers call themselves
 * again after a failed load or show, so a request repeats until one succeeds, and every resume
 * reapplies the bar-hiding flags and tells IronSource the activity is back.
 */
package com.example.sinhala

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.denzcoskun.imageslider.models.SlideModel
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.ironsource.mediationsdk.ISBannerSize
import com.ironsource.mediationsdk.IronSource
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.sdk.BannerListener
import com.ironsource.mediationsdk.sdk.InterstitialListener
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : AppCompatActivity() {
    // Set at the start of onCreate, before any read; because it is lateinit, touching it earlier
    // throws.
    lateinit var fstore: FirebaseFirestore
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        fstore= FirebaseFirestore.getInstance()
        hideNavBar()
        showAds()
        showBanner()
        welcome_text.setLetterDuration(300)
        welcome_text.setText("Welcome to\nSinhala Fairy Tales")
        // Raises the welcome text and then the snow view above their siblings; snow is raised
        // last, so if both share a parent it ends up on top.
        welcome_text.bringToFront()
        snow.bringToFront()

        val arrayList: ArrayList<item> = ArrayList()
        val arrayList1: ArrayList<item1> = ArrayList()
        // Filled from the comma-separated sinhala_image_slider field, one slide per entry.
        val imageList = ArrayList<SlideModel>() // Create image list

        val reference = fstore.collection("Cartoon_Hub").document("Cartoon_Hub")

        // Firestore runs completion listeners on the main thread, which lets this callback change
        // views directly.
        reference.get().addOnCompleteListener(object : OnCompleteListener<DocumentSnapshot> {
            override fun onComplete(it: Task<DocumentSnapshot>) {
                if (it.isSuccessful) {
                    val result: DocumentSnapshot = it.result!!
                    val slider_images = result.getString("sinhala_image_slider")
                    // Splits on commas without trimming, so "a, b" gives "a" and " b". The field
                    // must be present, since !! throws on null.
                    val split: List<String> = slider_images!!.split(",")
                    for (x in split) {
                        imageList.add(SlideModel(x))
                    }
                    // Only this listener hides the progress bar and shows the sections, and only
                    // when the read succeeds; if it fails, the spinner stays.
                    progressbar.visibility = View.GONE
                    popular_linear.visibility = View.VISIBLE
                    series_linear.visibility = View.VISIBLE
                    welcome_letters.visibility = View.VISIBLE
                }

                // Runs even when the read fails, and then passes an empty list to the slider.
                image_slider.setImageList(imageList)
            }

        })
        // Reads the same document again, this time for the first grid's titles and images.
        val reference1 = fstore.collection("Cartoon_Hub").document("Cartoon_Hub")

        reference1.get().addOnCompleteListener(object : OnCompleteListener<DocumentSnapshot> {
            override fun onComplete(it: Task<DocumentSnapshot>) {
                if (it.isSuccessful) {
                    val result = it.result!!
                    val titles = result.getString("sinhala_title")
                    val image = result.getString("sinhala_image")
                    // Titles and images are paired by position, so sinhala_image needs at least as
                    // many comma-separated entries as sinhala_title; for example, "t1,t2" with
                    // "i1,i2" gives two items, (i1, t1) and (i2, t2).
                    val image_list = image?.split(",")?.toTypedArray()
                    val title_list = titles?.split(",")?.toTypedArray()

                    for (i in title_list!!.indices) {
                        arrayList.add(item(image_list!![i], title_list[i]))
                        // The adapter is rebuilt over the growing arrayList on each pass, so after
                        // the last pass the three-column grid holds every title.
                        findViewById<RecyclerView>(R.id.main_recycler).setHasFixedSize(true)
                        val adapter = main_list_adapter(arrayList)
                        val recyclerView = findViewById<RecyclerView>(R.id.main_recycler)
                        recyclerView.layoutManager = GridLayoutManager(applicationContext, 3)
                        findViewById<RecyclerView>(R.id.main_recycler).isNestedScrollingEnabled = false
                        findViewById<RecyclerView>(R.id.main_recycler).adapter = adapter
                    }
                }
            }
        })
        val reference2 = fstore.collection("Cartoon_Hub").document("Cartoon_Hub")

        reference2.get().addOnCompleteListener(object : OnCompleteListener<DocumentSnapshot> {
            override fun onComplete(it: Task<DocumentSnapshot>) {
                if (it.isSuccessful) {
                    val result = it.result!!
                    // Same pattern as the first grid, but it reads sinhala_title1 and
                    // sinhala_image1 and fills main_recycler1.
                    val titles1 = result.getString("sinhala_title1")
                    val image1 = result.getString("sinhala_image1")
                    val image_list = image1?.split(",")?.toTypedArray()
                    val title_list = titles1?.split(",")?.toTypedArray()

                    for (i in title_list!!.indices) {
                        arrayList1.add(item1(image_list!![i], title_list[i]))
                        findViewById<RecyclerView>(R.id.main_recycler1).setHasFixedSize(true)
                        val adapter = main_list_adapter1(arrayList1)
                        val recyclerView = findViewById<RecyclerView>(R.id.main_recycler1)
                        recyclerView.layoutManager = GridLayoutManager(applicationContext, 3)
                        findViewById<RecyclerView>(R.id.main_recycler1).isNestedScrollingEnabled = false
                        findViewById<RecyclerView>(R.id.main_recycler1).adapter = adapter
                    }
                }
            }
        })
    }
    fun hideNavBar() {
        // FLAG_LAYOUT_NO_LIMITS lets the window lay out past the screen bounds, under the system
        // bars.
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

        // Sticky immersive mode with a hidden navigation bar from KitKat on.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
            window.decorView.systemUiVisibility = View.GONE
        } else if (Build.VERSION.SDK_INT >= 19) {
            // With these two flags combined, a swipe brings the bars back only briefly before they
            // hide again.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
    }
    override fun onResume() {
        super.onResume()
        // Called again so the bars are hidden each time the activity comes back to the foreground.
        hideNavBar()
        // IronSource is told about resume and pause from the activity lifecycle.
        IronSource.onResume(this);
    }
    override fun onPause() {
        super.onPause()
        IronSource.onPause(this);
    }

    // Initialises IronSource for interstitials, requests one, and shows it as soon as the listener
    // reports that it is ready.
    fun showAds() {
        IronSource.init(this, "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.INTERSTITIAL);
        IronSource.loadInterstitial();
        IronSource.setInterstitialListener(object : InterstitialListener {
            override fun onInterstitialAdReady() {
                IronSource.showInterstitial();
            }

            override fun onInterstitialAdLoadFailed(error: IronSourceError?) {
                // Calls showAds again, so a failed load starts a fresh init and load with no pause
                // in between.
                showAds()
            }

            override fun onInterstitialAdOpened() {
            }

            override fun onInterstitialAdClosed() {
            }

            override fun onInterstitialAdShowSucceeded() {
            }

            override fun onInterstitialAdShowFailed(error: IronSourceError?) {
                // A failed show also restarts the whole init, load and show cycle.
                showAds()
            }

            override fun onInterstitialAdClicked() {
            }

        });
    }

    // Creates a new standard-size banner, inserts it as the first child of bannerContainer, raises
    // that container above its siblings, then requests an ad.
    fun showBanner(){
        IronSource.init(this, "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.BANNER);
        val banner = IronSource.createBanner(this, ISBannerSize.BANNER)
        val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        findViewById<FrameLayout>(R.id.bannerContainer).addView(banner, 0, layoutParams)
        findViewById<FrameLayout>(R.id.bannerContainer).bringToFront()
        banner.bannerListener = object : BannerListener{
            override fun onBannerAdLoaded() {
                // The banner is made visible only once its ad has loaded.
                banner.visibility = View.VISIBLE
            }

            override fun onBannerAdLoadFailed(error: IronSourceError?) {
                Log.d("TAG11",error.toString())
                // Clearing the container before showBanner runs again stops it from holding the
                // failed banner alongside the new one.
                findViewById<FrameLayout>(R.id.bannerContainer).removeAllViews()
                showBanner()
            }

            override fun onBannerAdClicked() {
            }

            override fun onBannerAdScreenPresented() {
            }

            override fun onBannerAdScreenDismissed() {

            }

            override fun onBannerAdLeftApplication() {

            }

        }
        IronSource.loadBanner(banner)
    }

}
