package com.jalvolia.kuaijibo.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.jalvolia.kuaijibo.R;
import com.jalvolia.kuaijibo.data.ContentRepository;
import com.jalvolia.kuaijibo.data.CourseRepository;
import com.jalvolia.kuaijibo.data.LessonStore;
import com.jalvolia.kuaijibo.domain.Ad;
import com.jalvolia.kuaijibo.domain.PayInformation;
import com.jalvolia.kuaijibo.domain.Product;
import com.jalvolia.kuaijibo.prefs.UserSession;
import com.jalvolia.kuaijibo.prefs.UserStore;
import com.jalvolia.kuaijibo.stub.StubServer;
import com.jalvolia.kuaijibo.ui.zhanghu.update.UpdateInfo;
import com.jalvolia.kuaijibo.update.UpdateChecker;

import app.net.HttpClient2;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's calls to its backend, answered by the server stand-in (stubs/server). */
@RunWith(RobolectricTestRunner.class)
public class ServerCallsTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void startServer() {
		StubServer.start();
	}

	@Test
	public void smsCodeThenRegisterThenLoginSignsTheUserInAndAWrongPasswordIsRefused() throws Exception {
		String phone = UserSession.encrypt("13800138000");
		String password = UserSession.encrypt("secret1");
		// SendCodeCallback keeps the code for the four-digit check of the next screen.
		Recorder sms = new Recorder(reply -> reply.getString("messageCode"));
		AccountApi2.sentMobilleNum(context, "13800138000", sms);
		assertTrue(((String) sms.await()).matches("\\d{4}"));

		Recorder register = new Recorder(reply -> reply);
		AccountApi2.mobilleRegistration(context, phone, password, register);
		assertNotNull(register.await());

		// SignInLoginCallback: the reply's "user" signs in; without it nothing is stored.
		Recorder wrong = new Recorder(reply -> signIn(reply));
		AccountApi2.signMoblieLogin(context, phone, UserSession.encrypt("secret2"), wrong);
		wrong.await();
		assertEquals(-8, wrong.error);
		assertFalse(UserStore.getLoginStatus(context));

		Recorder login = new Recorder(reply -> signIn(reply));
		AccountApi2.signMoblieLogin(context, phone, password, login);
		assertEquals(((JSONObject) register.value).getJSONObject("user").getString("userID"), login.await());
		assertTrue(UserStore.getLoginStatus(context));
		assertEquals("13800138000", UserStore.getPhoneNum(context));
	}

	private String signIn(JSONObject reply) throws JSONException {
		UserStore.insertUser(context, reply.getJSONObject("user"));
		return UserStore.getUserId(context);
	}

	@Test
	public void anOrderIsRecordedUnpaidAndItsPaymentReachesTheStoredOrders() throws Exception {
		UserStore.insertUser(context, new JSONObject().put("userID", "buyer1"));
		AccountApi api = new AccountApi();
		String number = api.getOrderNumber().getString("ordernumber");
		assertNotEquals(number, api.getOrderNumber().getString("ordernumber"));

		PayInformation pay = new PayInformation();
		pay.setOrderNumber(number);
		pay.setUserId("buyer1");
		pay.setProductId(3);
		pay.setProductName("会计实操 速成班");
		pay.setPayPrice("980");
		pay.setChannel("wx");
		pay.setStringMetadata("{\"courseid\":1}");
		String[] reply = api.payMoney(pay).toString().split("#");
		assertEquals("0", reply[0]);
		JSONObject charge = new JSONObject(reply[1]);
		assertEquals(number, charge.getString("order_no"));
		assertFalse(charge.getBoolean("paid"));

		ArrayList<PayInformation> orders = api.takeDateFormServer("buyer1");
		assertEquals(1, orders.size());
		assertEquals(number, orders.get(0).getOrderNumber());
		assertEquals("WAIT_FOR_PAYMENT", orders.get(0).getStatusCode());
		assertEquals(Integer.valueOf(3), orders.get(0).getProductId());

		assertTrue(StubServer.markPaid(number));
		LessonStore store = new LessonStore(context);
		store.addOrder();
		long deadline = System.currentTimeMillis() + 5000;
		while (store.getPayInformation(store.findAllOrder()).isEmpty() && System.currentTimeMillis() < deadline) {
			Thread.sleep(50);
		}
		ArrayList<PayInformation> paid = store.getPayInformation(store.findAllOrder());
		assertEquals(1, paid.size());
		assertEquals(number, paid.get(0).getOrderNumber());
		assertEquals("{\"courseid\":1}", paid.get(0).getStringMetadata());
	}

	@Test
	public void theShopsBannerAndProductsAreFetchedAndStored() {
		ContentRepository content = new ContentRepository(context);
		content.initLunBoTuData(FvtLoader.XUAN_GOU_LUNBOTU_FILENANE);
		ArrayList<Ad> ads = content.getAdListFormDB(3);
		assertEquals(3, ads.size());
		assertEquals(FvtLoader.FVT_ROOL + "xuangou/lunbotu/xg1.png", content.adUpList(ads).get(0));

		CourseRepository courses = new CourseRepository(context);
		courses.updataProduct();
		ArrayList<Product> products = courses.findAllProduct();
		assertEquals(4, products.size());
		Product product = courses.selectProductById(3);
		assertEquals("会计实操 速成班", product.getName());
		assertEquals("980", product.getPrice());
		assertEquals("1#2", product.getLessonDateId());
	}

	@Test
	public void theUpdateCheckerReadsTheServersVersion() throws Exception {
		UpdateInfo info = new UpdateChecker(context).getUpdataInfo(R.string.updataurl);
		assertEquals("1.1", info.getVersion());
		assertEquals(ApiUrls.SERVER + "/KuaijiboData/kuaijibo.apk", info.getApkurl());
	}

	interface Parse {
		Object apply(JSONObject reply) throws JSONException;
	}

	/** Records what a callback's parsing gives on NetManager's thread, or the error code. */
	static final class Recorder implements HttpClient2.Callback<JSONObject> {
		final Parse parse;
		final CountDownLatch done = new CountDownLatch(1);
		volatile Object value;
		volatile int error;

		Recorder(Parse parse) {
			this.parse = parse;
		}

		public void onCallBack(JSONObject reply) throws JSONException {
			value = parse.apply(reply);
			done.countDown();
		}

		public void onError(int flag) {
			error = flag;
			done.countDown();
		}

		Object await() throws InterruptedException {
			assertTrue(done.await(5, TimeUnit.SECONDS));
			return value;
		}
	}
}
