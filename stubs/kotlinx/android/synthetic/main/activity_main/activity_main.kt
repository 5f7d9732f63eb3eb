// Stands in for the view accessors that the retired Kotlin Android Extensions plugin generated
// from res/layout/activity_main.xml: each finds the view of the same id.
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import android.view.View
import com.denzcoskun.imageslider.ImageSlider
import com.example.sinhala.R
import letters.LetterTextView

/**
 * Each access calls findViewById afresh, whereas the plugin's accessors cached the views for each
 * activity.
 */
val Activity.welcome_text: LetterTextView get() = findViewById(R.id.welcome_text)
val Activity.snow: View get() = findViewById(R.id.snow)
val Activity.progressbar: View get() = findViewById(R.id.progressbar)
val Activity.popular_linear: View get() = findViewById(R.id.popular_linear)
val Activity.series_linear: View get() = findViewById(R.id.series_linear)
val Activity.welcome_letters: View get() = findViewById(R.id.welcome_letters)
val Activity.image_slider: ImageSlider get() = findViewById(R.id.image_slider)
