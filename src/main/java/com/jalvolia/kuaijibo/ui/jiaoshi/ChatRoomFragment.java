package com.jalvolia.kuaijibo.ui.jiaoshi;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jalvolia.kuaijibo.adapter.ChatAdapter;

/**
 * 私聊: the private chat with the room's teacher, a list through the room's chat adapter.
 */
public class ChatRoomFragment extends Fragment {
	private ChatAdapter chatAdapter;
	private ListView listView;

	public void setSimpleOnLiveChatRoomFragment(ChatAdapter chatAdapter) {
		this.chatAdapter = chatAdapter;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		listView = new ListView(getActivity());
		listView.setAdapter(chatAdapter);
		return listView;
	}

	/** Scrolls to the last message. */
	public void setVipListBottm() {
		if (listView != null) {
			listView.setSelection(chatAdapter.getCount() - 1);
		}
	}
}
