/*
 * Checks that ServerTimeSync keeps the offset between the server's clock and this device's, and
 * that an offset of half an hour is not taken. It also checks that a new instance reads the stored
 * offset back from SdkStorage, and that fetching sdk-config-v3 from a test server sets it.
 */
package scheduling

import app.session.AnalyticsServer
import device.SdkStorage
import device.Time
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ServerTimeTest {
    /**
     * 3,600,000 ms.
     */
    private val hour = TimeUnit.HOURS.toMillis(1)

    @Test
    fun conversionsAddTheDifferenceWhichChangesOnlyFromAnHourOn() {
        val storage = SdkStorage(app.di.MoshiProvider(app.di.AppModule(RuntimeEnvironment.getApplication())).get().moshi,
            RuntimeEnvironment.getApplication())
        val sync = ServerTimeSync(storage)
        // Half an hour ahead leaves the difference at 0, so 5 s converts to exactly 5000 ms.
        sync.updateServerTimeDifference(Time(System.currentTimeMillis() + hour / 2, TimeUnit.MILLISECONDS))
        assertEquals(Time(5000, TimeUnit.MILLISECONDS), sync.toServerTime(5, TimeUnit.SECONDS))

        sync.updateServerTimeDifference(Time(System.currentTimeMillis() - 2 * hour, TimeUnit.MILLISECONDS))
        // Two hours behind is taken: 10 h shifts to about 8 h, within a second to allow for time
        // passing during the test.
        val shifted = sync.shiftToServerTime(Time(10 * hour, TimeUnit.MILLISECONDS)).toMillis()
        assertTrue(abs(shifted - 8 * hour) < 1000)
        // The fresh instance shares only the storage, so the offset must have been saved there.
        assertTrue(abs(ServerTimeSync(storage).currentServerTime().toMillis() - (System.currentTimeMillis() - 2 * hour)) < 1000)
    }

    @Test
    fun theSdkConfigFetchUpdatesTheDifference() {
        val analytics = AnalyticsServer(serverTimeOffsetMs = 3 * hour)
        try {
            analytics.waitForRequest("sdk-config-v3")
            val end = System.currentTimeMillis() + 5000
            // Polls every 20 ms for up to 5 s, since the difference changes only after the server
            // has answered.
            while (analytics.component.serverTimeSync.get().serverDifferenceTime.toMillis() == 0L && System.currentTimeMillis() < end) {
                Thread.sleep(20)
            }
            assertTrue(abs(analytics.component.serverTimeSync.get().serverDifferenceTime.toMillis() - 3 * hour) < 5000)
        } finally {
            analytics.shutdown()
        }
    }
}
