/*
 * A fallback view creator that loads a View class by its fully qualified name and instantiates it
 * reflectively. It prefers the public (Context, AttributeSet) constructor and falls back to
 * (Context).
 */
package app.viewinflate

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.inflate.FallbackViewCreator
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException

class ReflectiveViewFactory : FallbackViewCreator {
  companion object {
    private val CONTEXT_SIGNATURE = arrayOf<Class<*>>(Context::class.java)
    private val CONTEXT_ATTRS_SIGNATURE =
        arrayOf<Class<*>>(Context::class.java, AttributeSet::class.java)
  }

  override fun onCreateView(
    parent: View?,
    name: String,
    context: Context,
    attrs: AttributeSet?
  ): View? {
    try {
      val finder = Class.forName(name).asSubclass(View::class.java)
      var constructor: Constructor<out View>
      var args: Array<out Any?>
      // If the two-argument constructor is missing, the Context-only one is tried; if that is also
      // missing, its NoSuchMethodException goes to the outer handler.
      try {
        constructor = finder.getConstructor(*CONTEXT_ATTRS_SIGNATURE)
        args = arrayOf(context, attrs)
      } catch (e: NoSuchMethodException) {
        constructor = finder.getConstructor(*CONTEXT_SIGNATURE)
        args = arrayOf(context)
      }

      constructor.isAccessible = true
      return constructor.newInstance(*args)
    } catch (e: Exception) {
      // Reflection failures, including exceptions thrown inside the view's constructor, are
      // printed and give null. Other exceptions, such as ClassCastException from asSubclass on a
      // non-View class, are rethrown.
      when (e) {
        is ClassNotFoundException,
        is NoSuchMethodException,
        is IllegalAccessException,
        is InstantiationException -> {
          e.printStackTrace()
        }
        is InvocationTargetException -> {
          e.printStackTrace()
        }
        else -> throw e
      }
    }

    return null
  }
}
