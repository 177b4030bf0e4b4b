package cn.sharesdk.framework.stream;

import org.apache.http.HttpResponse;

/**
 * Callback that receives the whole HTTP response.
 */
public abstract interface HttpResponseListener
{
  public abstract void onResponse(HttpResponse response);
}
