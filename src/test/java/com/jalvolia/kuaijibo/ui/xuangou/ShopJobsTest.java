/*
 * Walks the shop tab, product page, teacher choice, course order, address book, invoice, payment
 * and lottery screens under Robolectric against StubServer, seeding the local database through the
 * repositories and DAOs before a screen opens. Screens are chained by popping the intent one
 * screen starts and building the next activity from it, and results go back through receiveResult
 * as the system would hand them. Server replies arrive on NetManager's pool threads, so waits poll
 * with waitFor, idling the main looper between tries, while idleFor moves the main clock for timed
 * work such as the banner and the lottery wheel. withRequestsHeld briefly swaps NetManager's
 * executor so cached state can be seen before any reply.
 */
package com.jalvolia.kuaijibo.ui.xuangou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalvolia.kuaijibo.R;
import com.jalvolia.kuaijibo.config.ImageCacheConstants;
import com.jalvolia.kuaijibo.customview.widget.WheelView;
import com.jalvolia.kuaijibo.dao.TeacherDao;
import com.jalvolia.kuaijibo.dao.UserAddressDao;
import com.jalvolia.kuaijibo.data.ContentRepository;
import com.jalvolia.kuaijibo.data.CourseRepository;
import com.jalvolia.kuaijibo.data.LessonStore;
import com.jalvolia.kuaijibo.domain.Ad;
import com.jalvolia.kuaijibo.domain.Lesson;
import com.jalvolia.kuaijibo.domain.PayInformation;
import com.jalvolia.kuaijibo.domain.Product;
import com.jalvolia.kuaijibo.domain.Teacher;
import com.jalvolia.kuaijibo.domain.UserAddress;
import com.jalvolia.kuaijibo.network.AccountApi;
import com.jalvolia.kuaijibo.network.ApiUrls;
import com.jalvolia.kuaijibo.prefs.UserSession;
import com.jalvolia.kuaijibo.prefs.UserStore;
import com.jalvolia.kuaijibo.stub.StubServer;
import com.jalvolia.kuaijibo.ui.home.HomeActivity;
import com.jalvolia.kuaijibo.ui.home.XuanGouActivity;
import com.jalvolia.kuaijibo.ui.user.SignInActivity;
import com.pingplusplus.android.PaymentActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import app.net.ActivityApi;
import app.net.HttpClient2;
import app.net.NetManager;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The shop's jobs from their start, with the server and payment stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

	/**
	 * Robolectric's application, used for the repositories, DAOs and UserStore.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Starts the stub server before each test, since every screen here reaches it.
	 */
	@Before
	public void startServer() {
		StubServer.start();
	}

	/**
	 * Seeds an old product with an early update mark, two cached type-3 banners and a stray file
	 * in the image cache, so the server's reply has something to change and to clear.
	 */
	@Test
	public void shopTabShowsTheCacheAtOnceThenTheServersChangedProductsAndBannerThatScrolls() throws Exception {
		CourseRepository courses = new CourseRepository(context);
		Product old = new Product();
		old.setId(1);
		old.setName("旧课程");
		old.setDesc("");
		old.setUpdateData("2000-01-01");
		courses.insertProduct(old);
		ArrayList<Ad> ads = new ArrayList<Ad>();
		for (int i = 1; i <= 2; i++) {
			Ad ad = new Ad();
			ad.setId(i);
			ad.setAdsID(0);
			ad.setAd_type(3);
			ad.setImageFileName("old" + i + ".png");
			ads.add(ad);
		}
		new ContentRepository(context).updateAd(ads);
		File cache = new File(Environment.getExternalStorageDirectory(), ImageCacheConstants.BASE_IMAGE_CACHE);
		File stale = new File(cache, "stale.png");
		cache.mkdirs();
		assertTrue(stale.createNewFile());

		// Before any reply, the tab shows what the database holds (onCreate's own messages, 17: the list, 15: the banner).
		XuanGouActivity[] started = new XuanGouActivity[1];
		// The create step's requests are held until create and the first idle are done, so the
		// checks below see only the database's rows.
		withRequestsHeld(() -> {
			// create only, without start or resume, is enough for onCreate to post its cached list
			// and banner.
			started[0] = Robolectric.buildActivity(XuanGouActivity.class).create().get();
			shadowOf(Looper.getMainLooper()).idle();
		});
		XuanGouActivity shop = started[0];
		ListView list = shop.findViewById(R.id.course_introduce);
		ViewGroup dots = shop.findViewById(R.id.ll_focus_indicator_container);
		assertEquals("旧课程", title(list));
		assertEquals(2, dots.getChildCount());
		// The server's products come with ProductListCallback's 17, sent once they are stored: what
		// the user sees, then the rows behind it.
		Object cached = list.getAdapter();
		// A new adapter instance, three dots and the server's first title together show the reply
		// has been applied; one alone could come from the cache.
		waitFor(() -> list.getAdapter() != cached && dots.getChildCount() == 3 && title(list).equals("会计从业资格 全程班"));
		// The server's list leaves four products stored, product 1 takes the server's update mark,
		// and the changed marks empty the image cache.
		assertEquals(4, courses.findAllProduct().size());
		assertEquals("2024-06-01", courses.selectProductById(1).getUpdateData());
		assertFalse(stale.exists());
		assertEquals("xg1.png", new ContentRepository(context).getAdListFormDB(3).get(0).getImageFileName());

		// The banner steps every three seconds through three pages: at 3 s page 1 is current, and
		// after 6 s more, at 9 s, it has wrapped back to page 0.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(R.drawable.dot_red, shadowOf(dots.getChildAt(1).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.dot_gray, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertEquals(R.drawable.dot_red, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());

		// Builds the first row from the adapter directly, so its click handlers can be used
		// without laying out the list.
		View row = list.getAdapter().getView(0, null, list);
		row.findViewById(R.id.choose_home_guanggao_top).performClick();
		assertEquals("亲，目前我还没有开课哦~~", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// Tapping the row body opens the product page with the product as the data extra.
		row.findViewById(R.id.the_class_layout).performClick();
		Intent page = shadowOf(shop).getNextStartedActivity();
		assertEquals(ProductDescActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("会计从业资格 全程班", ((Product) page.getSerializableExtra("data")).getName());
	}

	@Test
	public void productPageAsksToSignInThenOrdersAndPaysThroughThePaymentActivity() throws Exception {
		// Stores the lessons for 2, so the third tab has an open lesson to show.
		new CourseRepository(context).insertLessonData(2);
		ProductDescActivity page = openProductPage();
		// The buy button shows the price, and the first tab opens on the course description.
		assertEquals(" ￥1980 立即购买", text(page, R.id.buy_now));
		assertEquals("会计基础、财经法规与会计电算化，三科全程直播。", tabText(page));
		RadioGroup tabs = page.findViewById(R.id.choose_buy_menu_down);
		tabs.getChildAt(2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The third tab starts with the title of the lesson that openCourseLesson returns.
		assertTrue(tabText(page).startsWith(new CourseRepository(context).openCourseLesson().getLesTitle()));

		// Signed out, buying asks to sign in; agreeing opens sign-in and closes the page.
		page.findViewById(R.id.consumption).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您还没有登陆，是否登陆？", shadowOf(ask).getMessage());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(SignInActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		assertTrue(page.isFinishing());

		// A stored user with only an id is enough for the page to treat the buyer as signed in.
		UserStore.insertUser(context, new JSONObject().put("userID", "buyer9"));
		page = openProductPage();
		page.findViewById(R.id.consumption).performClick();
		// The buy panel opens at once, and the order number arrives later from the server.
		assertEquals(View.VISIBLE, page.findViewById(R.id.buy_product).getVisibility());
		ProductDescActivity buying = page;
		waitFor(() -> buying.orderNumber != null);
		page.findViewById(R.id.weixin).performClick();
		// The payment screen is started for request code 1 once the charge is ready; its charge
		// carries this page's order number and the chosen channel.
		Intent pay = startedForResult(page, 1);
		JSONObject charge = new JSONObject(pay.getStringExtra(PaymentActivity.EXTRA_CHARGE));
		assertEquals(page.orderNumber, charge.getString("order_no"));
		assertEquals("wx", charge.getString("channel"));
		// Returns from payment without approval: the page reports failure and the server's order
		// still waits for payment.
		pay(page, pay);
		assertEquals("支付失败", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		List<PayInformation> orders = new AccountApi().takeDateFormServer("buyer9");
		assertEquals(1, orders.size());
		assertEquals("WAIT_FOR_PAYMENT", orders.get(0).getStatusCode());

		page.findViewById(R.id.zhifubao).performClick();
		pay = startedForResult(page, 1);
		// Approval is registered on the payment side and the server's order is marked paid before
		// the payment screen runs, so its result is success.
		PaymentActivity.approve(pay.getStringExtra(PaymentActivity.EXTRA_CHARGE));
		assertTrue(StubServer.markPaid(page.orderNumber));
		pay(page, pay);
		assertEquals("支付成功", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		LessonStore store = new LessonStore(context);
		// On success the page finishes and the order is stored locally once.
		waitFor(() -> buying.isFinishing() && store.getPayInformation(store.findAllOrder()).size() == 1);
		Intent home = shadowOf(page).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
		// Home is started with the flag that asks it to open orders, and the shell built from that
		// intent lands on the TAB_JIAOSHI tab.
		assertTrue(HomeActivity.openOrderRequest);
		HomeActivity shell = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
		assertEquals(HomeActivity.TAB_JIAOSHI, shell.getTabHost().getCurrentTabTag());
	}

	@Test
	public void courseOrderTakesTheChosenTeacherAnAddressAndTheInvoiceToThePayment() throws Exception {
		CourseRepository courses = new CourseRepository(context);
		// Seeds the products and the lessons for 2, so product 1 has a lesson to order.
		courses.updataProduct();
		courses.insertLessonData(2);
		// The teacher table as its writer fills it, through TeacherDao.
		for (String[] t : new String[][] {{"1", "王老师", "会计基础"}, {"2", "李老师", "初级会计实务"}}) {
			Teacher teacher = new Teacher();
			teacher.setId(Integer.valueOf(t[0]));
			teacher.setTeachersID(Integer.valueOf(t[0]));
			teacher.setTeaName(t[1]);
			teacher.setTeaContent(t[2]);
			teacher.setTeaIM(ApiUrls.SERVER + "/KuaijiboData/KuaijiboDataTemp/KuaijiboData/xuangou/product/teacher" + t[0] + ".png");
			// The teacher image URL is built on the app's server root with the teacher's number.
			new TeacherDao(context, true).insertTeacher(teacher);
		}
		UserStore.insertUser(context, new JSONObject().put("userID", "buyer9k"));
		// Two addresses for the signed-in buyer; the second is picked below.
		saveAddress("张三", "13800000001", "北京市海淀区");
		saveAddress("李四", "13900000002", "上海市浦东新区");

		Intent start = new Intent(context, ChooseTeacherActivity.class).putExtra("data", courses.selectProductById(1));
		ChooseTeacherActivity chooser = Robolectric.buildActivity(ChooseTeacherActivity.class, start).setup().get();
		GridView grid = chooser.findViewById(R.id.xuangou_choose_teacher);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("李老师", text(grid.getChildAt(1), R.id.teacher_name_left));
		assertEquals("初级会计实务", text(grid.getChildAt(1), R.id.teacher_jieshao));
		// With no teacher chosen, going on only shows a toast and starts nothing.
		chooser.findViewById(R.id.to_shopping_btn).performClick();
		assertEquals("请选择老师", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(chooser).getNextStartedActivity());
		// Taps the second teacher at position 1, whose check mark must then show.
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, grid.getChildAt(1).findViewById(R.id.choose_teacher_left).getVisibility());
		chooser.findViewById(R.id.to_shopping_btn).performClick();
		Intent next = shadowOf(chooser).getNextStartedActivity();
		// The order gets the lesson that openCourseLesson returns.
		assertEquals(courses.openCourseLesson().getId(), ((Lesson) next.getSerializableExtra("chooseLesson")).getId());
		KeChengActivity order = Robolectric.buildActivity(KeChengActivity.class, next).setup().get();
		assertEquals("会计从业资格 全程班", text(order, R.id.course_name));

		// The address button opens the address book for request code 100; picking row 1 and going
		// back hands its result to the order.
		order.findViewById(R.id.btn_add_address).performClick();
		Intent pick = startedForResult(order, 100);
		AddressActivity book = Robolectric.buildActivity(AddressActivity.class, pick).setup().get();
		ListView rows = book.findViewById(R.id.goumai_adapter);
		shadowOf(Looper.getMainLooper()).idle();
		rows.performItemClick(rows.getChildAt(1), 1, rows.getItemIdAtPosition(1));
		book.findViewById(R.id.btn_title_left).performClick();
		shadowOf(order).receiveResult(pick, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
		// The order shows the chosen name and phone separated by three spaces.
		assertEquals("李四   13900000002", text(order, R.id.addressname));

		// The invoice screen is asked with request code 50; a unit invoice comes back as the unit
		// with its title in brackets.
		order.findViewById(R.id.btn_to_invoice).performClick();
		Intent ask = startedForResult(order, 50);
		InvoiceActivity invoice = Robolectric.buildActivity(InvoiceActivity.class, ask).setup().get();
		invoice.findViewById(R.id.invoice_tab_unit).performClick();
		((EditText) invoice.findViewById(R.id.invoice_address_edit)).setText("某某公司");
		invoice.findViewById(R.id.invoice_confirm).performClick();
		shadowOf(order).receiveResult(ask, shadowOf(invoice).getResultCode(), shadowOf(invoice).getResultIntent());
		assertEquals("单位(某某公司)", text(order, R.id.invoice_title_text));

		// Paying starts the order on the server; the channel buttons can be used once its number
		// has come back.
		order.findViewById(R.id.to_payment).performClick();
		waitFor(() -> order.orderNumber != null);
		order.findViewById(R.id.zhifubao).performClick();
		Intent pay = startedForResult(order, 1);
		assertEquals("alipay", new JSONObject(pay.getStringExtra(PaymentActivity.EXTRA_CHARGE)).getString("channel"));
		PaymentActivity.approve(pay.getStringExtra(PaymentActivity.EXTRA_CHARGE));
		assertTrue(StubServer.markPaid(order.orderNumber));
		pay(order, pay);
		LessonStore store = new LessonStore(context);
		waitFor(() -> order.isFinishing() && store.getPayInformation(store.findAllOrder()).size() == 1);
		// The stored order keeps the address and invoice chosen above in its JSON metadata.
		JSONObject meta = new JSONObject(store.findAllOrder().get(0).getStringMetadata());
		assertEquals("李四", meta.getString("addressname"));
		assertEquals("上海市浦东新区", meta.getString("address"));
		assertEquals("单位(某某公司)", meta.getString("invoceTpye"));
		// The screen started after payment carries 3 as its zhifuwancheng extra.
		assertEquals("3", shadowOf(order).getNextStartedActivity().getSerializableExtra("zhifuwancheng"));
	}

	@Test
	public void addressBookAddsEditsAndDeletesAndRefusesAnEmptyField() throws Exception {
		UserStore.insertUser(context, new JSONObject().put("userID", "reader9"));
		// Opens the address book for user 1, returning to the account screen.
		Intent start = new Intent(context, AddressActivity.class).putExtra("userid", 1).putExtra("returnWhere", "账户");
		ActivityController<AddressActivity> controller = Robolectric.buildActivity(AddressActivity.class, start).setup();
		AddressActivity book = controller.get();
		assertEquals(View.VISIBLE, book.findViewById(R.id.goumai_no_address_text).getVisibility());

		book.findViewById(R.id.address_add).performClick();
		AddressManger form = Robolectric.buildActivity(AddressManger.class, shadowOf(book).getNextStartedActivity()).setup().get();
		// Every field filled but the postcode: saving is refused with a toast and nothing is
		// stored.
		type(form, "王五", "13700000003", "", "广州市天河区");
		form.findViewById(R.id.dele_address).performClick();
		assertEquals("请输入邮编", ShadowToast.getTextOfLatestToast());
		assertTrue(addresses().isEmpty());
		type(form, "王五", "13700000003", "510000", "广州市天河区");
		// The same button saves a new address when the form was opened to add one.
		form.findViewById(R.id.dele_address).performClick();
		assertTrue(form.isFinishing());
		// The form has closed, so the list is brought back as the system would, and it shows the
		// new row.
		ListView rows = back(controller);
		assertEquals("王五 13700000003", text(rows.getChildAt(0), R.id.goumai_buyer));

		// Editing the street and confirming saves over the row, and the list shows the street with
		// the postcode in brackets.
		form = edit(controller, 0);
		type(form, "王五", "13700000003", "510000", "深圳市南山区");
		form.findViewById(R.id.feedback_submit).performClick();
		confirm("是否保存新地址");
		assertEquals("深圳市南山区", addresses().get(0).getLocalstreet());
		rows = back(controller);
		assertEquals("深圳市南山区(510000)", text(rows.getChildAt(0), R.id.goumai_address_details));

		// From edit mode the same button deletes, after a confirmation; the empty notice shows
		// again.
		form = edit(controller, 0);
		form.findViewById(R.id.dele_address).performClick();
		confirm("确认删除该地址？");
		assertTrue(addresses().isEmpty());
		back(controller);
		assertEquals(View.VISIBLE, book.findViewById(R.id.goumai_no_address_text).getVisibility());
	}

	@Test
	public void addressBookKeepsItsChoiceOnReturnAndFallsBackToTheFirstWhenTheChosenIsDeleted() throws Exception {
		UserStore.insertUser(context, new JSONObject().put("userID", "reader9d"));
		// Three addresses, so the choice and the fallback can be told apart.
		saveAddress("张三", "13800000001", "北京市海淀区");
		saveAddress("李四", "13900000002", "上海市浦东新区");
		saveAddress("王五", "13700000003", "广州市天河区");
		Intent start = new Intent(context, AddressActivity.class).putExtra("userid", 1).putExtra("returnWhere", "账户");
		ActivityController<AddressActivity> controller = Robolectric.buildActivity(AddressActivity.class, start).setup();
		AddressActivity book = controller.get();
		shadowOf(Looper.getMainLooper()).idle();
		// Opening the third row for editing and coming back keeps it as the list's selection.
		edit(controller, 2);
		back(controller);
		assertEquals("王五", book.selectedAddress.getName());

		// Deleting the chosen row leaves the first row as what the back button returns.
		edit(controller, 2).findViewById(R.id.dele_address).performClick();
		confirm("确认删除该地址？");
		back(controller);
		book.findViewById(R.id.btn_title_left).performClick();
		assertEquals("张三", ((UserAddress) shadowOf(book).getResultIntent().getSerializableExtra("userAddressData")).getName());
	}

	@Test
	public void lotteryShowsTheSignInDaysAndSpinsToTheServersAnswerOnceTheCycleIsFull() throws Exception {
		String[] user = new String[1];
		// The code request must answer status 0 before registering.
		AccountApi.sentMobilleNum(context, "phone-9-lottery", new Answer(reply -> user[0] = reply.getString("status")));
		waitFor(() -> "0".equals(user[0]));
		user[0] = null;
		// Registers through the API with the texted code, then stores the user the reply carries
		// so the lottery screen finds an id.
		AccountApi.mobileRegister(context, UserSession.encrypt("phone-9-lottery"), "pw", "3", "", "android", StubServer.texted("phone-9-lottery"), new Answer(reply -> {
			UserStore.insertUser(context, reply.getJSONObject("user"));
			user[0] = UserStore.getUserId(context);
		}));
		waitFor(() -> user[0] != null);
		ActivityController<SweepstakesActivity> controller = Robolectric.buildActivity(SweepstakesActivity.class).setup();
		SweepstakesActivity lottery = controller.get();
		// A new user: the cycle length shows 7, no days are signed and 7 remain, so the start
		// button is off.
		waitFor(() -> text(lottery, R.id.have_continuous_sign_2).equals("7"));
		assertEquals("0", text(lottery, R.id.day_riqi));
		assertEquals("7", text(lottery, R.id.have_day_riqi));
		assertFalse(lottery.findViewById(R.id.kaishiqiangduo).isEnabled());

		// Seven sign-in days fill the first cycle (the app has no screen that signs in).
		signIn(user[0], 1, 7);
		// Pausing and resuming makes the screen ask the server again for the sign-in counts.
		controller.pause().resume();
		// Seven signed days leave none remaining and turn the start button on.
		waitFor(() -> text(lottery, R.id.day_riqi).equals("7"));
		assertEquals("0", text(lottery, R.id.have_day_riqi));
		assertTrue(lottery.findViewById(R.id.kaishiqiangduo).isEnabled());

		ListView winners = lottery.findViewById(R.id.sweepstakes_list_name);
		assertEquals("xxxx", text(winners.getChildAt(0), R.id.nick_name_sweepstakes));
		// Records where the winners list stands, so its scrolling can be checked later.
		int scrolled = scrolled(winners);
		// This draw wins (the test's own call on the stand-in); the answer comes on NetManager's
		// thread before the wheel turns, which it does only as the main clock moves.
		StubServer.setNextDraw(user[0], true);
		lottery.findViewById(R.id.kaishiqiangduo).performClick();
		// The draw's answer sets hasWon before the wheel turns; the 8 s of main clock then let the
		// wheel finish and the result panel show.
		waitFor(() -> lottery.hasWon);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
		assertEquals(View.GONE, lottery.findViewById(R.id.sign_lottery_layout_frame).getVisibility());
		assertEquals(View.VISIBLE, lottery.findViewById(R.id.sign_lottery_win).getVisibility());
		assertEquals(View.GONE, lottery.findViewById(R.id.sign_lottery_failure).getVisibility());
		// A winning draw stops the wheel on item 3.
		assertEquals(3, ((WheelView) lottery.findViewById(R.id.auto_image)).getCurrentItem());
		// Each try moves the main clock 50 ms, so the list's own scrolling gets time to move past
		// where it stood.
		waitFor(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			return scrolled(winners) > scrolled;
		});

		// After a draw the cycle steps up to 14 days and the start waits for it.
		controller.pause().resume();
		waitFor(() -> text(lottery, R.id.have_continuous_sign_2).equals("14"));
		assertEquals("7", text(lottery, R.id.have_day_riqi));
		assertFalse(lottery.findViewById(R.id.kaishiqiangduo).isEnabled());
		// Closes this screen before the second one, so only one lottery screen talks to the
		// server.
		controller.pause().stop().destroy();

		// Seven more days fill it; this draw loses.
		signIn(user[0], 8, 14);
		ActivityController<SweepstakesActivity> again = Robolectric.buildActivity(SweepstakesActivity.class).setup();
		SweepstakesActivity second = again.get();
		waitFor(() -> text(second, R.id.day_riqi).equals("14"));
		StubServer.setNextDraw(user[0], false);
		// A full 14-day cycle allows a second draw, which the stub is set to lose.
		second.findViewById(R.id.kaishiqiangduo).performClick();
		// The server has drawn once its sign type steps up to the last cycle.
		int[] type = new int[1];
		// Each try asks the server again for the sign type; the loop ends once it reads 3, the
		// last cycle.
		waitFor(() -> {
			ActivityApi.appShow(user[0], new Answer(reply -> type[0] = reply.getInt("type")));
			return type[0] == 3;
		});
		// The losing draw shows the failure panel instead of the winning one.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
		assertEquals(View.GONE, second.findViewById(R.id.sign_lottery_layout_frame).getVisibility());
		assertEquals(View.VISIBLE, second.findViewById(R.id.sign_lottery_failure).getVisibility());
		assertEquals(View.GONE, second.findViewById(R.id.sign_lottery_win).getVisibility());
		again.pause();
	}

	/** Signs the user in on these days of January 2026, through the app's own call. */
	private static void signIn(String user, int from, int to) throws InterruptedException {
		// Answers come on NetManager's threads, hence the atomic counter.
		AtomicInteger signed = new AtomicInteger();
		for (int day = from; day <= to; day++) {
			// %02d pads the day to two digits, so 8 is sent as 08.
			ActivityApi.appSignIn(user, String.format("2026-01-%02d", day), new Answer(reply -> signed.incrementAndGet()));
		}
		// Waits until every day has answered, for example 7 answers for days 1 to 7.
		waitFor(() -> signed.get() == to - from + 1);
	}

	// Rules the jobs rest on.

	@Test
	public void paymentAnswersOtherThanSuccessAreReportedAndNeitherSyncNorLeaveThePage() throws Exception {
		// Opens the product page signed in, starts an order and opens payment by one channel, so
		// the results below are given answers other than success.
		UserStore.insertUser(context, new JSONObject().put("userID", "buyer9r"));
		ProductDescActivity page = openProductPage();
		page.findViewById(R.id.consumption).performClick();
		waitFor(() -> page.orderNumber != null);
		page.findViewById(R.id.weixin).performClick();
		Intent pay = startedForResult(page, 1);
		// The answers the payment SDK may give besides "cancel" and "success".
		String[][] answers = {{"invalid", "支付失败\n未安装微信客户端"}, {"fail", "支付失败\n请重新支付"}, {null, "支付失败,请重新支付"}};
		for (String[] answer : answers) {
			// A null answer stands for a cancelled screen with no result intent; the others come
			// back as RESULT_OK with a pay_result extra.
			Intent result = answer[0] == null ? null : new Intent().putExtra("pay_result", answer[0]);
			shadowOf(page).receiveResult(pay, answer[0] == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, result);
			assertEquals(answer[1], shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		}
		// Two seconds of main clock: the page must still be open, no order stored locally, and the
		// server's order still waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertFalse(page.isFinishing());
		assertTrue(new LessonStore(context).findAllOrder().isEmpty());
		assertEquals("WAIT_FOR_PAYMENT", new AccountApi().takeDateFormServer("buyer9r").get(0).getStatusCode());
		// Cancelling the order hides the buy panel.
		page.findViewById(R.id.cancellation_order).performClick();
		assertEquals(View.GONE, page.findViewById(R.id.buy_product).getVisibility());
	}

	@Test
	public void shopTabKeepsItsRowsAndImageCacheWhenTheServersMarksAreUnchanged() throws Exception {
		CourseRepository courses = new CourseRepository(context);
		// Seeds the same products the server sends, so its update marks match and the cache should
		// stay.
		courses.updataProduct();
		File cache = new File(Environment.getExternalStorageDirectory(), ImageCacheConstants.BASE_IMAGE_CACHE);
		File kept = new File(cache, "kept.png");
		cache.mkdirs();
		assertTrue(kept.createNewFile());
		XuanGouActivity shop = Robolectric.buildActivity(XuanGouActivity.class).create().get();
		ListView list = shop.findViewById(R.id.course_introduce);
		// Runs one queued main-thread task before the adapter is captured, so the later adapter
		// change comes from the server's reply.
		shadowOf(Looper.getMainLooper()).runOneTask();
		Object cached = list.getAdapter();
		waitFor(() -> list.getAdapter() != cached);
		// Unchanged marks leave the image file and the four rows as they were.
		assertTrue(kept.exists());
		assertEquals(4, courses.findAllProduct().size());
		assertEquals("会计从业资格 全程班", title(list));
	}

	@Test
	public void invoiceKeepsTheUnitAndItsTitleAndPersonalHidesTheTitle() throws Exception {
		InvoiceActivity invoice = Robolectric.buildActivity(InvoiceActivity.class).setup().get();
		assertEquals(View.GONE, invoice.findViewById(R.id.invoice_address_edit).getVisibility());
		// Choosing a unit shows the title field; confirming with a title stores the choice for the
		// next screen.
		invoice.findViewById(R.id.invoice_tab_unit).performClick();
		((EditText) invoice.findViewById(R.id.invoice_address_edit)).setText("某某公司");
		invoice.findViewById(R.id.invoice_confirm).performClick();

		// A new invoice screen reopens on the unit with its title; switching to personal hides the
		// field and returns result code 60 with the personal choice.
		invoice = Robolectric.buildActivity(InvoiceActivity.class).setup().get();
		assertTrue(((RadioButton) invoice.findViewById(R.id.invoice_tab_unit)).isChecked());
		assertEquals("某某公司", text(invoice, R.id.invoice_address_edit));
		invoice.findViewById(R.id.invoice_tab_personal).performClick();
		assertEquals(View.GONE, invoice.findViewById(R.id.invoice_address_edit).getVisibility());
		invoice.findViewById(R.id.invoice_confirm).performClick();
		assertEquals(60, shadowOf(invoice).getResultCode());
		assertEquals("个人", shadowOf(invoice).getResultIntent().getStringExtra("unitOrperson"));
	}

	@Test
	public void anUnchangedAddressIsNotSavedAgain() throws Exception {
		UserStore.insertUser(context, new JSONObject().put("userID", "reader9r"));
		saveAddress("张三", "13800000001", "北京市海淀区");
		// Opens the form in edit mode on the one stored address; submitting with nothing changed
		// must ask nothing and stay open.
		Intent start = new Intent(context, AddressManger.class).putExtra("label", 2).putExtra("bj", addresses().get(0));
		AddressManger form = Robolectric.buildActivity(AddressManger.class, start).setup().get();
		form.findViewById(R.id.feedback_submit).performClick();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(form.isFinishing());
	}

	/** How far the list has moved (its rows are under 1000 px). */
	private static int scrolled(ListView list) {
		// Scroll distance from the first visible row and its top: row 2 with its top at -30 gives
		// 2030; this holds while rows stay under 1000 px.
		return list.getFirstVisiblePosition() * 1000 - list.getChildAt(0).getTop();
	}

	/**
	 * Stores an address for the signed-in user's UID with a fixed postcode, through the DAO rather
	 * than a screen.
	 */
	private void saveAddress(String name, String phone, String street) {
		UserAddress address = new UserAddress();
		address.setUserId(UserStore.getUserUID(context));
		address.setName(name);
		address.setPhoneNumber(phone);
		address.setPostCode("100000");
		address.setLocalstreet(street);
		new UserAddressDao(context, true).insertUserAddress(address);
	}

	/**
	 * The stored addresses of the signed-in user, read through the DAO.
	 */
	private ArrayList<UserAddress> addresses() {
		return new UserAddressDao(context, false).findUserAddressByUserId(UserStore.getUserUID(context));
	}

	/**
	 * Fills the four form fields in order: name, phone, postcode, street.
	 */
	private static void type(Activity form, String name, String phone, String postCode, String street) {
		((EditText) form.findViewById(R.id.text_username)).setText(name);
		((EditText) form.findViewById(R.id.text_userphone)).setText(phone);
		((EditText) form.findViewById(R.id.text_userpost)).setText(postCode);
		((EditText) form.findViewById(R.id.text_userdetail)).setText(street);
	}

	/** Back on the address list after the form closed: it restarts and reloads. */
	private static ListView back(ActivityController<AddressActivity> controller) {
		// restart then resume stands for coming back to the stopped list; idling lets its reload
		// run.
		controller.restart().resume();
		shadowOf(Looper.getMainLooper()).idle();
		return controller.get().findViewById(R.id.goumai_adapter);
	}

	/** The list in edit mode ("编辑" → "完成"), a row tapped: the form opens on it. */
	private static AddressManger edit(ActivityController<AddressActivity> controller, int row) {
		// Switches the list to edit mode, taps the row, and stops the list as the form covers it;
		// the form is built from the intent the tap started.
		AddressActivity book = controller.get();
		book.findViewById(R.id.address_bj).performClick();
		assertEquals("完成", text(book, R.id.address_add_text));
		ListView rows = book.findViewById(R.id.goumai_adapter);
		rows.performItemClick(rows.getChildAt(row), row, rows.getItemIdAtPosition(row));
		controller.pause().stop();
		return Robolectric.buildActivity(AddressManger.class, shadowOf(book).getNextStartedActivity()).setup().get();
	}

	/**
	 * Checks the latest dialog's text, accepts it and runs what the acceptance posts.
	 */
	private static void confirm(String message) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(message, shadowOf(dialog).getMessage());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Opens the shop tab and waits for a list, from cache or server, then taps the first row to
	 * open its product page.
	 */
	private ProductDescActivity openProductPage() throws Exception {
		XuanGouActivity shop = Robolectric.buildActivity(XuanGouActivity.class).setup().get();
		ListView list = shop.findViewById(R.id.course_introduce);
		waitFor(() -> list.getAdapter() != null);
		// The row is built from the adapter, so no layout pass is needed before its click.
		list.getAdapter().getView(0, null, list).findViewById(R.id.the_class_layout).performClick();
		return Robolectric.buildActivity(ProductDescActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
	}

	private static String title(ListView list) {
		// The title of the first row, taken from a freshly built row view.
		return ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.xgtext_1_title)).getText().toString();
	}

	private static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/**
	 * Follows first children down from the tab container to the first TextView; each view passed
	 * on the way must be a ViewGroup.
	 */
	private static String tabText(Activity activity) {
		View view = activity.findViewById(R.id.tab_content);
		while (!(view instanceof TextView)) {
			view = ((ViewGroup) view).getChildAt(0);
		}
		return ((TextView) view).getText().toString();
	}

	/** The activity started for this request code (the payment's comes once PayChargeTask is done). */
	private static Intent startedForResult(Activity activity, int requestCode) throws Exception {
		// The array keeps a match once found, since each poll pops an entry and a later poll may
		// return nothing.
		Intent[] started = new Intent[1];
		waitFor(() -> {
			ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
			// Entries for other request codes are popped and skipped.
			started[0] = next != null && next.requestCode == requestCode ? next.intent : started[0];
			return started[0] != null;
		});
		return started[0];
	}

	/** Runs the payment activity on the intent and hands its result back, as the system does. */
	private static void pay(Activity activity, Intent intent) {
		// setup runs the payment screen so it sets its result; its code and intent are handed back
		// to the calling screen.
		PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
		shadowOf(activity).receiveResult(intent, shadowOf(payment).getResultCode(), shadowOf(payment).getResultIntent());
	}

	/**
	 * Lets reply handlers read the JSON without catching JSONException themselves.
	 */
	interface Reply {
		void take(JSONObject reply) throws JSONException;
	}

	/** A server answer handed to the test, on NetManager's thread. */
	static final class Answer implements HttpClient2.Callback<JSONObject> {
		/**
		 * Where each server answer is handed on.
		 */
		final Reply reply;

		Answer(Reply reply) {
			this.reply = reply;
		}

		/**
		 * Runs on NetManager's thread, so handlers write to arrays or atomics the test later
		 * polls.
		 */
		public void onCallBack(JSONObject result) throws JSONException {
			reply.take(result);
		}

		public void onError(int flag) {
			// Any server error is turned into a test failure.
			throw new AssertionError("server error " + flag);
		}
	}

	/** Runs the start while the requests it gives NetManager's pool wait, and hands them on once it has returned. */
	static void withRequestsHeld(Runnable start) throws Exception {
		// The executor field is swapped only for the length of the start.
		NetManager net = NetManager.getInstance();
		Field pool = NetManager.class.getDeclaredField("executor");
		pool.setAccessible(true);
		ExecutorService real = (ExecutorService) pool.get(net);
		List<Runnable> held = new ArrayList<Runnable>();
		pool.set(net, Proxy.newProxyInstance(ExecutorService.class.getClassLoader(), new Class<?>[] {ExecutorService.class},
				(proxy, method, args) -> {
					// Calls other than submit pass through to the real pool.
					if (!method.getName().equals("submit")) {
						return method.invoke(real, args);
					}
					// Each submitted task is kept in order instead of run.
					held.add((Runnable) args[0]);
					// Callers get no Future back while requests are held, so the start must not
					// use one.
					return null;
				}));
		// The real pool is restored even if the start throws, and the held tasks are then handed
		// on in the order they came.
		try {
			start.run();
		} finally {
			pool.set(net, real);
			for (Runnable task : held) {
				real.submit(task);
			}
		}
	}

	/**
	 * Checks first without sleeping, then up to 200 tries 50 ms apart, about ten seconds, running
	 * due main-thread work after each sleep; the final check fails the test on a timeout.
	 */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	@Test
	public void shopBannersDotsShowOnceTheServersBannersReplaceASingleCachedOne() throws Exception {
		// A single cached banner; the wait ends only once the server's three have replaced it and
		// the dots show.
		Ad cached = new Ad();
		cached.setId(1);
		cached.setAdsID(0);
		cached.setAd_type(3);
		cached.setImageFileName("old1.png");
		ArrayList<Ad> ads = new ArrayList<Ad>();
		ads.add(cached);
		new ContentRepository(context).updateAd(ads);
		XuanGouActivity shop = Robolectric.buildActivity(XuanGouActivity.class).create().get();
		ViewGroup dots = shop.findViewById(R.id.ll_focus_indicator_container);
		waitFor(() -> dots.getChildCount() == 3);
		assertEquals(View.VISIBLE, dots.getVisibility());
	}

	@Test
	public void productPageShowsEachTabsContentWhenTappedInAnyOrder() throws Exception {
		ProductDescActivity page = openProductPage();
		RadioGroup tabs = page.findViewById(R.id.choose_buy_menu_down);
		// Taps the tabs out of order and back again; each time the shown fragment must be the
		// page's fragment for that tab, and the first tab ends on the description.
		for (int tab : new int[] {2, 0, 1, 0}) {
			tabs.getChildAt(tab).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(((RadioButton) tabs.getChildAt(tab)).isChecked());
			assertEquals(page.fragments.get(tab), page.getSupportFragmentManager().findFragmentById(R.id.tab_content));
		}
		assertEquals("会计基础、财经法规与会计电算化，三科全程直播。", tabText(page));
	}

	@Test
	public void chooseTeacherHandsTheTappedTeacherAndTheirNextLessonToTheOrder() throws Exception {
		// Seeds products, lessons for 1 and 2, and the teachers, so each teacher has lessons of
		// their own.
		CourseRepository courses = new CourseRepository(context);
		courses.updataProduct();
		courses.insertLessonData(1);
		courses.insertLessonData(2);
		courses.updataTeacher();
		Intent start = new Intent(context, ChooseTeacherActivity.class).putExtra("data", courses.selectProductById(1));
		ChooseTeacherActivity chooser = Robolectric.buildActivity(ChooseTeacherActivity.class, start).setup().get();
		GridView grid = chooser.findViewById(R.id.xuangou_choose_teacher);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("李老师", text(grid.getChildAt(1), R.id.teacher_name_left));
		// 王老师's lessons (cycle 1) are all over; 李老师's next (cycle 2) is today or in two days.
		assertEquals("0天后开课", text(grid.getChildAt(0), R.id.shengjitian));
		assertNotEquals("0天后开课", text(grid.getChildAt(1), R.id.shengjitian));
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		shadowOf(Looper.getMainLooper()).idle();
		chooser.findViewById(R.id.to_shopping_btn).performClick();
		Intent next = shadowOf(chooser).getNextStartedActivity();
		// The order gets the tapped teacher's id on the product and that teacher's lesson.
		assertEquals(Integer.valueOf(2), ((Product) next.getSerializableExtra("proudctActivityData")).getTeacherId());
		assertEquals("2", ((Lesson) next.getSerializableExtra("chooseLesson")).getLesTeaId());

		// A teacher with no lesson to come gives the order no other teacher's lesson; signed out,
		// the order's address button opens the address book.
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		chooser.findViewById(R.id.to_shopping_btn).performClick();
		next = shadowOf(chooser).getNextStartedActivity();
		// The first teacher's lesson carries no teacher id, and with no stored user the address
		// button still opens the address book for request code 100.
		assertNull(((Lesson) next.getSerializableExtra("chooseLesson")).getLesTeaId());
		KeChengActivity order = Robolectric.buildActivity(KeChengActivity.class, next).setup().get();
		order.findViewById(R.id.btn_add_address).performClick();
		assertEquals(AddressActivity.class.getName(), startedForResult(order, 100).getComponent().getClassName());
	}
}
