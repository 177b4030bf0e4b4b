/*
 * Wraps another stream and keeps a running total of bytes read, passing that total to an optional
 * listener after each read that returns data. Other calls forward to the wrapped stream.
 */
package cn.sharesdk.framework.stream;

import java.io.IOException;
import java.io.InputStream;

public class CountingInputStream extends InputStream
{
  private long bytesRead;
  private InputStream inputStream;
  private ReadListener listener;

  public CountingInputStream(InputStream inputStream)
  {
    this.inputStream = inputStream;
  }

  public void setReadListener(ReadListener listener)
  {
    this.listener = listener;
  }

  public int available() throws IOException {
    return this.inputStream.available();
  }

  public void close() throws IOException {
    this.inputStream.close();
  }

  public void mark(int readlimit) {
    this.inputStream.mark(readlimit);
  }

  public boolean markSupported() {
    return this.inputStream.markSupported();
  }

  public int read() throws IOException {
    int result = this.inputStream.read();
    // End of stream (-1) is not counted and does not notify the listener.
    if (result >= 0) {
      this.bytesRead += 1L;
      if (this.listener != null) {
        this.listener.onRead(this.bytesRead);
      }
    }
    return result;
  }

  public int read(byte[] b, int off, int len) throws IOException {
    int size = this.inputStream.read(b, off, len);
    // Only positive sizes count, so zero-length reads and end of stream leave the total and
    // listener untouched; reads of 8 then 4 report 8, then 12.
    if (size > 0) {
      this.bytesRead += size;
      if (this.listener != null) {
        this.listener.onRead(this.bytesRead);
      }
    }
    return size;
  }

  public synchronized void reset() throws IOException {
    this.inputStream.reset();
    // The count restarts at zero rather than at its value when mark was called.
    this.bytesRead = 0L;
  }

  /**
   * Skipped bytes are not counted: after skip(30) and a 10-byte read, the listener reports 10.
   */
  public long skip(long byteCount) {
    try {
      return this.inputStream.skip(byteCount);
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The caller's type inference binds T to RuntimeException, so checked exceptions pass through
    // undeclared and unchanged; the return type lets callers write throw.
    throw (T) thrown;
  }
}
