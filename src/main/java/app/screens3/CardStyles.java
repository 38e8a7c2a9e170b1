/*
 * Exposes PreviewContent's shared instance as a composable lambda card style.
 */
package app.screens3;

public abstract class CardStyles {

    public static final lambdas.ComposableLambda cardStyle = new lambdas.ComposableLambda(false, 1167230606, PreviewContent.instance);

}
