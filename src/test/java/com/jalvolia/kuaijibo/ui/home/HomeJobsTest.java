/*
 * Robolectric tests of HomeActivity. Its radio buttons pick the TabHost tab with the matching tag,
 * back must be pressed twice to exit, the index tab fills itself from StubServer and stores what
 * it gets, and a finished payment opens the classroom tab once. Each test starts StubServer and
 * builds a fresh HomeActivity. The flags backPressed and openOrderRequest are static and outlive
 * the activity, so they are cleared after every test.
 */
package com.jalvolia.kuaijibo.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalvolia.kuaijibo.R;
import com.jalvolia.kuaijibo.data.ContentRepository;
import com.jalvolia.kuaijibo.stub.StubServer;
import com.jalvolia.kuaijibo.ui.zhanghu.update.MyApp;

import java.security.Permission;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The launcher's jobs: its tabs, the two-press exit, the first tab's content from the server. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

	private HomeActivity home;

	@Before
	public void startLauncher() {
		StubServer.start();
		home = Robolectric.buildActivity(HomeActivity.class).setup().get();
	}

	/**
	 * Without this, a flag left true by one test would change the next test's activity in the same
	 * process.
	 */
	@After
	public void clearTheSharedFlags() {
		HomeActivity.backPressed = false;
		HomeActivity.openOrderRequest = false;
	}

	@Test
	public void theBottomButtonsSwitchTabs() {
		RadioGroup group = (RadioGroup) home.findViewById(R.id.home_radio_group);
		int[] buttons = {R.id.home_tab_xuangou, R.id.home_tab_jiaoshi, R.id.home_tab_zhanghu, R.id.home_tab_index};
		String[] tags = {HomeActivity.TAB_XUANGOU, HomeActivity.TAB_JIAOSHI, HomeActivity.TAB_ZHANGHU, HomeActivity.TAB_INDEX};
		for (int i = 0; i < buttons.length; i++) {
			group.check(buttons[i]);
			assertEquals(tags[i], home.tabHost.getCurrentTabTag());
		}
	}

	/**
	 * A press warns and sets backPressed, which clears itself later; once it has cleared, the next
	 * press warns again. A press while the flag is still set ends the app through System.exit(0),
	 * and finish() is called first.
	 */
	@Test
	public void backOnceWarnsAndTwiceWithinTwoSecondsEndsTheApp() throws Exception {
		// Other keys (the volume) are left to the default handling.
		assertFalse(home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertFalse(HomeActivity.backPressed);
		back();
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		waitFor(() -> !HomeActivity.backPressed);
		ShadowToast.reset();
		back();
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
		SecurityManager none = System.getSecurityManager();
		// checkExit throws, turning System.exit into a catchable exception. checkPermission is
		// empty, so every other check passes. The finally block restores the previous manager.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			back();
			fail("a second press within two seconds ends the app");
		} catch (SecurityException exit) {
			assertEquals("exit 0", exit.getMessage());
		} finally {
			System.setSecurityManager(none);
		}
		// isFinishing is true even though exit threw, so finish() ran before System.exit.
		assertTrue(home.isFinishing());
	}

	/**
	 * The index tab's activity is built from the tab's intent. Once its title arrives, the same
	 * title, two majors and two ads are read back from ContentRepository.
	 */
	@Test
	public void theFirstTabStoresAndShowsTheFeaturedContent() throws Exception {
		assertTrue(home.getApplication() instanceof MyApp);
		IndexActivity index = (IndexActivity) currentTab();
		TextView title = (TextView) index.findViewById(R.id.index_recommend_title);
		waitFor(() -> title.getText().length() > 0);
		assertEquals("零基础会计通关", title.getText().toString());
		ContentRepository stored = new ContentRepository(index);
		assertEquals("零基础会计通关", stored.getRecommendsData().getBodyTitle());
		assertEquals(2, stored.getProfessionalList().size());
		ViewGroup majors = (ViewGroup) index.findViewById(R.id.index_professional_list);
		assertEquals(2, majors.getChildCount());
		assertEquals("初级会计实务", ((TextView) majors.getChildAt(1).findViewById(R.id.professional_name)).getText().toString());
		assertEquals(2, stored.getAdListFormDB(1).size());
	}

	/**
	 * Extra "3" with openOrderRequest set selects TAB_JIAOSHI and checks its button, while "2"
	 * leaves TAB_INDEX. Both clear the flag, so the tab switch happens once per request.
	 */
	@Test
	public void aFinishedPaymentOpensTheClassroomTabOnce() {
		Intent paid = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("zhifuwancheng", "3");
		HomeActivity.openOrderRequest = true;
		HomeActivity back = Robolectric.buildActivity(HomeActivity.class, paid).setup().get();
		assertEquals(HomeActivity.TAB_JIAOSHI, back.tabHost.getCurrentTabTag());
		assertEquals(R.id.home_tab_jiaoshi, ((RadioGroup) back.findViewById(R.id.home_radio_group)).getCheckedRadioButtonId());
		assertFalse(HomeActivity.openOrderRequest);

		HomeActivity.openOrderRequest = true;
		HomeActivity other = Robolectric.buildActivity(HomeActivity.class,
				new Intent(paid).putExtra("zhifuwancheng", "2")).setup().get();
		assertEquals(HomeActivity.TAB_INDEX, other.tabHost.getCurrentTabTag());
		assertFalse(HomeActivity.openOrderRequest);
	}

	/** The current tab's activity, started by the tab's intent as TabHost does. */
	private Activity currentTab() {
		// Builds the class named in the current tab spec's intent, using that intent so its extras
		// reach the activity. A class that cannot be loaded fails the test as an AssertionError.
		Intent tab = shadowOf(shadowOf(home.tabHost).getCurrentTabSpec()).getContentAsIntent();
		try {
			return Robolectric.buildActivity(Class.forName(tab.getComponent().getClassName()).asSubclass(Activity.class), tab)
					.setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * onKeyDown is called directly, while the volume key above goes through dispatchKeyEvent.
	 */
	private void back() {
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/**
	 * Polls up to 100 times; each round sleeps 50 ms and then runs the main looper's due tasks.
	 * That gives about 5 s at most before the final assertion fails.
	 */
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("waited 5 s", done.getAsBoolean());
	}
}
