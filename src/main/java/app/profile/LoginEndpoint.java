/*
 * Declares the shared endpoint for path "auth/login", built with mode 5.
 */
package app.profile;

public final class LoginEndpoint extends ApiEndpoint
{
  public static final LoginEndpoint ENDPOINT = new LoginEndpoint("auth/login", 5);

  public LoginEndpoint(final String path, final int mode)
  {
    super(path, mode);
  }
}
