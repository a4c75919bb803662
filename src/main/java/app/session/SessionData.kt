package app.session

import device.SdkStorage
import device.RandomStringGenerator
import scheduling.LegacySupport

/**
 * Data holder for essential session information.
 */
internal class SessionData(val legacySupport: LegacySupport, metrixStorage: SdkStorage) {
    /**
     * generate(16) runs once per SessionData as an argument, even when a stored id exists.
     */
    private val sessionIdStorage = metrixStorage.stringProperty("user_session_id", RandomStringGenerator.generate(16))
    /**
     * Numbering starts at 0; SessionRenewer increments it for every new session.
     */
    private val sessionNumberStorage = metrixStorage.intProperty("user_session_number", 0)

    // Unique session identifier
    var sessionId: String by sessionIdStorage

    // Session number for the current user
    var sessionNumber: Int by sessionNumberStorage
}
