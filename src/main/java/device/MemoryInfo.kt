/*
 * Holds total and free memory and a low-memory flag, each nullable.
 */
package device

data class MemoryInfo(val total: Long?, val free: Long?, val lowMemory: Boolean?)
