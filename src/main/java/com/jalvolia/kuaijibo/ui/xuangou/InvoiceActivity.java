/*
 * Lets the user choose a personal or unit invoice and enter an address, keeps the choice in
 * "kuaiJiBoSharedPreferences" and hands it back to the calling screen. onCreate binds the views,
 * then initData restores the saved type and attaches InvoiceTabListener. That listener updates
 * invoiceType and the address field's visibility as the radio group changes. Confirming writes
 * both values to preferences and returns them with result code 60. invoiceType and addressEdit are
 * package-visible so the listener can change them.
 */
package com.jalvolia.kuaijibo.ui.xuangou;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.jalvolia.kuaijibo.R;
import com.jalvolia.kuaijibo.prefs.AppConstants;
import com.jalvolia.kuaijibo.ui.BaseActivity;

/**
 * 发票信息界面
 *
 */
public class InvoiceActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout titleLeftLayout;
	private LinearLayout confirmLayout;
    private RelativeLayout tempLayout;
	private RadioGroup invoiceTypeGroup;
	EditText addressEdit;
	/**
	 * Default until initData replaces it with the saved value, which also falls back to "个人".
	 */
	String invoiceType = "个人";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buy_invoice);
		
		// 初始化此界面中的Views
        findViewById();
        // 初始化数据
        initData();
	}
		
    /**
     * 处理此Activity相关的点击事件
     */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 点击发票页面界面标题栏的返回按钮，关闭此界面
		case R.id.btn_title_left:
			finish();
			break;
		// Tapping the background container hides the soft keyboard.
		case R.id.relattivefapiao:
			//隐藏键盘功能
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(),0);
			break;
			
		case R.id.invoice_confirm:
			AppConstants appConstants=new AppConstants(); 
			SharedPreferences settings = getSharedPreferences("kuaiJiBoSharedPreferences",Context.MODE_PRIVATE);
			SharedPreferences.Editor settingsEdit = settings.edit();
			settingsEdit.putString("unitOrperson", invoiceType);
			settingsEdit.putString("unitOrpersonAddress", addressEdit.getText().toString());
			// commit writes synchronously before finish, so the next opening of this screen
			// restores the same choice.
			settingsEdit.commit();
			Intent data = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("unitOrperson", invoiceType);
			// The address text is returned whatever the field's visibility, so after switching
			// back to personal it can still carry text.
			bundle.putSerializable("unitOrpersonAddress", addressEdit.getText().toString());
			data.putExtras(bundle);
			// Callers must check for result code 60 to read the two extras.
			setResult(60, data);
			finish();
			break;
			
		default:
			break;

		}

	}

	@Override
	protected void findViewById() {

		// 初始化标题栏返回按钮
		titleLeftLayout = (LinearLayout) findViewById(R.id.btn_title_left);
		invoiceTypeGroup = (RadioGroup) findViewById(R.id.invoice_radio_button);
		addressEdit = (EditText) findViewById(R.id.invoice_address_edit);
		tempLayout =(RelativeLayout)findViewById(R.id.templayout_invoice);
		((RelativeLayout) findViewById(R.id.relattivefapiao)).setOnClickListener(this);
		
		confirmLayout=(LinearLayout)findViewById(R.id.invoice_confirm);

	}
	
	/**
	 * Called by InvoiceTabListener on switching to personal; does nothing unless the input method
	 * is active and a focused view has a window token.
	 */
	final void hideKeyboard() {
        InputMethodManager im = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (im.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                im.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

	@Override
	protected void initData() {
		
		titleLeftLayout.setOnClickListener(this);
		confirmLayout.setOnClickListener(this);
				
		//初始化布局
		WindowManager wm = this.getWindowManager();
        int screenHeight = wm.getDefaultDisplay().getHeight();
        // Both bars take a fifteenth of the screen height, for example 1920 px gives 128 px.
        tempLayout.getLayoutParams().height=screenHeight/15;
        confirmLayout.getLayoutParams().height=screenHeight/15;
				
		AppConstants appConstants=new AppConstants(); 
		SharedPreferences settings = getSharedPreferences("kuaiJiBoSharedPreferences",Context.MODE_PRIVATE);
		invoiceType = settings.getString("unitOrperson", "个人");
		// The listener is attached before check() so that a check which changes the selection
		// reaches it and sets invoiceType and visibility.
		invoiceTypeGroup.setOnCheckedChangeListener(new InvoiceTabListener(this, settings));
		if (invoiceType.equals("单位")) {
			addressEdit.setVisibility(View.VISIBLE);
			// In the unit case, the address field is shown and filled from the saved address.
			addressEdit.setText(settings.getString("unitOrpersonAddress",
					null));
			invoiceTypeGroup.check(R.id.invoice_tab_unit);
		} else {
			invoiceTypeGroup.check(R.id.invoice_tab_personal);
		}
	}	
	
}
