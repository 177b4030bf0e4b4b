package cn.sharesdk.framework.stream;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

public class ConcatenatedInputStream extends InputStream
{
  /**
   * Index of the stream being read now; it only moves forward.
   */
  private int currentIndex;
  private ArrayList<InputStream> streams = new ArrayList();

  ConcatenatedInputStream() {
  }

  private boolean isEmpty() {
    return (this.streams == null) || (this.currentIndex >= this.streams.size());
  }

  public void addStream(InputStream stream) {
    this.streams.add(stream);
  }

  public int available()
    throws IOException
  {
    if (isEmpty()) {
      return 0;
    }
    return this.streams.get(this.currentIndex).available();
  }

  /**
   * Closes every stream, including ones already read to the end.
   */
  public void close()
    throws IOException
  {
    Iterator iterator = this.streams.iterator();
    while (iterator.hasNext()) {
      ((InputStream)iterator.next()).close();
    }
  }

  public int read()
    throws IOException
  {
    if (isEmpty()) {
      return -1;
    }
    // Once past the last stream, currentIndex equals the list size, and isEmpty answers true.
    int result = this.streams.get(this.currentIndex).read();
    // Move on to the next stream whenever the current one is exhausted
    while (result < 0) {
      this.currentIndex += 1;
      if (this.currentIndex >= this.streams.size()) {
        return result;
      }
      // An empty stream returns -1 at once, so the loop passes over it to the next one.
      result = this.streams.get(this.currentIndex).read();
    }
    return result;
  }

  public int read(byte[] buffer, int offset, int count)
    throws IOException
  {
    if (isEmpty()) {
      return -1;
    }
    // A single call never spans two streams, so it may return fewer than count bytes before the
    // end.
    int result = this.streams.get(this.currentIndex).read(buffer, offset, count);
    // Move on to the next stream whenever the current one is exhausted
    while (result < 0) {
      this.currentIndex += 1;
      if (this.currentIndex >= this.streams.size()) {
        return result;
      }
      result = this.streams.get(this.currentIndex).read(buffer, offset, count);
    }
    return result;
  }

  /**
   * Skipping is not supported and always throws, so a positive offset on a composite entity fails.
   */
  public long skip(long byteCount)
    throws IOException
  {
    throw new IOException();
  }
}
