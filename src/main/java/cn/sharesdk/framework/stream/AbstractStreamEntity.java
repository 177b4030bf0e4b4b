/*
 * Turns a subclass's stream into an HTTP entity that reports read progress and starts at an
 * offset.
 */
package cn.sharesdk.framework.stream;

import java.io.InputStream;

import org.apache.http.entity.InputStreamEntity;

public abstract class AbstractStreamEntity
{
  private ReadListener listener;
  private long offset;

  protected abstract InputStream openStream();

  protected abstract long contentLength();

  public InputStreamEntity toInputStreamEntity()
  {
    CountingInputStream countingInputStream = new CountingInputStream(openStream());
    countingInputStream.setReadListener(this.listener);
    if (this.offset > 0L) {
      countingInputStream.skip(this.offset);
    }
    // The entity length covers only bytes after the skipped offset; content of 100 with offset 30
    // gives 70.
    long length = contentLength() - this.offset;
    return new InputStreamEntity(countingInputStream, length);
  }
}
