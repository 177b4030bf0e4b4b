/*
 * Supplies a file as a stream entity whose length is the file's size. A file must be set before
 * the entity is opened or measured.
 */
package cn.sharesdk.framework.stream;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class FileStreamEntity extends AbstractStreamEntity
{
  private File file;

  protected InputStream openStream()
  {
    try
    {
      // A failure to open, such as FileNotFoundException, escapes unchecked through rethrow.
      return new FileInputStream(this.file);
    } catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  public void setFile(File file)
  {
    this.file = file;
  }

  public void setFile(String path) {
    this.file = new File(path);
  }

  protected long contentLength() {
    // File.length returns 0 for a missing file, so length and opening can disagree.
    return this.file.length();
  }

  public String toString() {
    return this.file.toString();
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
