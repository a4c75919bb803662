package scheduling

import device.SdkStorage
import device.Time
import logger.SdkLog
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * The offset starts at 0 ms, so server time equals device time until the first accepted update.
 */
internal class ServerTimeSync(metrixStorage: SdkStorage) {
    /**
     * The difference between the server time and the device time, based on milliseconds.
     * To convert Device Time to Server Time, you can use the formula below:
     *
     * Server Time = Device Time + [serverDifferenceTime]
     */
    val serverDifferenceStorage =
        metrixStorage.storedObject("server_time_difference", Time(0, TimeUnit.MILLISECONDS), Time::class.java)
    var serverDifferenceTime: Time by serverDifferenceStorage

    /**
     * Converts a certain time to server time.
     *
     * @param time the time which we want to convert to the server time
     * @param unit [TimeUnit] of the [time] parameter
     *
     * @return a [Time] object which represents the server time
     */
    internal fun toServerTime(time: Long, unit: TimeUnit): Time {
        // For example, 2 seconds with a stored offset of 3,600,000 ms gives 3,602,000 ms.
        return Time(unit.toMillis(time) + serverDifferenceTime.toMillis(), TimeUnit.MILLISECONDS)
    }

    /**
     * Adds the [serverDifferenceTime] value to [time]
     *
     * @param time the time to shift
     *
     * @return a [Time] object which represents the shifted time
     */
    internal fun shiftToServerTime(time: Time): Time {
        return Time(time.toMillis() + serverDifferenceTime.toMillis(), TimeUnit.MILLISECONDS)
    }

    /**
     * Converts the current device time to server time
     *
     * @return a [Time] object which represents the device time in the server
     */
    internal fun currentServerTime(): Time {
        return Time(System.currentTimeMillis() + serverDifferenceTime.toMillis(), TimeUnit.MILLISECONDS)
    }

    /**
     * Updates the [serverDifferenceStorage] based on
     * the received [serverTime] value
     *
     * @param serverTime the time reported by the server
     */
    internal fun updateServerTimeDifference(serverTime: Time) {
        SdkLog.log("Config", "Updating server time difference.", "Server time" to serverTime)
        // The offset is measured against the device clock at call time, so any delay before this
        // call is included in it.
        val difference = Time(serverTime.toMillis() - System.currentTimeMillis(), TimeUnit.MILLISECONDS)
        // Only store the difference when it is at least one hour
        if (difference.timeUnit.toMillis(abs(difference.value)) >= Time(1, TimeUnit.HOURS).toMillis()) {
            // A smaller difference leaves the stored offset unchanged rather than resetting it to
            // zero. For example, 90 minutes ahead stores 5,400,000 ms, while 59 minutes is
            // ignored. A device clock ahead of the server stores a negative offset.
            serverDifferenceTime = difference
        }
    }
}
