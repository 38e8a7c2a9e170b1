/*
 * Wraps ContainerContent's shared instance and SurfaceLambda mode 1 as title and body composable
 * lambdas, each with a fixed key.
 */
package app.screens3;

public abstract class TextStyles {
    public static final lambdas.ComposableLambda titleStyle = new lambdas.ComposableLambda(false, -2053867278, ContainerContent.instance);
    public static final lambdas.ComposableLambda bodyStyle = new lambdas.ComposableLambda(false, -66689371, SurfaceLambda.MODE_1);
}
