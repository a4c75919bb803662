/*
 * Persists the last session end time under one storage key, starting at zero milliseconds until a
 * value is written.
 */
package app.session

import device.SdkStorage
import device.Time
import java.util.concurrent.TimeUnit

internal class LastSessionHolder(
    metrixStorage: SdkStorage,
) {

    val lastSessionEndTimeDelegate = metrixStorage.storedObject(
        "last_session_end_time",
        Time(0L, TimeUnit.MILLISECONDS),
        Time::class.java
    )

    var lastSessionEndTime by lastSessionEndTimeDelegate
}
