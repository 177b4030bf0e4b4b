package com.jalvolia.kuaijibo.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.jalvolia.kuaijibo.dao.UserAddressDao;
import com.jalvolia.kuaijibo.domain.PayInformation;
import com.jalvolia.kuaijibo.domain.UserAddress;
import com.jalvolia.kuaijibo.prefs.UserStore;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The signed-in user's rows: addresses and orders. */
@RunWith(RobolectricTestRunner.class)
public class UserDataTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void addressIsAddedEditedAndDeleted() {
		UserAddress address = new UserAddress();
		address.setUserId("u1");
		address.setName("张三");
		address.setPhoneNumber("13800001111");
		address.setPostCode("100000");
		address.setLocalstreet("北京市海淀区");
		new UserAddressDao(context, true).insertUserAddress(address);
		CourseRepository repository = new CourseRepository(context);
		UserAddress stored = repository.findUserAddressByUserId("u1").get(0);
		assertEquals("北京市海淀区", stored.getLocalstreet());

		stored.setLocalstreet("上海市浦东新区");
		new UserAddressDao(context, true).updateUserAddressById(stored.getId(), stored);
		assertEquals("上海市浦东新区", repository.findUserAddressByUserId("u1").get(0).getLocalstreet());
		assertEquals(0, repository.findUserAddressByUserId("u2").size());

		new UserAddressDao(context, true).deleteUserAddress(stored.getId());
		assertEquals(0, repository.findUserAddressByUserId("u1").size());
	}

	@Test
	public void ordersAreTheSignedInUsersAndOnlyPaidOnesCount() throws Exception {
		LessonStore store = new LessonStore(context);
		store.insertOrder(order("u1", "N1", "PAYMENT_SUCCESS"));
		store.insertOrder(order("u1", "N2", "WAIT_FOR_PAYMENT"));
		store.insertOrder(order("u2", "N3", "PAYMENT_SUCCESS"));
		assertEquals(0, store.findAllOrder().size());

		UserStore.insertUser(context, new JSONObject("{\"userID\":\"u1\"}"));
		ArrayList<PayInformation> orders = store.findAllOrder();
		assertEquals(2, orders.size());
		assertEquals("{\"courseid\":4}", orders.get(0).getStringMetadata());
		assertEquals("课程说明", orders.get(0).getProductDescription());
		ArrayList<PayInformation> paid = store.getPayInformation(orders);
		assertEquals(1, paid.size());
		assertEquals("N1", paid.get(0).getOrderNumber());

		store.delectOrder();
		assertTrue(store.findAllOrder().isEmpty());
	}

	private static PayInformation order(String userId, String number, String status) {
		PayInformation order = new PayInformation();
		order.setUserId(userId);
		order.setOrderNumber(number);
		order.setStatusCode(status);
		order.setDescription("课程说明");
		order.setStringMetadata("{\"courseid\":4}");
		return order;
	}
}
