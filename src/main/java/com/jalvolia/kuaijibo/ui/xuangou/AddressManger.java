/*
 * Shows an address form in one of two modes, picked by the "label" extra: 1 adds a new address and
 * 2 edits the UserAddress passed as "bj". In add mode the delete row is relabelled as the save
 * control. Tapping it validates the four fields, copies them into a fresh UserAddress with the
 * caller's userId, inserts it through UserAddressDao and closes. In edit mode the fields are
 * filled from the passed address and snapshotted. The submit button offers a save dialog only when
 * a field differs from the snapshot, and the delete row asks for confirmation before
 * DeleteAddressListener runs.
 */
package com.jalvolia.kuaijibo.ui.xuangou;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvolia.kuaijibo.R;
import com.jalvolia.kuaijibo.dao.UserAddressDao;
import com.jalvolia.kuaijibo.domain.UserAddress;
import com.jalvolia.kuaijibo.ui.BaseActivity;

public class AddressManger extends BaseActivity implements OnClickListener{
	private LinearLayout backLayout;
	private RelativeLayout addressFormLayout;
	private TextView titleText;
	private TextView deleteText;
	private TextView submitButton;
	private LinearLayout deleteAddressLayout; 
	EditText nameInput;
	EditText phoneInput;
	EditText postCodeInput;
	EditText detailInput;
	UserAddress address;
	private int mode;
	private String userId;
	UserAddressDao addressDao;
	private String originalName;
	private String originalPhone;
	private String originalPostCode;
	private String originalDetail;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address_management);
		addressDao = new UserAddressDao(this, true);
		Intent intent = getIntent();
		// Any label other than 1 or 2 hides the submit button and leaves the delete row with no
		// action.
		mode = intent.getIntExtra("label",0);
		userId = intent.getStringExtra("userId");
		address = new UserAddress();
		findViewById();   //初始化基础UI
		// findViewById has already run, so submitButton exists for either branch.
		if(mode==2){      //修改的情况
			Bundle bundle = intent.getExtras();
			address = (UserAddress) bundle.getSerializable("bj");
			submitButton.setOnClickListener(this);  //保存动作
		}else{
			submitButton.setVisibility(View.GONE); //隐藏编辑按钮的保存动作
		}
		// setupViews reads address, so it runs after the edit-mode address has been loaded.
		setupViews();
	}
	
	@Override
	protected void findViewById() {
		deleteAddressLayout = (LinearLayout) findViewById(R.id.dele_address);
		backLayout = (LinearLayout) findViewById(R.id.btn_title_left);
		addressFormLayout = (RelativeLayout) findViewById(R.id.templayout_addmanage);
		titleText = (TextView) findViewById(R.id.text_usermanage);
		deleteText = (TextView) findViewById(R.id.text_userdelete);
		
		nameInput = (EditText) findViewById(R.id.text_username);
		phoneInput = (EditText) findViewById(R.id.text_userphone);
		postCodeInput = (EditText) findViewById(R.id.text_userpost);
		detailInput = (EditText) findViewById(R.id.text_userdetail);
		
		submitButton = (TextView) findViewById(R.id.feedback_submit);
		RelativeLayout relative_address = (RelativeLayout) findViewById(R.id.relative_address);
		relative_address.setOnClickListener(this);
	}
	
	@Override
	protected void setupViews() {
		backLayout.setOnClickListener(this);
		deleteAddressLayout.setOnClickListener(this);
		int Height = getWindowManager().getDefaultDisplay().getHeight();
		addressFormLayout.getLayoutParams().height = Height/15;
		deleteAddressLayout.getLayoutParams().height = Height/15;
		if(mode==2){ //修改模式，显示原来的地址值
			deleteText.setText("删除地址");
			nameInput.setText(address.getName());
			phoneInput.setText(address.getPhoneNumber());
			postCodeInput.setText(address.getPostCode());
			detailInput.setText(address.getLocalstreet());
			
			// The snapshot is taken after the fields are filled and only in mode 2. The submit
			// listener is attached only in that mode, so onClick never compares against an unset
			// snapshot.
			originalName = nameInput.getText().toString();
			originalPhone = phoneInput.getText().toString();
			originalPostCode = postCodeInput.getText().toString();
			originalDetail = detailInput.getText().toString();
		}else if(mode==1){
			deleteText.setText("保存地址");
		}
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.btn_title_left:          //返回按钮
			finish();
		break;
		case R.id.relative_address: 
			InputMethodManager manager = (InputMethodManager)getSystemService(
                    Context.INPUT_METHOD_SERVICE); //隐藏输入法
            manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
			break;
		case R.id.feedback_submit:     //编辑模式的保存按钮
			// Strings are compared with equals, so editing a field and then restoring its exact
			// text counts as unchanged, and no dialog appears.
			if(originalName.equals(nameInput.getText().toString()) && originalPhone.equals(phoneInput.getText().toString()) &&
					originalPostCode.equals(postCodeInput.getText().toString()) && originalDetail.equals(detailInput.getText().toString())) {
				// nothing changed, nothing to save
			}
			else {
				new AlertDialog.Builder(this).setMessage("是否保存新地址")
				.setPositiveButton("是", new SaveAddressListener(this)) 
				.setNegativeButton("否", null) 
				.show(); 
			}
			break;
		case R.id.dele_address:  //编辑模式的删除按钮
		  if(mode==2){
			new AlertDialog.Builder(this).setTitle("删除提示框")
			.setMessage("确认删除该地址？")
			.setPositiveButton("确定", new DeleteAddressListener(this))
			.setNegativeButton("取消", null)
			.show();
		  }else if(mode==1) {  //添加模式的保存按钮
			  // address is the empty object made in onCreate, so only these four fields and the
			  // user id are set before insertion.
			  if(validateInput()==true) {
				  address.setName(nameInput.getText().toString());
				  address.setPhoneNumber(phoneInput.getText().toString());
				  address.setPostCode(postCodeInput.getText().toString());
				  address.setLocalstreet(detailInput.getText().toString());
				  address.setUserId(userId);
				  addressDao.insertUserAddress(address);
				  // Closing returns to AddressActivity, whose onRestart reloads the list.
				  finish();
			  }
		  }
			break;
		}
	}
	
	/**
	 * Checks the fields in form order and stops at the first empty one, so only one toast is
	 * shown; for example, a blank name and a blank phone report only the name. Input of only
	 * spaces passes, since only equality with "" is tested.
	 */
	boolean validateInput() {
		boolean result = true;
		if(nameInput.getText().toString() == null || nameInput.getText().toString().equals("")) {
			result = false;
			Toast.makeText(this, "请输入姓名", 3).show();
		}
		else if(phoneInput.getText().toString() == null || phoneInput.getText().toString().equals("")) {
			result = false;
			Toast.makeText(this, "请输入手机号", 3).show();
		}
		else if(postCodeInput.getText().toString() == null || postCodeInput.getText().toString().equals("")) {
			result = false;
			Toast.makeText(this, "请输入邮编", 3).show();
		}
		else if(detailInput.getText().toString() == null || detailInput.getText().toString().equals("")) {
			result = false;
			Toast.makeText(this, "请输入详细地址", 3).show();
		}
		
		return result;
	}
}
