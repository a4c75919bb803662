/*
 * Replacement for the analytics library's internals (not served): the library's settings: the API key and the
 * delay after which a paused session ends (30 s, given in milliseconds as SessionEndScheduler reads it).
 */
package scheduling

import device.Time
import java.util.concurrent.TimeUnit

class SdkConfig(apiKey: String, sessionEndDelay: Time = Time(TimeUnit.SECONDS.toMillis(30), TimeUnit.MILLISECONDS)) {
    class Config(val apiKey: String, val sessionEndDelay: Time)

    @Volatile
    var config = Config(apiKey, sessionEndDelay)
}
