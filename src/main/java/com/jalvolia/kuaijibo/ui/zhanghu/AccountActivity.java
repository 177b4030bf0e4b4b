/*
 * Builds the account screen, whose list shows the stored account name or the "未登录" default, next
 * to login and binding rows. onCreate reads the shared preferences for an account value and a
 * login flag, fills the title, label and status arrays, and passes them to SettingListAdapter.
 * Tapping the done layout closes the screen, and StatService records a custom event on creation
 * and is told of each resume and pause.
 */
package com.jalvolia.kuaijibo.ui.zhanghu;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;
import com.jalvolia.kuaijibo.R;
import com.jalvolia.kuaijibo.adapter.SettingListAdapter;
import com.jalvolia.kuaijibo.util.StringDecryptor;
import com.jalvolia.kuaijibo.ui.BaseActivity;

/**
 * 账户界面
 */
public class AccountActivity extends BaseActivity {
    private String[] itemTitles;
    private Integer[] itemLabelIds;
    private String[] itemStatuses;
    private LinearLayout doneLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_account_home);
        
        // The single title slot starts as the "not logged in" text and is replaced only when a
        // stored account is decrypted.
        itemTitles = new String[1];
        itemTitles[0] = "未登录";
        
        // SatisfactionActivity reads and writes the same preferences file name.
        SharedPreferences sp = getSharedPreferences("kuaiJiBoSharedPreferences", MODE_PRIVATE);
        String encryptedAccount = sp.getString("account", null);
        boolean hasLogined = sp.getBoolean("userLogin", false);
        // Both conditions are needed, so a stored account with userLogin false still shows the
        // default title.
        if (encryptedAccount != null && hasLogined) {
            try {
                itemTitles[0] = StringDecryptor.decrypt(encryptedAccount);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
      
        itemLabelIds = new Integer[]{
                R.string.account_item_login_accpunt,
                R.string.account_item_sina_weibo_binding,
                R.string.account_item_qq_binding,
                R.string.account_item_wechat_bindingg};
        
        itemStatuses = new String[]{"-1", "0", "-1"}; 
        
        doneLayout = (LinearLayout)findViewById(R.id.zhanghuxiangqing_done);
        // The activity itself is the listener, and onClick routes by view id.
        doneLayout.setOnClickListener(this);

        ListView listView = (ListView)findViewById(R.id.list);
        listView.setAdapter(new SettingListAdapter(this, itemTitles, itemLabelIds, itemStatuses));
        
        listView.setDivider(null);
        
        // Automatic exception capture is switched on before the creation event is logged.
        StatConfig.setAutoExceptionCaught(true);
        StatService.trackCustomEvent(this, "onCreate", "");
    }    
    @Override
    protected void findViewById() {
        
    }

    @Override
    protected void initData() {
        
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zhanghuxiangqing_done:
                finish();
                break;
            default:
                break;
        }
       
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Paired with StatService.onPause below, so each visible period of the screen is reported.
        StatService.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

}
