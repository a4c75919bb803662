/*
 * Tests RandomSource.DEFAULT and ThreadLocalRandomSource. Seeds drawn from both should not all be
 * equal. Each thread should get its own Random and keep it across calls.
 */
package app.random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import org.junit.Test;

public class RandomSourceTest {
    @Test
    public void defaultAndThreadLocalSourcesGiveVaryingSeeds() {
        Set<Integer> seeds = new HashSet<>();
        ThreadLocalRandomSource local = new ThreadLocalRandomSource();
        for (int i = 0; i < 10; i++) {
            seeds.add(RandomSource.DEFAULT.getSeed());
            seeds.add(local.getSeed());
        }
        // Twenty seeds are collected, and the test passes as long as at least two differ, so
        // repeats are tolerated.
        assertNotEquals(1, seeds.size());
    }

    @Test
    public void eachThreadKeepsItsOwnRandom() throws Exception {
        ThreadLocalRandomSource source = new ThreadLocalRandomSource();
        Random mine = source.random();
        Random[] other = new Random[1];
        // The one-element array lets the lambda hand back the other thread's Random, and join
        // makes that write visible before the asserts.
        Thread thread = new Thread(() -> other[0] = source.random());
        thread.start();
        thread.join();
        assertSame(mine, source.random());
        assertNotEquals(mine, other[0]);
        // The class must be exactly Random, not a subclass of it.
        assertEquals(Random.class, other[0].getClass());
    }
}
