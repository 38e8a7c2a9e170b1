/*
 * A membership error for an invalid or expired access token, with a shared instance; toString
 * gives the short name, not the message.
 */
package app.profile;

public final class InvalidAccessTokenError extends MembershipException
{
  public static final InvalidAccessTokenError INSTANCE = new InvalidAccessTokenError("Invalid or expired access token");

  public InvalidAccessTokenError(final String message)
  {
    super(message);
  }

  @Override
  public final int hashCode()
  {
    return -160392214;
  }

  @Override
  public final String toString()
  {
    return "InvalidAccessToken";
  }

  @Override
  public final boolean equals(final Object o)
  {
    if (this == o)
    {
      return true;
    }
    if (!(o instanceof InvalidAccessTokenError))
    {
      return false;
    }
    // Equality ignores the message, so any two instances are equal.
    return true;
  }
}
