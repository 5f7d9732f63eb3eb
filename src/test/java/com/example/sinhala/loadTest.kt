/*
 * Tests the player screen, load, under Robolectric. start builds it with the intent extras a
 * tapped story carries and with the SAMPLE data. The tests then read the player view's text, which
 * holds the id it was last asked to play.
 */
package com.example.sinhala

import android.content.Intent
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class loadTest {
    private fun start(): load {
        useData(SAMPLE)
        val intent = Intent().putExtra("position", "Rapunzel-2").putExtra("1st", "rapunzel1")
        val activity = Robolectric.buildActivity(load::class.java, intent).setup().get()
        idle()
        return activity
    }

    @Test
    fun listsTheStoryVideosAndPlaysTheTappedOne() {
        val activity = start()
        val player = activity.findViewById<TextView>(R.id.player)
        assertEquals("rapunzel1", player.text.toString())
        val videos = activity.findViewById<RecyclerView>(R.id.sub_recycler)
        // Each tap is read at once, with no idle, so the player is expected to change before the
        // click returns.
        val played = (0 until videos.childCount).map {
            videos.getChildAt(it).performClick()
            player.text.toString()
        }
        assertEquals(listOf("rapunzel1", "rapunzel2", "rapunzel3"), played)
    }

    @Test
    fun statusBarTakesTheLoadColour() {
        val activity = start()
        assertEquals(ContextCompat.getColor(activity, R.color.for_load_statusbar_color), activity.window.statusBarColor)
    }
}
