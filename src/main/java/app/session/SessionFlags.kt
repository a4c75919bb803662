/*
 * Holds a single process-wide mutable boolean, false until some caller sets it.
 */
package app.session

internal object SessionFlags {
    var sessionInitialized = false
}
