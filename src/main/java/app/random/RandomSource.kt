/*
 * The companion default forwards each seed request to a single provider instance.
 */
package app.random

abstract class RandomSource {
    abstract fun getSeed(): Int

    companion object DEFAULT : RandomSource() {
        private val instance: RandomSource = random.RandomProvider()

        override fun getSeed(): Int = instance.getSeed()
    }
}
