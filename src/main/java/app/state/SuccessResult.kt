/*
 * Success outcome holding a string, printed as Success(value=...) by toString.
 */
package app.state

data class SuccessResult(val value: String) : Result() {
    override fun toString(): String = "Success(value=$value)"
}
