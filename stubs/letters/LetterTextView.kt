// Stand-in for the letter-animation view, which no registry here serves: setText shows the text one
// more letter every letter duration, whole at the end.
package letters

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

class LetterTextView(context: Context, attrs: AttributeSet?) : TextView(context, attrs) {
    private var duration = 100L
    private var full: CharSequence = ""
    private var shown = 0
    private val next = Runnable { reveal(shown + 1) }

    fun setLetterDuration(ms: Long) {
        duration = ms
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        full = text ?: ""
        removeCallbacks(next)
        reveal(0)
    }

    private fun reveal(n: Int) {
        shown = n
        super.setText(full.subSequence(0, n), BufferType.NORMAL)
        if (n < full.length) postDelayed(next, duration)
    }
}
