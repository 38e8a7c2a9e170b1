/*
 * Member-less type for every value carried on the bus's events flow.
 */
package app.state

interface Event
