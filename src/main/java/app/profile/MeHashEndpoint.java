/*
 * Declares the shared endpoint for a fixed path segment under "me/", built with mode 5.
 */
package app.profile;

public final class MeHashEndpoint extends ApiEndpoint
{
  public static final MeHashEndpoint ENDPOINT = new MeHashEndpoint("me/9485989ff514b5106b7738850fd73c23e8c1e3f7", 5);

  public MeHashEndpoint(final String path, final int mode)
  {
    super(path, mode);
  }
}
