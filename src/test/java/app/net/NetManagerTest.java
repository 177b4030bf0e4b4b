/*
 * Tests NetManager's JSON requests over real sockets. A request to a port where nothing listens
 * must end in onError with flag -7. A lesson file of more than 100 KB served by the stub server
 * must come back with every record.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalvolia.kuaijibo.network.LessonLoader;
import com.jalvolia.kuaijibo.stub.StubServer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Requests through NetManager, HttpClient2 and HttpDownloader. */
@RunWith(RobolectricTestRunner.class)
public class NetManagerTest {

	@Test
	public void aServerThatCannotBeReachedGivesErrorMinusSeven() throws Exception {
		// The callbacks run on another thread. The latch lets the test wait for whichever callback
		// fires, and the AtomicInteger carries the flag back to the test thread.
		final CountDownLatch done = new CountDownLatch(1);
		final AtomicInteger code = new AtomicInteger();
		// Port 1 on the loopback address is expected to refuse the connection, so onError, not
		// onCallBack, should fire.
		NetManager.getInstance().doPostForJL("http://127.0.0.1:1/app/mobileLogin.do",
				new JSONObject().put("phoneNumber", "x"), new HttpClient2.Callback<JSONObject>() {
					public void onCallBack(JSONObject result) {
						done.countDown();
					}

					public void onError(int flag) {
						code.set(flag);
						done.countDown();
					}
				});
		// If onCallBack fires instead, code stays 0 and the next assertion fails.
		assertTrue(done.await(20, TimeUnit.SECONDS));
		assertEquals(-7, code.get());
	}

	/** A content file the server holds for the test alone (a lesson cycle of 600 lessons, over 100 KB), read whole. */
	@Test
	public void aContentFileOverOneHundredKilobytesIsReadWhole() throws Exception {
		StubServer.start();
		StringBuilder lessons = new StringBuilder();
		// Each lesson is just under 200 bytes of JSON, so 600 of them pass 100 KB, as the first
		// assertion checks. Ids and sections run from 1 to 600, all in cycle 99.
		for (int i = 1; i <= 600; i++) {
			lessons.append(i > 1 ? "," : "").append("{\"id\":").append(i).append(",\"date\":\"2024-03-01\",\"beg_time\":\"19:00\","
					+ "\"end_time\":\"21:00\",\"title\":\"第").append(i).append("讲\",\"content\":\"总论\",\"video_id\":\"vod\","
					+ "\"ppt_id\":\"pdf/lesson.pdf\",\"tea_id\":\"1\",\"on_live_id\":\"live\",\"section\":").append(i).append(",\"cycle\":99}");
		}
		// The file goes into the stub server's data tree at the path for cycle 99's lesson list.
		// The finally block deletes it, so later runs do not see it.
		Path file = Paths.get("stubs/server/data/KuaijiboData/KuaijiboDataTemp/KuaijiboData/xuangou/product/all_cycle_lesson/99.json");
		Files.write(file, ("{\"lesson\":[" + lessons + "]}").getBytes(StandardCharsets.UTF_8));
		try {
			assertTrue(Files.size(file) > 100 * 1024);
			assertEquals(600, new LessonLoader().getCycelLessonList(99).size());
		} finally {
			Files.delete(file);
		}
	}

}
