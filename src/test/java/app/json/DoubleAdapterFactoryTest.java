/*
 * Tests a Moshi adapter factory registered for Double, viewing the adapter through a wildcard type
 * to see what it really returns. A JSON number with no fraction is expected as a Long, and one
 * with a fraction or exponent as a Double. Null and writing are expected to work as for any
 * Double.
 */
package app.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import org.junit.Test;

public class DoubleAdapterFactoryTest {
    private final JsonAdapter<Double> adapter =
            new Moshi.Builder().add(new DoubleAdapterFactory()).build().adapter(Double.class);

    @Test
    public void readsWholeNumbersAsLongAndDecimalsAsDouble() throws Exception {
        // Viewed as JsonAdapter<?> so the result is taken as Object, without assuming it is a
        // Double.
        Object whole = ((JsonAdapter<?>) adapter).fromJson("10");
        Object decimal = ((JsonAdapter<?>) adapter).fromJson("10.5");
        assertEquals(Long.valueOf(10), whole);
        assertEquals(Double.valueOf(10.5), decimal);
        assertTrue(whole instanceof Long);
        // 1e5 has an exponent, so it stays a Double even though its value, 100000, is whole.
        assertEquals(Double.valueOf(100000), ((JsonAdapter<?>) adapter).fromJson("1e5"));
    }

    @Test
    public void aNonNumberGoesToTheDelegate() throws Exception {
        assertNull(adapter.fromJson("null"));
        assertEquals("10.5", adapter.toJson(10.5));
    }
}
