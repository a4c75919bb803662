/*
 * Replacement for the analytics library's internals (not served): what the library posts to the engagement
 * endpoint: the events, and the stamps that describe the device and the app.
 */
package engagement

import app.stamp.Stamp
import events.Event

internal class EngagementEvent(val events: List<Event>, val stamps: Map<String, Stamp>)
