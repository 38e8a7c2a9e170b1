/*
 * Declares the shared endpoint for path "auth/register", built with mode 5.
 */
package app.profile;

public final class RegisterEndpoint extends ApiEndpoint
{
  public static final RegisterEndpoint ENDPOINT = new RegisterEndpoint("auth/register", 5);

  public RegisterEndpoint(final String path, final int mode)
  {
    super(path, mode);
  }
}
