/*
 * Declares the shared endpoint for path "auth/login-token", built with mode 5 like the others.
 */
package app.profile;

public final class LoginTokenEndpoint extends ApiEndpoint
{
  public static final LoginTokenEndpoint ENDPOINT = new LoginTokenEndpoint("auth/login-token", 5);

  public LoginTokenEndpoint(final String path, final int mode)
  {
    super(path, mode);
  }
}
