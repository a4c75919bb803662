/*
 * Reports the dispatcher's attribution data as a map of source, campaign, ad set and ad, passing
 * each value through unchanged.
 */
package app.stamp

import scheduling.MetrixGlobals

internal class AttributionStamp : Stamp() {
    override val stampType = StampType.ACQUISITION_INFO_STAMP
    override val attributes: Map<String, Any?> get() {
        val metrix = MetrixGlobals.metrixComponent
        val attributionData = metrix.dispatcher().attributionData()
        return mapOf(
            "source" to attributionData.source,
            "campaign" to attributionData.campaign,
            "adSet" to attributionData.adSet,
            "ad" to attributionData.ad
        )
    }
}
