package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Requests through NetManager and HttpClient2. */
@RunWith(RobolectricTestRunner.class)
public class NetManagerTest {

	@Test
	public void aServerThatCannotBeReachedGivesErrorMinusSeven() throws Exception {
		final CountDownLatch done = new CountDownLatch(1);
		final AtomicInteger code = new AtomicInteger();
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
		assertTrue(done.await(20, TimeUnit.SECONDS));
		assertEquals(-7, code.get());
	}
}
