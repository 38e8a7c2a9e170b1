/*
 * Declares the shared endpoint for path "me/messaging/info", built with mode 5 like the others.
 */
package app.profile;

public final class MessagingInfoEndpoint extends ApiEndpoint
{
  public static final MessagingInfoEndpoint ENDPOINT = new MessagingInfoEndpoint("me/messaging/info", 5);

  public MessagingInfoEndpoint(final String path, final int mode)
  {
    super(path, mode);
  }
}
