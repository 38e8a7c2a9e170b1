package auth

import jose.Jwk

/** One key of the membership backend's key set, under its key id. */
data class JwkEntry(val id: String, val jwk: Jwk<*>)
