package com.nortavan.idt.membership.core.serializables

/**
 * Common type of the membership request and response bodies; it declares no members.
 */
interface SerializablePayload
