/*
 * Replacement for the analytics library's internals (not served): random ids.
 */
package device

import java.security.SecureRandom

private val random = SecureRandom()
private const val ALPHABET = "abcdefghijklmnopqrstuvwxyz0123456789"

object RandomStringGenerator {
    fun generate(length: Int): String = (1..length).map { ALPHABET[random.nextInt(ALPHABET.length)] }.joinToString("")
}

object IdGenerator {
    fun generateId(length: Int): String = RandomStringGenerator.generate(length)
}
