/*
 * Empty abstract layer over RequestResourceBase that the request classes extend, passing T
 * through.
 */
package app.api;

public abstract class ApiRequest<T> extends RequestResourceBase<T> {
}
