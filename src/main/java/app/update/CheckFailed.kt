/*
 * Update state holding the error thrown while collecting update results.
 */
package app.update

data class CheckFailed(val throwable: Throwable) : UpdateState()
