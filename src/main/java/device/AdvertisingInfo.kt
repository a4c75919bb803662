/*
 * Holds an advertising id and limit-ad-tracking flag, both null by default.
 */
package device

data class AdvertisingInfo(val advertisingId: String? = null, val isLimitAdTrackingEnabled: Boolean? = null)
