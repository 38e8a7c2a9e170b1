/*
 * A membership error for failed authentication, with a shared instance whose message is "Invalid
 * authentication".
 */
package app.profile;

public final class InvalidAuthenticationError extends MembershipException
{
  public static final InvalidAuthenticationError INSTANCE = new InvalidAuthenticationError("Invalid authentication");

  public InvalidAuthenticationError(final String message)
  {
    super(message);
  }

  @Override
  public final int hashCode()
  {
    return -257197725;
  }

  @Override
  public final String toString()
  {
    return "InvalidAuthentication";
  }

  @Override
  public final boolean equals(final Object o)
  {
    if (this == o)
    {
      return true;
    }
    if (!(o instanceof InvalidAuthenticationError))
    {
      return false;
    }
    // Any instance equals any other, so new InvalidAuthenticationError("x").equals(INSTANCE) is
    // true; the fixed hashCode stays consistent.
    return true;
  }
}
