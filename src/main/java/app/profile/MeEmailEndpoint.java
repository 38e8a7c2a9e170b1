/*
 * Declares the shared endpoint for path "me/email", built with mode 5.
 */
package app.profile;

public final class MeEmailEndpoint extends ApiEndpoint
{
  public static final MeEmailEndpoint ENDPOINT = new MeEmailEndpoint("me/email", 5);

  public MeEmailEndpoint(final String path, final int mode)
  {
    super(path, mode);
  }
}
