/*
 * Supplies randomness from ThreadLocalRandom, returning the calling thread's own instance on each
 * call.
 */
package random

import app.random.RandomSourceBase
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

internal class RandomProvider : RandomSourceBase() {
    override fun random(): Random {
        return ThreadLocalRandom.current()
    }
}
