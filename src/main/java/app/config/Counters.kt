/*
 * Shared mutable timestamp and count, both starting at zero, with no synchronization.
 */
package app.config

object Counters {
    var timestamp = 0L
    var count = 0
}
