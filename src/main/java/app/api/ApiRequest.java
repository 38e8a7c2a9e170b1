package app.api;

import app.request.RequestResourceBase;

/**
 * Common base for the request types; it adds nothing to RequestResourceBase.
 */
public abstract class ApiRequest extends RequestResourceBase {
}
