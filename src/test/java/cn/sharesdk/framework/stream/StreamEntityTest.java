/*
 * Tests two stream helpers of this package. CompositeStreamEntity joins file parts into one HTTP
 * body. CountingInputStream reports running byte totals to a ReadListener.
 */
package cn.sharesdk.framework.stream;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.entity.InputStreamEntity;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StreamEntityTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Writes the content as UTF-8 into a new temporary file and wraps it as one part;
	 * TemporaryFolder removes the file after each test.
	 */
	private FileStreamEntity part(String name, String content) throws Exception {
		File file = folder.newFile(name);
		Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
		FileStreamEntity entity = new FileStreamEntity();
		entity.setFile(file);
		return entity;
	}

	@Test
	public void compositeSendsItsPartsInOrderAsOneBody() throws Exception {
		CompositeStreamEntity composite = new CompositeStreamEntity()
				.addPart(part("a", "head-"))
				.addPart(part("empty", ""))
				.addPart(part("b", "body"));

		InputStreamEntity entity = composite.toInputStreamEntity();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		entity.writeTo(out);

		// The parts are head-, an empty one and body, so the length is 5 + 0 + 4 = 9 bytes and the
		// empty part adds nothing between the others.
		assertEquals(9, entity.getContentLength());
		assertEquals("head-body", out.toString("UTF-8"));
	}

	@Test
	public void countingStreamReportsRunningTotalsAndIgnoresEnd() throws Exception {
		CountingInputStream in = new CountingInputStream(new ByteArrayInputStream(new byte[] {1, 2, 3, 4, 5}));
		final List<Long> totals = new ArrayList<Long>();
		in.setReadListener(new ReadListener() {
			public void onRead(long totalBytes) {
				totals.add(totalBytes);
			}
		});

		// Over the 5 bytes: read() reports 1 and reading 3 reports 4. skip(1) reaches the end
		// unreported. The last two reads return end of stream and report nothing, which leaves [1,
		// 4].
		in.read();
		in.read(new byte[3], 0, 3);
		in.skip(1);
		in.read();
		in.read(new byte[2], 0, 2);

		assertEquals(Arrays.asList(1L, 4L), totals);
	}
}
