/*
 * A membership error for a missing account, with a shared instance whose message is "Account not
 * found".
 */
package app.profile;

public final class AccountNotFoundError extends MembershipException
{
  public static final AccountNotFoundError INSTANCE = new AccountNotFoundError("Account not found");

  public AccountNotFoundError(final String message)
  {
    super(message);
  }

  @Override
  public final int hashCode()
  {
    return 1115598288;
  }

  @Override
  public final String toString()
  {
    return "AccountNotFound";
  }

  @Override
  public final boolean equals(final Object o)
  {
    if (this == o)
    {
      return true;
    }
    if (!(o instanceof AccountNotFoundError))
    {
      return false;
    }
    // Any instance equals any other, whatever its message; the constant hashCode keeps hash-based
    // collections consistent with that.
    return true;
  }
}
