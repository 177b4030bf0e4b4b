/*
 * Joins several entities into one upload body in the order they were added. Its stream chains each
 * part's stream end to end, its length is the sum of the parts' lengths, and its text joins their
 * texts.
 */
package cn.sharesdk.framework.stream;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

public class CompositeStreamEntity extends AbstractStreamEntity
{
  private ArrayList<AbstractStreamEntity> parts = new ArrayList();

  /**
   * Returns this so calls can be chained; add order is byte order in the body.
   */
  public CompositeStreamEntity addPart(AbstractStreamEntity part) {
    this.parts.add(part);
    return this;
  }

  protected InputStream openStream()
  {
    // Every part's stream is opened here, up front, before any byte is read.
    ConcatenatedInputStream stream = new ConcatenatedInputStream();
    Iterator iterator = this.parts.iterator();
    while (iterator.hasNext()) {
      stream.addStream(((AbstractStreamEntity)iterator.next()).openStream());
    }
    return stream;
  }

  protected long contentLength()
  {
    // With no parts the length is 0, matching an empty concatenated stream.
    long length = 0L;
    Iterator iterator = this.parts.iterator();
    while (iterator.hasNext()) {
      length += ((AbstractStreamEntity)iterator.next()).contentLength();
    }
    return length;
  }

  public String toString() {
    // Part texts are joined with no separator between them.
    StringBuilder builder = new StringBuilder();
    Iterator iterator = this.parts.iterator();
    while (iterator.hasNext()) {
      builder.append(((AbstractStreamEntity)iterator.next()).toString());
    }
    return builder.toString();
  }
}
