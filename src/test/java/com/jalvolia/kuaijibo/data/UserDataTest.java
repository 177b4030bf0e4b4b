/*
 * Tests LessonStore's order table as the signed-in user sees it. Orders of several users are
 * stored. findAllOrder gives only the current user's, getPayInformation keeps those marked
 * PAYMENT_SUCCESS, and after delectOrder findAllOrder is empty.
 */
package com.jalvolia.kuaijibo.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.jalvolia.kuaijibo.domain.PayInformation;
import com.jalvolia.kuaijibo.prefs.UserStore;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The signed-in user's orders. */
@RunWith(RobolectricTestRunner.class)
public class UserDataTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void ordersAreTheSignedInUsersAndOnlyPaidOnesCount() throws Exception {
		LessonStore store = new LessonStore(context);
		store.insertOrder(order("u1", "N1", "PAYMENT_SUCCESS"));
		store.insertOrder(order("u1", "N2", "WAIT_FOR_PAYMENT"));
		store.insertOrder(order("u2", "N3", "PAYMENT_SUCCESS"));
		// With no user signed in, findAllOrder returns nothing, even though three orders are
		// stored.
		assertEquals(0, store.findAllOrder().size());

		// Signing in u1 makes its two orders visible, but not u2's N3.
		UserStore.insertUser(context, new JSONObject("{\"userID\":\"u1\"}"));
		ArrayList<PayInformation> orders = store.findAllOrder();
		assertEquals(2, orders.size());
		assertEquals("{\"courseid\":4}", orders.get(0).getStringMetadata());
		// The metadata string comes back unchanged, and the description is read back through
		// getProductDescription.
		assertEquals("课程说明", orders.get(0).getProductDescription());
		ArrayList<PayInformation> paid = store.getPayInformation(orders);
		// Of u1's orders, only N1 has PAYMENT_SUCCESS; N2 is still waiting for payment.
		assertEquals(1, paid.size());
		assertEquals("N1", paid.get(0).getOrderNumber());

		store.delectOrder();
		assertTrue(store.findAllOrder().isEmpty());
	}

	private static PayInformation order(String userId, String number, String status) {
		// Every order gets the same description and course-4 metadata, so only the user, the
		// number and the status tell them apart.
		PayInformation order = new PayInformation();
		order.setUserId(userId);
		order.setOrderNumber(number);
		order.setStatusCode(status);
		order.setDescription("课程说明");
		order.setStringMetadata("{\"courseid\":4}");
		return order;
	}
}
