// Stand-in for the image slider library, which no registry here serves: shows the slides one at a
// time, each loaded with Picasso, moving on every three seconds.
package com.denzcoskun.imageslider

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.denzcoskun.imageslider.models.SlideModel
import com.squareup.picasso.Picasso

/**
 * Shows one image at a time, with no swiping or page indicator, unlike the library's paged slider.
 */
class ImageSlider(context: Context, attrs: AttributeSet?) : ImageView(context, attrs) {
    private var slides: List<SlideModel> = emptyList()
    private var index = 0
    private val next = Runnable { show(index + 1) }

    fun setImageList(list: List<SlideModel>) {
        slides = list
        removeCallbacks(next)
        show(0)
    }

    private fun show(i: Int) {
        setImageDrawable(null)
        if (slides.isEmpty()) return
        index = i % slides.size
        Picasso.with(context).load(slides[index].imageUrl).into(this)
        postDelayed(next, 3000)
    }
}
