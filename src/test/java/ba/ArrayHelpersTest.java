package ba;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import org.junit.Test;

public class ArrayHelpersTest {

    /** A collection whose size is only a hint: it yields the given elements whatever size it reports. */
    static final class Hinted extends AbstractCollection<Object> {
        final List<Object> elements;
        final int hint;

        Hinted(int hint, Object... elements) {
            this.hint = hint;
            this.elements = Arrays.asList(elements);
        }

        @Override
        public Iterator<Object> iterator() {
            return elements.iterator();
        }

        @Override
        public int size() {
            return hint;
        }
    }

    @Test
    public void arrayIteratorThrowsPastTheEndAndStaysThere() {
        a_2<String> iterator = new a_2<>(new String[] {"x"});
        assertEquals("x", iterator.next());
        assertThrows(java.util.NoSuchElementException.class, iterator::next);
        assertFalse(iterator.hasNext());
        assertThrows(java.util.NoSuchElementException.class, iterator::next);
    }

    @Test
    public void toArrayFollowsWhatTheIteratorYields() {
        assertArrayEquals(new Object[] {1, 2, 3, 4}, f_2.a(new Hinted(2, 1, 2, 3, 4)));
        assertArrayEquals(new Object[] {1}, f_2.a(new Hinted(5, 1)));
        assertEquals(0, f_2.a(new Hinted(0, 1)).length);
    }

    @Test
    public void toTypedArrayReusesALargeEnoughArrayAndGrowsOtherwise() {
        Object[] large = {"a", "b", "c", "d"};
        Object[] filled = f_2.b(new Hinted(2, 1, 2), large);
        assertSame(large, filled);
        assertArrayEquals(new Object[] {1, 2, null, "d"}, filled);

        String[] small = new String[1];
        Object[] grown = f_2.b(new Hinted(2, "p", "q", "r"), (Object[]) small);
        assertEquals(String[].class, grown.getClass());
        assertArrayEquals(new Object[] {"p", "q", "r"}, grown);

        Object[] empty = {"keep", "this"};
        f_2.b(new Hinted(0), empty);
        assertNull(empty[0]);
    }
}
