/*
 * Backs RandomSource with the calling thread's ThreadLocalRandom, so threads never share one
 * generator.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import random.RandomSource

class ThreadLocalRandomSource : RandomSource() {

  /**
   * Result lies in [fromInclusive, untilExclusive); equal or reversed bounds throw
   * IllegalArgumentException.
   */
  override fun nextInt(fromInclusive: Int, untilExclusive: Int): Int {
    return ThreadLocalRandom.current().nextInt(fromInclusive, untilExclusive)
  }

  /**
   * Returns the [ThreadLocalRandom] instance of the calling thread.
   */
  override fun newRandom(): Random = ThreadLocalRandom.current()
}
