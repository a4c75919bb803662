/*
 * Replacement for the analytics library's internals (not served): the events the library sends and their
 * parcelled forms; each carries its type, which names it in JSON.
 */
package ir.metrix.messaging

import device.Time
import events.Event
import events.ParcelEvent

internal enum class EventType { SESSION_START, SESSION_STOP, CUSTOM, METRIX_MESSAGE, REVENUE }

internal enum class SendPriority { IMMEDIATE, WHENEVER }

internal data class SessionStartEvent(
    override val type: EventType, override val id: String, val sessionId: String, val sessionNum: Int,
    override val time: Time, override val sendPriority: SendPriority
) : Event()

internal data class SessionStopEvent(
    override val type: EventType, override val id: String, val sessionId: String, val sessionNum: Int,
    override val time: Time, override val sendPriority: SendPriority, val screenFlow: List<String>, val duration: Long
) : Event()

internal data class CustomEvent(
    override val type: EventType, override val id: String, override val time: Time,
    override val sendPriority: SendPriority, val name: String, val attributes: Map<String, String> = emptyMap()
) : Event()

internal data class SystemEvent(
    override val type: EventType, override val id: String, override val time: Time,
    override val sendPriority: SendPriority, val name: String
) : Event()

internal data class Revenue(
    override val type: EventType, override val id: String, override val time: Time,
    override val sendPriority: SendPriority, val name: String, val revenue: Double, val currency: String
) : Event()

internal data class SessionStartParcelEvent(override val type: EventType, override val id: String, val sessionId: String, val sessionNum: Int, override val time: Time) : ParcelEvent()

internal data class SessionStopParcelEvent(override val type: EventType, override val id: String, val sessionId: String, val sessionNum: Int, override val time: Time, val screenFlow: List<String>, val duration: Long) : ParcelEvent()

internal data class CustomParcelEvent(override val type: EventType, override val id: String, override val time: Time, val name: String) : ParcelEvent()

internal data class SystemParcelEvent(override val type: EventType, override val id: String, override val time: Time, val name: String) : ParcelEvent()

internal data class ParcelRevenue(override val type: EventType, override val id: String, override val time: Time, val revenue: Double, val currency: String) : ParcelEvent()
