/*
 * Replacement for the analytics library's internals (not served): the holder of the library's Moshi.
 */
package scheduling

import com.squareup.moshi.Moshi

class ServerApi(val moshi: Moshi)
