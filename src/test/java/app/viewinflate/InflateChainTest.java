/*
 * Tests RealChain with one ViewInflateInterceptor and ReflectiveViewFactory. The helper builds a
 * request for a class name and starts the chain at index 0. A known class should give a real view,
 * and an unknown one a null view that keeps the requested name. Starting the chain past its only
 * interceptor should throw AssertionError.
 */
package app.viewinflate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import app.inflate.InflateRequest;
import app.inflate.Interceptor;
import app.inflate.Response;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InflateChainTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Interceptor> interceptors = Collections.singletonList(new ViewInflateInterceptor());

    private Response inflate(String name) {
        InflateRequest request = new InflateRequest(name, context, null, null, new ReflectiveViewFactory());
        // Index 0 selects the only interceptor, which handles the request and returns the
        // Response.
        return new RealChain(interceptors, 0, request).proceed(request);
    }

    @Test
    public void createsARealViewByClassName() {
        Response response = inflate("android.widget.TextView");
        assertTrue(response.getView() instanceof TextView);
        assertEquals("android.widget.TextView", response.getName());
        // The response is expected to keep the request's context.
        assertEquals(context, response.getContext());
    }

    @Test
    public void anUnknownClassGivesANullViewUnderTheRequestedName() {
        // No exception is expected for an unknown class; the failure shows only as a null view.
        Response response = inflate("no.such.View");
        assertNull(response.getView());
        assertEquals("no.such.View", response.getName());
    }

    @Test
    public void proceedingPastTheEndThrows() {
        InflateRequest request = new InflateRequest("android.widget.TextView", context, null, null, new ReflectiveViewFactory());
        // Index 1 equals the list size, so no interceptor is left to call.
        assertThrows(AssertionError.class, () -> new RealChain(interceptors, 1, request).proceed(request));
    }
}
