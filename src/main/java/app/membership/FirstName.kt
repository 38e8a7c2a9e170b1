/*
 * A profile action that carries a first-name string.
 */
package app.membership

data class FirstName(val value: String): ProfileAction()
