/*
 * Checks by reflection that AdServices has exactly 27 public static no-argument accessors. Each
 * must return a non-null object of its declared type, the same object on every call, and never one
 * shared with another accessor.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.IdentityHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdServicesTest {
    @Test
    public void eachAccessorReturnsItsServiceFromTheOneInstance() throws Exception {
        // Keyed by identity, not equals, so two accessors returning one object collapse into one
        // entry and the size check at the end fails.
        Map<Object, String> seen = new IdentityHashMap<>();
        int accessors = 0;
        for (Method accessor : AdServices.class.getDeclaredMethods()) {
            if (Modifier.isStatic(accessor.getModifiers()) && accessor.getParameterCount() == 0 && Modifier.isPublic(accessor.getModifiers())) {
                Object service = accessor.invoke(null);
                assertNotNull(accessor.getName(), service);
                assertSame(service, accessor.invoke(null));
                assertTrue(accessor.getName(), accessor.getReturnType().isInstance(service));
                seen.put(service, accessor.getName());
                accessors++;
            }
        }
        assertEquals(27, accessors);
        assertEquals(accessors, seen.size());
    }
}
