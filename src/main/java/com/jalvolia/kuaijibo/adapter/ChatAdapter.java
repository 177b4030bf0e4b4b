/*
 * Shows chat messages in a list and picks each row's layout by comparing the sender name with the
 * nickname stored in shared preferences. init chooses which message list backs the adapter and
 * refreshes the view. getView inflates a fresh row, builds a ChatItemHolder over it and has the
 * holder fill in the name and the text. Before display, the text is cut to the content between the
 * first '>' and the next '<' when such a pair exists, and "&nbsp;" is turned into spaces.
 */
package com.jalvolia.kuaijibo.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gensee.view.MyTextViewEx;
import com.jalvolia.kuaijibo.R;
import com.jalvolia.kuaijibo.ui.jiaoshi.chat.ChatMessage;
import com.jalvolia.kuaijibo.ui.jiaoshi.chat.ChatMessageManager;
import com.jalvolia.kuaijibo.ui.jiaoshi.chat.UserChatMessageManager;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends HolderAdapter<ChatMessage> {
	/**
	 * This field is static, and both the constructor and init reassign it. Whichever instance
	 * assigned it last decides the messages that every instance shows.
	 */
	public static List<ChatMessage> mList = new ArrayList<ChatMessage>();
	private Context context2;

	private MyTextViewEx richTextView;
	private TextView nameText;
	private String nickname;
	private long userId;

	public ChatAdapter(Context context) {
		super(context);
		mList = new ArrayList<ChatMessage>();
		context2 = context;
		SharedPreferences sp = context
				.getSharedPreferences(
						"kuaiJiBoSharedPreferences",
						Context.MODE_PRIVATE);
		// Messages whose sender equals this nickname, or the default when none is stored, get the
		// own-message layout.
		nickname = sp.getString("nickname", "路人甲");
	}

	/**
	 * Until init runs, mList is the empty list from the constructor and getCount returns zero.
	 */
	public void init(long userId) {
		this.userId = userId;
		// -1000 selects the shared message list, any other id that user's messages
		if (userId == -1000) {
			mList = ChatMessageManager.getIns().getMsgList();
		} else {
			mList = UserChatMessageManager.getIns().getMsgListByUserId(userId);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		// Rows read mList by position directly, so getItem and getItemId are not needed to fill
		// them.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is not reused, and a new row is inflated on every call. This keeps the
		// layout matched to the sender of each message.
		View view = null;
		// The sender name must be non-null, or equals throws NullPointerException.
		if (mList.get(position).getmSendName().equals(nickname)) {
			view = View.inflate(context2, R.layout.chat_listitem_layout_myself,
					null);
		} else
			view = createView();
		// The holder constructor stores this row's views in the adapter fields richTextView and
		// nameText. init must run on the same row before another holder is built, or it fills the
		// wrong row.
		ViewHolder holder = createHolder(view);
		view.setTag(holder);
		holder.init(position);
		return view;
	}

	@Override
	protected View createView() {
		return LayoutInflater.from(context2).inflate(
				R.layout.chat_listitem_layout, null);
	}

	@Override
	protected ViewHolder createHolder(View view) {
		return new ChatItemHolder(view);
	}

	protected class ChatItemHolder extends ViewHolder {
		public ChatItemHolder(View view) {
			super();
			richTextView = (MyTextViewEx) view
					.findViewById(R.id.chatcontexttextview);
			nameText = (TextView) view
					.findViewById(R.id.chatnametext);
		}

		@Override
		public void init(int position) {
			// Own messages show an empty name. Other senders show their name followed by a
			// full-width colon.
			if (mList.get(position).getmSendName().equals(nickname)) {

				String rich = mList.get(position).getRich();

				// Without '>', or without a '<' after the first '>', the whole text is shown.
				// Otherwise only the text between the first '>' and the next '<' is shown:
				// "<p>hi</p>" gives "hi", "5>3" stays "5>3".
				if (rich.indexOf(">") == -1 || rich.indexOf("<", rich.indexOf(">")) == -1) {
					String text = replaceData(rich);

					richTextView.setRichText(text);
				} else {
					int tagEnd = rich.indexOf(">");
					String inner = rich.substring(tagEnd + 1, rich.indexOf("<", tagEnd));
					String text = replaceData(inner);
					richTextView.setRichText(text);
				}
				nameText.setText("");
			} else {
				nameText.setText(mList.get(position).getmSendName()
						+ "：");
				String rich = mList.get(position).getRich();
				// Applies the same trimming rule as the own-message branch, with the condition
				// reversed.
				if (rich.indexOf(">") != -1 && rich.indexOf("<", rich.indexOf(">")) != -1) {
					int tagEnd = rich.indexOf(">");
					String inner = rich.substring(tagEnd + 1, rich.indexOf("<", tagEnd));
					String text = replaceData(inner);
					richTextView.setRichText(text);
				} else {
					String text = replaceData(rich);
					richTextView.setRichText(text);
				}

			}
		}
	}

	// Replaces every "&nbsp;" with a plain space
	public String replaceData(String data) {
		// Each pass searches again from the start. The 6 is the length of "&nbsp;", so
		// "a&nbsp;&nbsp;b" becomes "a  b".
		StringBuffer after = new StringBuffer(data);
		int i = after.indexOf("&nbsp;");
		// Each pass replaces one six-character "&nbsp;" with one space, so the buffer shrinks by
		// five and the loop ends.
		while (after.indexOf("&nbsp;") != -1) {
			i = after.indexOf("&nbsp;");
			after = after.replace(i, (i + 6), " ");
		}
		return after.toString();
	}
}
