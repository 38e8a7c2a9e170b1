package app.request

/**
 * The owner of a request whose upload progress is logged: SentLogFunction tags its lines with the
 * owner's class name.
 */
interface RequestBuilder
