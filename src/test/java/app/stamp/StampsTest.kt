/*
 * Tests the stamp classes that collect device, app, connection and attribution maps, and their use
 * in events the library sends. Without granted permissions, the permission-gated entries are
 * expected to be null and the connection type unknown. Granting network state, and phone state on
 * the telephony shadow, widens what ConnectionInfoStamp reports. Two tests start AnalyticsServer,
 * wait for its recorded requests and shut it down in finally, so the system properties it set do
 * not carry into later tests.
 */
package app.stamp

import android.Manifest
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.telephony.TelephonyManager
import android.telephony.gsm.GsmCellLocation
import app.session.AnalyticsServer
import com.example.post.AppTestSupport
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
import org.robolectric.shadows.ShadowNetworkCapabilities
import scheduling.MetrixGlobals

@RunWith(RobolectricTestRunner::class)
class StampsTest {
    @Test
    fun stampsCollectTheirMapsWithPermissionGatedValuesNull() {
        // A new stamp is built for each check, after any permission change it should see.
        val device = DeviceInfoStamp().attributes
        assertEquals("android", device["os"])
        assertNull(device["imei"])
        assertNull(device["macAddress"])
        assertTrue(device["screen"] is Map<*, *>)
        val app = AppInfoStamp().attributes
        assertEquals("com.apppost.codein", app["packageName"])
        assertEquals("1.0", app["versionName"])
        // Before ACCESS_NETWORK_STATE is granted, the map holds only connectionType, set to
        // unknown.
        assertEquals(mapOf("connectionType" to "unknown"), ConnectionInfoStamp().attributes)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE)
        // After the grant, any of four values is accepted, as the result depends on the network
        // the platform reports.
        assertTrue(ConnectionInfoStamp().attributes["connectionType"] in listOf("wifi", "cellular", "none", "unknown"))
        // With no attribution received, every key is present with a null value.
        assertEquals(mapOf("source" to null, "campaign" to null, "adSet" to null, "ad" to null), AttributionStamp().attributes)

        // Serialized through the library's Moshi instance as the Stamp base type; the expected
        // opening key makes this check depend on the adapter's field order.
        val json = MetrixGlobals.metrixComponent.jsonParser().moshi.adapter(Stamp::class.java).toJson(AppInfoStamp())
        assertTrue(json.startsWith("{\"versionCode\":") && json.endsWith("}") && json.contains("\"packageName\":\"com.apppost.codein\""))
    }

    @Test
    fun onACellularNetworkTheConnectionStampCarriesWhatThePermissionsLetThePlatformGive() {
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE)
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        val cellular = ShadowNetworkCapabilities.newInstance()
        shadowOf(cellular).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        // Gives the active network cellular transport, so the connection type becomes cellular.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, cellular)
        val telephony = shadowOf(context.getSystemService(TelephonyManager::class.java))
        // The assertions expect this operator code to be reported as mcc 432 and mnc 11.
        telephony.setNetworkOperator("43211")
        telephony.setDataNetworkType(TelephonyManager.NETWORK_TYPE_LTE)
        telephony.setCellLocation(GsmCellLocation().apply { setLacAndCid(12, 345) })
        // Without phone-state permission, networkType and networkGeneration are expected to be
        // null while mcc is still reported.
        telephony.setReadPhoneStatePermission(false)
        val withoutPhoneState = ConnectionInfoStamp().attributes
        assertEquals(listOf("cellular", null, null, "432"),
            listOf("connectionType", "networkType", "networkGeneration", "mcc").map { withoutPhoneState[it] })

        telephony.setReadPhoneStatePermission(true)
        // With the permission granted, the map also carries LTE, its generation, data
        // availability, and the cell id 345 and area code 12 set above.
        assertEquals(mapOf("connectionType" to "cellular", "networkType" to "LTE", "dataAvailability" to true, "networkGeneration" to "4G",
            "mnc" to "11", "mcc" to "432", "gsmCid" to 345, "gsmLac" to 12), ConnectionInfoStamp().attributes)
    }

    @Test
    fun theAcquisitionStampCarriesTheAttributionTheServerGaveThisInstall() {
        val analytics = AnalyticsServer()
        try {
            // The attribution request is expected to carry this install's user id as its user-id
            // query parameter.
            val userId = analytics.component.getDeviceIdentifier().userId()
            assertEquals(userId, analytics.waitForRequest("app-user-attribution-info").requestUrl!!.queryParameter("user-id"))
            // Attribution arrives asynchronously; the mock server answers with source ads and
            // echoes the user id as the campaign.
            AppTestSupport.waitFor { AttributionStamp().attributes["source"] != null }
            assertEquals(mapOf("source" to "ads", "campaign" to userId, "adSet" to null, "ad" to null), AttributionStamp().attributes)
        } finally {
            analytics.shutdown()
        }
    }

    @Test
    fun theEventsTheLibrarySendsCarryTheStamps() {
        val analytics = AnalyticsServer()
        try {
            val sessionData = analytics.component.getSessionData()
            // A start event is posted by hand with the current session id and number; the other
            // arguments are taken as they stand.
            analytics.component.postOffice.get().collectEvent(SessionStartEvent(EventType.SESSION_START, IdGenerator.generateId(12),
                sessionData.sessionId, sessionData.sessionNumber, Time(1, TimeUnit.SECONDS), SendPriority.IMMEDIATE))
            // The engagement_event body is read as UTF-8 and checked for the event type and each
            // stamp's section.
            val body = analytics.waitForRequest("engagement_event").body.readUtf8()
            assertTrue(body.contains("\"type\":\"SESSION_START\""))
            assertTrue(body.contains("\"device\":{\"os\":\"android\""))
            assertTrue(body.contains("\"app\":{") && body.contains("\"connection\":{") && body.contains("\"acquisition\":{"))
        } finally {
            analytics.shutdown()
        }
    }
}
