package com.jalvolia.kuaijibo.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.jalvolia.kuaijibo.dao.UserDao;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The signed-in user kept in the preferences. */
@RunWith(RobolectricTestRunner.class)
public class UserStoreTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void signedInUserIsKeptAndClearedOnSignOut() throws Exception {
		String account = UserSession.encrypt("13800001111");
		assertNotEquals("13800001111", account);
		UserStore.insertUser(context, new JSONObject().put("userID", "u1").put("phoneNumber", account)
				.put("nickName", "小明"));

		assertTrue(UserStore.getLoginStatus(context));
		assertEquals("u1", UserStore.getUserId(context));
		assertEquals("u1", UserStore.getUserUID(context));
		assertEquals("13800001111", UserStore.getPhoneNum(context));
		assertEquals("小明", UserStore.getNickName(context));
		assertEquals("u1", new UserDao(context).findAllUser().get(0).getUserUID());

		UserStore.deleteUser(context);
		assertFalse(UserStore.getLoginStatus(context));
		assertEquals("", UserStore.getUserId(context));
		assertEquals(0, new UserDao(context).findAllUser().size());
	}
}
