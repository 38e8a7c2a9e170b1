/*
 * A membership error for a rejected picture, with a shared instance; instances are equal
 * regardless of message.
 */
package app.profile;

public final class InvalidPictureError extends MembershipException
{
  public static final InvalidPictureError INSTANCE = new InvalidPictureError("Picture is invalid");

  public InvalidPictureError(final String message)
  {
    super(message);
  }

  @Override
  public final int hashCode()
  {
    return -1905006477;
  }

  /**
   * Returns a fixed name instead of the "Picture is invalid" message.
   */
  @Override
  public final String toString()
  {
    return "InvalidPicture";
  }

  @Override
  public final boolean equals(final Object o)
  {
    if (this == o)
    {
      return true;
    }
    if (!(o instanceof InvalidPictureError))
    {
      return false;
    }
    return true;
  }
}
