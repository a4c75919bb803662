/*
 * Answers random() with whatever Random its own holder returns on each call.
 */
package app.random

import java.util.Random

class ThreadLocalRandomSource : RandomSourceBase() {
    private val implStorage = ThreadLocalRandomHolder()

    override fun random(): Random = implStorage.get()
}
