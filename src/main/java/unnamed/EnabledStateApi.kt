/*
 * Supplies one yes-or-no answer on demand; callers such as tests implement it inline.
 */
package unnamed

/** The host's enabled state, answered by channel call 0. */
interface EnabledStateApi {
    fun isEnabled(): Boolean
}
