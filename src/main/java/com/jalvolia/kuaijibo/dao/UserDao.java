package com.jalvolia.kuaijibo.dao;

import android.content.Context;

import com.jalvolia.kuaijibo.domain.User;
import com.jalvolia.kuaijibo.prefs.UserStore;

import java.util.ArrayList;

/**
 * The signed-in user as a list: one User while signed in, none when signed out. The user is kept by
 * UserStore, not in a table.
 */
public class UserDao {

	private Context context;

	public UserDao(Context context) {
		this.context = context;
	}

	/**
	 * Nothing is read from the database. A signed-in user gives one User holding only its UID;
	 * signed out gives an empty list.
	 */
	public ArrayList<User> findAllUser() {
		ArrayList<User> users = new ArrayList<User>();
		if (UserStore.getLoginStatus(context)) {
			User user = new User();
			user.setUserUID(UserStore.getUserUID(context));
			users.add(user);
		}
		return users;
	}
}
