/*
 * Callback receiving the running total of bytes read so far, not per-read increments.
 */
package cn.sharesdk.framework.stream;

public interface ReadListener
{
  public void onRead(long totalBytes);
}
