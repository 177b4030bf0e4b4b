/*
 * On click, sends the chat input's text through the activity's rtSdk, either to the public chat or
 * privately to activity.targetUserId. It then clears the input field.
 */
package com.jalvolia.kuaijibo.ui.jiaoshi;

import android.view.View;
import android.widget.EditText;

import com.jalvolia.kuaijibo.R;

class ChatSendClickListener implements View.OnClickListener {
	final SimpleOnliveVideoActivity activity;

	ChatSendClickListener(SimpleOnliveVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String pureText = activity.chatInput.getText().toString();
		String chatText = activity.chatInput.getChatText();
		String richText = activity.chatInput.getRichText();
		activity.findViewById(R.id.ll_q_item).setVisibility(View.GONE);

		// Null or empty text sends nothing, but the panel is still hidden and the field still
		// cleared.
		if (pureText != null && !pureText.equals("")) {
			// A target id of -1000 selects public chat; any other id sends a private message to
			// that user.
			if (activity.targetUserId == -1000L) {
				activity.rtSdk.chatWithPublic(chatText, richText,
						activity);
			} else {
				activity.rtSdk.chatWithPersion(chatText, richText,
						activity.targetUserId, activity);
			}
		}

		((EditText) activity.findViewById(R.id.et_sendmessage)).setText("");
	}
}
