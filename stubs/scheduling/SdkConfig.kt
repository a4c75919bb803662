/*
 * Replacement for the analytics library's internals (not served): the library's settings: the API key and the
 * delay after which a paused session ends.
 */
package scheduling

import device.Time
import java.util.concurrent.TimeUnit

class SdkConfig(apiKey: String, sessionEndDelay: Time = Time(30, TimeUnit.SECONDS)) {
    class Config(val apiKey: String, val sessionEndDelay: Time)

    @Volatile
    var config = Config(apiKey, sessionEndDelay)
}
