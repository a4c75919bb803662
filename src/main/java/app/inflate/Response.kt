package app.inflate

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The result of an inflation: the created view (null when none could be made), the name it was
 * created under, and the context and attrs it was created with.
 */
data class Response(
    val view: View?,
    val name: String,
    val context: Context,
    val attrs: AttributeSet? = null,
)
