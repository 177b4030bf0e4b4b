/*
 * Callback interface whose single onResponse method receives an Apache HTTP response.
 */
package cn.sharesdk.framework.stream;

import org.apache.http.HttpResponse;

public interface HttpResponseListener
{
  public void onResponse(HttpResponse response);
}
