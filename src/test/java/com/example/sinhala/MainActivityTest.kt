/*
 * Tests the start screen under Robolectric. Each test points Firestore at a data file, builds
 * MainActivity and drains the main looper. It then checks the lists, section visibility, window
 * flags, the intent that was started, or the ad views and logs. The top-level helpers are shared
 * with the other tests in this package.
 */
package com.example.sinhala

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ironsource.mediationsdk.IronSourceBannerLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.io.File

/**
 * Holds one document, Cartoon_Hub in the collection Cartoon_Hub, whose fields are comma-separated
 * lists. The tests expect sinhala_title and sinhala_image to be paired by position, so Heidi's
 * cell carries heidi1. loadTest expects the three sinhala_Rapunzel ids.
 */
const val SAMPLE = """{"Cartoon_Hub": {"Cartoon_Hub": {
  "sinhala_image_slider": "https://example.com/1.jpg,https://example.com/2.jpg",
  "sinhala_title": "Cinderella,Rapunzel", "sinhala_image": "cinderella1,rapunzel1",
  "sinhala_title1": "Aladdin,Heidi", "sinhala_image1": "aladdin1,heidi1",
  "sinhala_Rapunzel": "rapunzel1,rapunzel2,rapunzel3"}}}"""

/** Points the Firestore stand-in at a fresh data file holding json. */
fun useData(json: String) {
    val file = File.createTempFile("firestore", ".json")
    file.deleteOnExit()
    file.writeText(json)
    // The property outlives the test, so each test sets its own before it starts the activity.
    System.setProperty("firestore.data", file.path)
}

/**
 * Runs only the tasks already due on the main looper; delayed ones, such as the letter and slider
 * timers, stay queued.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/**
 * Reads only the attached cell views, so a list longer than the screen gives just its visible
 * titles.
 */
fun titles(list: RecyclerView) =
    (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.cell_title).text.toString() }

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private fun start(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        return activity
    }

    private fun visibility(activity: MainActivity, vararg ids: Int) = ids.map { activity.findViewById<View>(it).visibility }

    @Test
    fun showsBothStoryListsAndTheSections() {
        useData(SAMPLE)
        val activity = start()
        assertEquals(listOf("Cinderella", "Rapunzel"), titles(activity.findViewById(R.id.main_recycler)))
        assertEquals(listOf("Aladdin", "Heidi"), titles(activity.findViewById(R.id.main_recycler1)))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progressbar).visibility)
        assertEquals(List(3) { View.VISIBLE }, visibility(activity, R.id.popular_linear, R.id.series_linear, R.id.welcome_letters))
    }

    @Test
    fun unreadableDataKeepsTheProgressBarAndHidesTheSections() {
        // A file in a directory that does not exist makes the read throw, so get() returns a
        // failed task.
        System.setProperty("firestore.data", File(System.getProperty("java.io.tmpdir"), "no-such-dir/none.json").path)
        val activity = start()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.progressbar).visibility)
        assertEquals(List(3) { View.GONE }, visibility(activity, R.id.popular_linear, R.id.series_linear, R.id.welcome_letters))
    }

    @Test
    fun tappingAStoryOpensItsPlayerScreen() {
        useData(SAMPLE)
        val activity = start()
        activity.findViewById<RecyclerView>(R.id.main_recycler1).getChildAt(1).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(load::class.java.name, intent.component!!.className)
        assertEquals("Heidi", intent.getStringExtra("position"))
        assertEquals("heidi1", intent.getStringExtra("1st"))
    }

    @Test
    fun windowIsImmersiveStickyWithTheNavigationBarHidden() {
        useData(SAMPLE)
        val flags = start().window.decorView.systemUiVisibility
        assertEquals(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION, flags)
    }

    @Test
    fun showsTheBannerAndAnInterstitial() {
        useData(SAMPLE)
        val banner = start().findViewById<FrameLayout>(R.id.bannerContainer).getChildAt(0)
        assertTrue(banner is IronSourceBannerLayout)
        assertEquals(View.VISIBLE, banner.visibility)
        // The IronSource object logs each call, so its log line is the only sign that an
        // interstitial was shown.
        assertTrue(ShadowLog.getLogsForTag("IronSource").any { it.msg == "showInterstitial" })
    }

    @Test
    fun aFailedBannerLoadShowsANewBanner() {
        useData(SAMPLE)
        val container = start().findViewById<FrameLayout>(R.id.bannerContainer)
        val failed = container.getChildAt(0) as IronSourceBannerLayout
        // Calls the listener that the activity set on the first banner, as a failed load would.
        failed.bannerListener!!.onBannerAdLoadFailed(null)
        idle()
        val banner = container.getChildAt(0)
        // A single child proves the failed banner was removed, not kept beside its replacement.
        assertEquals(1, container.childCount)
        assertTrue(banner is IronSourceBannerLayout && banner !== failed && banner.visibility == View.VISIBLE)
    }
}
