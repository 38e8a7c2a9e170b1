/*
 * Abstract base that passes path and mode straight to Endpoint and adds nothing else.
 */
package app.profile;

import app.coroutines.Endpoint;

public abstract class ApiEndpoint extends Endpoint
{
  public ApiEndpoint(final String path, final int mode)
  {
    super(path, mode);
  }
}
