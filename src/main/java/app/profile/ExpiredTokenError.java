/*
 * A membership error for an expired access token, with a shared instance carrying the message
 * "Access token expired".
 */
package app.profile;

public final class ExpiredTokenError extends MembershipException
{
  public static final ExpiredTokenError INSTANCE = new ExpiredTokenError("Access token expired");

  public ExpiredTokenError(final String message)
  {
    super(message);
  }

  @Override
  public final int hashCode()
  {
    return -1197345216;
  }

  @Override
  public final String toString()
  {
    return "ExpiredToken";
  }

  @Override
  public final boolean equals(final Object o)
  {
    if (this == o)
    {
      return true;
    }
    if (!(o instanceof ExpiredTokenError))
    {
      return false;
    }
    // Every ExpiredTokenError equals every other, whatever its message; the constant hashCode
    // agrees with that.
    return true;
  }
}
