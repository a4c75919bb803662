package app.random

import java.util.Random

/**
 * A RandomSource whose seeds come from the Random that [random] gives.
 */
abstract class RandomSourceBase : RandomSource() {
    abstract fun random(): Random

    override fun getSeed(): Int = random().nextInt()
}
