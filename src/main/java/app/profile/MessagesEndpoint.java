/*
 * Declares the shared endpoint for path "me/messaging/messages", built with mode 5.
 */
package app.profile;

public final class MessagesEndpoint extends ApiEndpoint
{
  public static final MessagesEndpoint ENDPOINT = new MessagesEndpoint("me/messaging/messages", 5);

  public MessagesEndpoint(final String path, final int mode)
  {
    super(path, mode);
  }
}
