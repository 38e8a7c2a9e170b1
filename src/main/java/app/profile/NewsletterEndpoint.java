/*
 * Declares the shared endpoint for path "me/newsletter", built with mode 5.
 */
package app.profile;

public final class NewsletterEndpoint extends ApiEndpoint
{
  public static final NewsletterEndpoint ENDPOINT = new NewsletterEndpoint("me/newsletter", 5);

  public NewsletterEndpoint(final String path, final int mode)
  {
    super(path, mode);
  }
}
