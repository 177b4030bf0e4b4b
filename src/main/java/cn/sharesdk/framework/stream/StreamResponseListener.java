/*
 * Callback interface whose single onResponse method receives a response body stream.
 */
package cn.sharesdk.framework.stream;

import java.io.InputStream;

public interface StreamResponseListener
{
  public void onResponse(InputStream inputStream);
}
