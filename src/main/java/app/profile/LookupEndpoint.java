/*
 * Declares the shared endpoint for path "auth/lookup", built with mode 5.
 */
package app.profile;

public final class LookupEndpoint extends ApiEndpoint
{
  public static final LookupEndpoint ENDPOINT = new LookupEndpoint("auth/lookup", 5);

  public LookupEndpoint(final String path, final int mode)
  {
    super(path, mode);
  }
}
