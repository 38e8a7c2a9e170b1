package app.account

// The events that the profile's option list (app.membership.NavigationEventLambda) sends to its
// callback, one for each of the first four options.
object FirstAccountEvent

object SecondAccountEvent

object ThirdAccountEvent

object FourthAccountEvent
