package app.inflate

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * Creates a [View] during inflation.
 */
fun interface FallbackViewCreator {

    /**
     * Returns a [View] for the given parameters.
     */
    fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet?): View?
}
