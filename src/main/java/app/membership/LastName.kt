/*
 * A profile action that carries a last-name string.
 */
package app.membership

data class LastName(val value: String): ProfileAction()
