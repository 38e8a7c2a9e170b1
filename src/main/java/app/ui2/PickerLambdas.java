/*
 * Holds two shared ComposableLambda instances, created once when the class loads, one wrapping
 * ButtonContent.decrement and the other ButtonContent.increment, each with its own fixed key.
 */
package app.ui2;

import lambdas.ComposableLambda;

public abstract class PickerLambdas {
    public static final ComposableLambda decrementAction;
    public static final ComposableLambda incrementAction;

    static {
        ButtonContent buttonContent = ButtonContent.decrement;
        decrementAction = new ComposableLambda(false, -2027023061, buttonContent);
        ButtonContent buttonContent2 = ButtonContent.increment;
        incrementAction = new ComposableLambda(false, -115298206, buttonContent2);
    }
}
