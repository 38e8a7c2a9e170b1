/*
 * An EventHandler with no members; the bus tells handlers apart by class.
 */
package app.state

class DefaultHandler : EventHandler
