package cn.sharesdk.framework.stream;

import java.io.InputStream;

public abstract interface StreamResponseListener
{
  /**
   * Callback that receives the response body as a stream.
   */
  public abstract void onResponse(InputStream inputStream);
}
