/*
 * Lists the current user's saved addresses, marks one of them as selected, and hands that
 * selection back to the calling screen when the title's left area is tapped. Addresses are queried
 * from UserAddressDao by the stored user UID in onCreate, onResume and onRestart. The inner
 * adapter reads the addresses and selectedAddress fields directly. The text of actionText doubles
 * as the mode flag: "完成" means edit mode, and both onClick and the adapter compare against it to
 * pick labels and row icons. Tapping add opens AddressManger in add mode, and onRestart puts the
 * screen back into its non-edit state on return.
 */
package com.jalvolia.kuaijibo.ui.xuangou;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvolia.kuaijibo.R;
import com.jalvolia.kuaijibo.data.LessonStore;
import com.jalvolia.kuaijibo.dao.UserAddressDao;
import com.jalvolia.kuaijibo.domain.UserAddress;
import com.jalvolia.kuaijibo.prefs.UserStore;
import com.jalvolia.kuaijibo.ui.BaseActivity;

import java.util.ArrayList;

public class AddressActivity extends BaseActivity implements OnClickListener{
	private LinearLayout titleLeftLayout;
	private RelativeLayout addressLayout;
	private LinearLayout editLayout;
	private TextView addButton;
	private ListView addressList;
	private TextView returnWhere;
	private TextView noAddressText;
	private TextView editTitle;
	private int userId = 0;
	/**
	 * Starts as the address passed in by the caller; the adapter replaces it with row 0 when it is
	 * null or no longer in the list, and onClick returns it.
	 */
	UserAddress selectedAddress = null;
	ArrayList<UserAddress> addresses = new ArrayList<UserAddress>();
	AddressAdapter addressAdapter;
	private boolean editing = false;
	/**
	 * Its label is the screen's mode state; see the "完成" checks in onClick and the adapter.
	 */
	TextView actionText;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buy_address);
		new LessonStore(this);
		
		// initialize data
		Intent data = getIntent();
		userId = data.getIntExtra("userid", -1);
		String returnWhereText = data.getStringExtra("returnWhere");
		// getExtras() must not be null here, so the launching intent needs at least one extra; a
		// missing "address" leaves selectedAddress null, which the adapter resolves to the first
		// row.
		selectedAddress = (UserAddress) data.getExtras().getSerializable("address");
		addressList = (ListView) findViewById(R.id.goumai_adapter);
		returnWhere = (TextView) findViewById(R.id.return_where);
		noAddressText = (TextView) findViewById(R.id.goumai_no_address_text);

		returnWhere.setText(returnWhereText);

		// Queried by UserStore's UID, not by the userId extra read above; an empty result shows
		// only the no-address text.
		addresses = new UserAddressDao(this, false).findUserAddressByUserId(UserStore.getUserUID(this));
		if(addresses.size() == 0) {
			addressList.setVisibility(View.GONE);
			noAddressText.setVisibility(View.VISIBLE);
		}
		else {
			addressList.setVisibility(View.VISIBLE);
			noAddressText.setVisibility(View.GONE);
		}

		// Because the adapter reads the activity's fields, reassigning addresses or
		// selectedAddress later shows up on the list's next redraw.
		addressAdapter = new AddressAdapter();
		addressList.setAdapter(addressAdapter);
		addressList.setOnItemClickListener(new AddressItemClickListener(
				this));
		// actionText, which getView reads, is only assigned inside findViewById.
		findViewById();
		setupViews();
	}
	@Override
	protected void onResume() {
		// Re-queries so an address saved in AddressManger is picked up on the next redraw;
		// onRestart, which runs before this on return, also notifies the adapter.
		addresses = new UserAddressDao(this, false).findUserAddressByUserId(UserStore.getUserUID(this));
		if(addresses.size() == 0) {
			addressList.setVisibility(View.GONE);
			noAddressText.setVisibility(View.VISIBLE);
		}
		else {
			addressList.setVisibility(View.VISIBLE);
			noAddressText.setVisibility(View.GONE);
		}
		super.onResume();
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.btn_title_left:		
				Intent data = new Intent();
				Bundle bundle = new Bundle();
				// Result code 200 carries the current selection under "userAddressData"; it is
				// still null if none was passed in and no row was ever drawn.
				bundle.putSerializable("userAddressData", selectedAddress);
		        data.putExtras(bundle);
				setResult(200,data);
				finish();	
				break;
		case R.id.address_add:
			// In edit mode the add control resets the title to the non-edit wording; otherwise it
			// opens the form with label 1, which AddressManger treats as add mode.
			if(actionText.getText().toString().equals("完成")) {
				editLayout.setVisibility(View.VISIBLE);
				editTitle.setText("地址管理");
				actionText.setText("添加地址");
				titleLeftLayout.setVisibility(View.VISIBLE);
				addressAdapter.notifyDataSetChanged();
			}
			else {
				Intent intent = new Intent(this, AddressManger.class);
				intent.putExtra("label", 1);
				intent.putExtra("userId", UserStore.getUserUID(this));
				startActivity(intent);
			}
			break;
		// Flips between browsing and edit mode: entering edit mode hides the add button and back
		// area and sets actionText to "完成". The adapter then redraws so row icons follow the new
		// mode.
		case R.id.address_bj:
			if(actionText.getText().toString().equals("完成")) {
				addButton.setVisibility(View.VISIBLE);
				titleLeftLayout.setVisibility(View.VISIBLE);
				editTitle.setText("地址管理");
				actionText.setText("编辑");
			}
			else {
				addButton.setVisibility(View.GONE);
				titleLeftLayout.setVisibility(View.GONE);
				editTitle.setText("地址编辑");
				actionText.setText("完成");
			}
			addressAdapter.notifyDataSetChanged();
			break;
		}
	}
	@Override
	protected void findViewById() {
		titleLeftLayout = (LinearLayout) findViewById(R.id.btn_title_left);
		addButton = (TextView) findViewById(R.id.address_add);
		addressLayout = (RelativeLayout) findViewById(R.id.templayout_address);
		editLayout = (LinearLayout) findViewById(R.id.address_bj);
		editTitle = (TextView) findViewById(R.id.address_bjtext);
		actionText = (TextView) findViewById(R.id.address_add_text);
	}
	@Override
	protected void setupViews() {
		editLayout.setOnClickListener(this);
		titleLeftLayout.setOnClickListener(this);
		addButton.setOnClickListener(this);
		// Both bars get one fifteenth of the display height; for example, a 1920 px tall display
		// gives 128 px each.
		int Height = getWindowManager().getDefaultDisplay().getHeight();
		addressLayout.getLayoutParams().height = Height/15;
		editLayout.getLayoutParams().height = Height/15;
	}
	
	@Override
	protected void onRestart() {
		// Runs when coming back from AddressManger: reloads the list and forces the screen back to
		// non-edit labels before redrawing.
		super.onRestart();
		addresses = new UserAddressDao(this, false).findUserAddressByUserId(UserStore.getUserUID(this));
		editLayout.setVisibility(View.VISIBLE);
		addButton.setVisibility(View.VISIBLE);
		addButton.setText("添加");
		titleLeftLayout.setVisibility(View.VISIBLE);
		editTitle.setText("地址管理");
		actionText.setText("编辑");
		addressAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Rows map one-to-one onto addresses, with item ids taken from UserAddress.getId().
	 */
	class AddressAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return addresses.size();
		}

		@Override
		public Object getItem(int position) {
			return addresses.get(position);
		}

		@Override
		public long getItemId(int position) {
			return addresses.get(position).getId();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled row views are reused, so every branch below sets the background, the icon
			// and both text colours.
			if (convertView == null) {
				convertView = View.inflate(AddressActivity.this,
						R.layout.buy_course_address_adapter, null);
			}
			LinearLayout buyCar = (LinearLayout) convertView.findViewById(R.id.buy_car);
			TextView addressDetails = (TextView) convertView.findViewById(R.id.goumai_address_details);
			TextView buyerText = (TextView) convertView.findViewById(R.id.goumai_buyer);
			ImageView buyNext = (ImageView) convertView.findViewById(R.id.buy_next);
			
			// With a single address, or no selection yet, addresses.get(0) becomes the selection
			// and the current row gets the check icon in either mode.
			if(addresses.size() == 1 || selectedAddress == null) {
				selectedAddress = addresses.get(0);
				
				buyCar.setBackgroundResource(R.drawable.addresslist);
				buyNext.setImageResource(R.drawable.i_check);
				addressDetails.setTextColor(Color.WHITE);
				buyerText.setTextColor(Color.WHITE);
			}else{
			// A selection no longer in the list, for example after it was deleted, falls back to
			// row 0; contains() relies on UserAddress equality (the id), as the branches below.
			if(!addresses.contains(selectedAddress) && position == 0 && !actionText.getText().toString().equals("完成")) {
				selectedAddress = addresses.get(position);
				buyCar.setBackgroundResource(R.drawable.addresslist);
				buyNext.setImageResource(R.drawable.i_check);
				addressDetails.setTextColor(Color.WHITE);
				buyerText.setTextColor(Color.WHITE);
			}
			else if(!addresses.contains(selectedAddress) && position == 0 && actionText.getText().toString().equals("完成")) {
				selectedAddress = addresses.get(position);
				buyCar.setBackgroundResource(R.drawable.addresslist);
				buyNext.setImageResource(R.drawable.v_chatout);
				addressDetails.setTextColor(Color.WHITE);
				buyerText.setTextColor(Color.WHITE);
			}
			else if(selectedAddress.getId() == addresses.get(position).getId() && actionText.getText().toString().equals("完成")) {
				selectedAddress = addresses.get(position);
				buyCar.setBackgroundResource(R.drawable.addresslist);
				buyNext.setImageResource(R.drawable.v_chatout);
				addressDetails.setTextColor(Color.WHITE);
				buyerText.setTextColor(Color.WHITE);
			}
			else if(selectedAddress.getId() == addresses.get(position).getId()) {
				selectedAddress = addresses.get(position);
				buyCar.setBackgroundResource(R.drawable.addresslist);
				buyNext.setImageResource(R.drawable.i_check);
				addressDetails.setTextColor(Color.WHITE);
				buyerText.setTextColor(Color.WHITE);
			}
			else if(selectedAddress.getId() != addresses.get(position).getId() && actionText.getText().toString().equals("完成")) {
				buyCar.setBackgroundColor(Color.WHITE);
				buyNext.setImageResource(R.drawable.arrow);
				addressDetails.setTextColor(Color.BLACK);
				buyerText.setTextColor(Color.BLACK);
			}
			else if (selectedAddress.getId() != addresses.get(position).getId()){
				buyCar.setBackgroundColor(Color.WHITE); 
				buyNext.setImageResource(0);
				addressDetails.setTextColor(Color.BLACK);
				buyerText.setTextColor(Color.BLACK);
			}
			}
			// For example, street "A" with post code "100000" shows as "A(100000)"; the second
			// line joins name and phone with a space.
			addressDetails.setText(addresses.get(position).getLocalstreet()+"("+addresses.get(position).getPostCode()+")");
			buyerText.setText(addresses.get(position).getName()+" "+addresses.get(position).getPhoneNumber());
			return convertView;
		}

	}

}
