/*
 * Declares the shared endpoint for path "auth/jwks", built with mode 5.
 */
package app.profile;

public final class JwksEndpoint extends ApiEndpoint
{
  public static final JwksEndpoint ENDPOINT = new JwksEndpoint("auth/jwks", 5);

  public JwksEndpoint(final String path, final int mode)
  {
    super(path, mode);
  }
}
