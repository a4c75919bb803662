package app.stamp

import android.Manifest
import app.session.AnalyticsServer
import app.stamp2.Stamp
import device.IdGenerator
import device.Time
import ir.metrix.messaging.EventType
import ir.metrix.messaging.SendPriority
import ir.metrix.messaging.SessionStartEvent
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import scheduling.MetrixGlobals

@RunWith(RobolectricTestRunner::class)
class StampsTest {
    @Test
    fun stampsCollectTheirMapsWithPermissionGatedValuesNull() {
        val device = DeviceInfoStamp().attributes
        assertEquals("android", device["os"])
        assertNull(device["imei"])
        assertNull(device["macAddress"])
        assertTrue(device["screen"] is Map<*, *>)
        val app = AppInfoStamp().attributes
        assertEquals("com.apppost.codein", app["packageName"])
        assertEquals("1.0", app["versionName"])
        assertEquals(mapOf("connectionType" to "unknown"), ConnectionInfoStamp().attributes)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE)
        assertTrue(ConnectionInfoStamp().attributes["connectionType"] in listOf("wifi", "cellular", "none", "unknown"))
        assertEquals(mapOf("source" to null, "campaign" to null, "adSet" to null, "ad" to null), AttributionStamp().attributes)

        val json = MetrixGlobals.metrixComponent.jsonParser().moshi.adapter(Stamp::class.java).toJson(AppInfoStamp())
        assertTrue(json.startsWith("{\"versionCode\":") && json.endsWith("}") && json.contains("\"packageName\":\"com.apppost.codein\""))
    }

    @Test
    fun theEventsTheLibrarySendsCarryTheStamps() {
        val analytics = AnalyticsServer()
        try {
            val sessionData = analytics.component.getEventRouter()
            analytics.component.eventFactory.get().collectEvent(SessionStartEvent(EventType.SESSION_START, IdGenerator.generateId(12),
                sessionData.sessionId, sessionData.sessionNumber, Time(1, TimeUnit.SECONDS), SendPriority.IMMEDIATE))
            val body = analytics.waitForRequest("engagement_event").body.readUtf8()
            assertTrue(body.contains("\"type\":\"SESSION_START\""))
            assertTrue(body.contains("\"device\":{\"os\":\"android\""))
            assertTrue(body.contains("\"app\":{") && body.contains("\"connection\":{") && body.contains("\"acquisition\":{"))
        } finally {
            analytics.shutdown()
        }
    }
}
