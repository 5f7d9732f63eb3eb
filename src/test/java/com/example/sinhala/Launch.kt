/*
 * Runs the app end to end under Robolectric without asserting anything. It starts the launcher
 * activity, saves a screenshot of its window and prints the titles both lists show. It then taps
 * the first story, starts the player screen that the tap asked for and taps that screen's last
 * video. Each screen comes from start, which turns an intent into a live activity and lets the
 * main looper catch up.
 */
package com.example.sinhala

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.time.Duration

/**
 * The start: does the host's part in Robolectric. Run with `mvn -q test -Dtest=Launch`; it reads the
 * data file that firestore.data names (default stubs/firestore.json).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launch {
    private fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        // Twelve seconds of looper time let posted and delayed tasks, such as ad, player and
        // animation callbacks, run before any view is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12))
        return activity
    }

    @Test
    fun start() {
        ShadowLog.stream = System.out
        val context = RuntimeEnvironment.getApplication()
        val main = start(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)
        val window = main.window.decorView
        // The bitmap takes the decor view's laid-out size, and the NATIVE graphics mode is what
        // makes draw render real pixels.
        val screenshot = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        window.draw(Canvas(screenshot))
        File("target/screenshot.png").outputStream().use { screenshot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val popular = main.findViewById<RecyclerView>(R.id.main_recycler)
        println("Popular: " + titles(popular) + "\nSeries: " + titles(main.findViewById(R.id.main_recycler1)))
        println("Screenshot: target/screenshot.png")

        // The click does not open a new screen by itself. Robolectric only records the started
        // intent, which nextStartedActivity pops and start then builds.
        popular.getChildAt(0).performClick()
        val player = start(shadowOf(main).nextStartedActivity)
        val videos = player.findViewById<RecyclerView>(R.id.sub_recycler)
        println("Opened " + player.intent.getStringExtra("position") + ": " + videos.childCount + " videos, playing " + player.findViewById<TextView>(R.id.player).text)
        // childCount counts the attached cell views, not the adapter's entries.
        videos.getChildAt(videos.childCount - 1).performClick()
        println("Tapped the last video, playing " + player.findViewById<TextView>(R.id.player).text)
    }
}
