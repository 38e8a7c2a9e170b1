/*
 * Narrows Kb.a_2 to the delegate type that ScopedProvider.of accepts and memoizes.
 */
package app.scoping;

public interface ProviderSource extends Kb.a_2 {
}
