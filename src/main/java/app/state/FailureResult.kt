/*
 * Failure outcome holding a string, printed as Failure(value=...) by toString.
 */
package app.state

data class FailureResult(val value: String) : Result() {
    override fun toString(): String = "Failure(value=$value)"
}
