/*
 * Member-less handler type; the bus matches handlers by exact class.
 */
package app.state

interface EventHandler
