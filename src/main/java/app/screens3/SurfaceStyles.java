/*
 * Exposes SurfaceLambda's mode 0 icon body as a composable button style.
 */
package app.screens3;

public abstract class SurfaceStyles {
    public static final lambdas.ComposableLambda buttonStyle = new lambdas.ComposableLambda(false, -1180671290, SurfaceLambda.MODE_0);
}
