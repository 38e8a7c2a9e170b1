/*
 * Declares the shared endpoint for path "me/email-token", built with mode 5 like the others.
 */
package app.profile;

public final class MeEmailTokenEndpoint extends ApiEndpoint
{
  public static final MeEmailTokenEndpoint ENDPOINT = new MeEmailTokenEndpoint("me/email-token", 5);

  public MeEmailTokenEndpoint(final String path, final int mode)
  {
    super(path, mode);
  }
}
