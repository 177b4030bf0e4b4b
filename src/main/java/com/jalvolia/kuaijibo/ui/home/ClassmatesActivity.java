/*
 * Android screen for a classmates chat that inflates its layout and looks up the message list,
 * input box and send button. It gives the controller's adapter to the list, and send clicks go to
 * the controller. getMessage and setMessage expose the input box text. onCreate must run
 * findViewById before binding and list setup, since both use the looked-up views.
 */
package com.jalvolia.kuaijibo.ui.home;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.jalvolia.kuaijibo.R;
import com.jalvolia.kuaijibo.ui.BaseActivity;

public class ClassmatesActivity extends BaseActivity {

	private ClassmatesChatController chatController;
	private ListView chatListView;
	private EditText messageInput;
	private Button sendButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_classmates);
		chatController = new ClassmatesChatController(this);
		findViewById();
		bindSendListener();
		initChatList();
	}
	
	@Override
	protected void findViewById() {
		chatListView = (ListView) findViewById(R.id.classmates_chat_msg);
		messageInput = (EditText) findViewById(R.id.et_sendmessage_classmates);
		sendButton = (Button) findViewById(R.id.classmates_btn_send);
	}

	@Override
	protected void initChatList() {
		chatListView.setAdapter(chatController.getAdapter());
		chatListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// Scrolls the list to its last row.
		chatListView.setSelection(chatListView.getAdapter().getCount() - 1);
	}
	
	private void bindSendListener() {
		sendButton.setOnClickListener(chatController);
	}

	public String getMessage() {
		return messageInput.getText().toString();
	}

	public void setMessage(String message) {
		messageInput.setText(message);
	}
	
}
