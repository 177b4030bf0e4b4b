/*
 * Shows the certificate image in a box sized from the screen and offers three share buttons.
 * onCreate starts ShareSDK and prepares a SharePopup with title, text, image path and URL, then
 * binds views and listeners in that order. Two buttons share through SharePopup with the prepared
 * parameters. The sina button instead builds a OnekeyShare for SinaWeibo with its own fixed text.
 * All three share the image file at imagePath in the external "kjb" folder.
 */
package com.jalvolia.kuaijibo.ui.jiaoshi;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.tencent.stat.StatService;
import com.jalvolia.kuaijibo.R;
import com.jalvolia.kuaijibo.share.SharePopup;
import com.jalvolia.kuaijibo.share.ShareContent;
import com.jalvolia.kuaijibo.ui.BaseActivity;

public class CourseShapeActivity extends BaseActivity implements View.OnClickListener{
	private LinearLayout backButton;
	
	private ImageView weixinButton,sinaButton,qqButton;
	private LinearLayout imageContainer;
	
	PlatformActionListener platformListener;
	private SharePopup shareHelper;
	private String shareText = "会计播28天，我学会了1280个会计考点，快来考我吧";	
	/**
	 * Same folder and file name that CertificateShowActivity's WriteData fills from the bundled
	 * asset; sharing reads the file at this path.
	 */
	private String imagePath = Environment.getExternalStorageDirectory().getPath()+"/kjb/kuaijicongye_biye.png";	
	private String shareTitle = "测试专用";
	private String shareUrl = "www.courseapp.example";
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_page);
		
		// Called before SharePopup is created and used.
		ShareSDK.initSDK(this);
		shareHelper = new SharePopup(this);
		shareHelper.setPlatformActionListener(platformListener);	
		ShareContent content = new ShareContent();
		content.setImageUrl(imagePath);
		content.setText(shareText);
		content.setTitle(shareTitle);
		content.setUrl(shareUrl);
		// Parameters are set once here and reused by every later share click.
		shareHelper.initShareParams(content);
	
		findViewById();
		setListeners();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
	
	@Override
	protected void findViewById()
	{
		backButton = (LinearLayout)findViewById(R.id.btn_title_left);
		weixinButton = (ImageView)findViewById(R.id.weixin);
		sinaButton = (ImageView)findViewById(R.id.sina);
		qqButton = (ImageView)findViewById(R.id.qq);
		imageContainer = (LinearLayout)findViewById(R.id.Lin_image_show);
		
		WindowManager manager = (WindowManager)getSystemService(WINDOW_SERVICE);
		int width = manager.getDefaultDisplay().getWidth();
		int height = manager.getDefaultDisplay().getHeight();
		// The cast holds only while the container's parent is a RelativeLayout; any other parent
		// makes it throw ClassCastException.
		android.widget.RelativeLayout.LayoutParams linparams = 
			(android.widget.RelativeLayout.LayoutParams) imageContainer.getLayoutParams();
		// Division comes first in integer arithmetic: a width of 1000 gives 1000/3 = 333, then
		// 333*2 = 666, not 667.
		linparams.width = width/3*2;
		linparams.height = height/2;
		imageContainer.setLayoutParams(linparams);
	}

	@Override
	protected void setListeners()
	{
		backButton.setOnClickListener(this);
		weixinButton.setOnClickListener(this);
		sinaButton.setOnClickListener(this);
		qqButton.setOnClickListener(this);
		
		// The preview is a drawable resource, not the file at imagePath that the buttons share.
		imageContainer.setBackgroundResource(R.drawable.kuaijicongye_biye);
		
	}
	
	@Override
	public void onClick(View v)
	{
		switch( v.getId() )
		{
		case R.id.btn_title_left:
			finish();
			break;
		case R.id.weixin:
			shareHelper.share(3,imagePath);
			break;
		case R.id.sina:
			// Skips SharePopup and the parameters prepared in onCreate.
			wb(imagePath);
			break;
		case R.id.qq:
			shareHelper.share(4,imagePath);
			break;
		}
	}
	public void wb(String path) {

		SpannableString ss = new SpannableString("#会计播#第28天，我学会了会计从业的全部38个学习技巧" +
				"  180个考点切片  1280个知识点 ，新证书get√！新技能get√！妈妈再也不用担心我的学习了，快来一起学习吧！各大应用商店搜索“会计播”下载");
		// Gray covers the first seven characters, black covers the rest up to the end.
		ss.setSpan(new ForegroundColorSpan(Color.GRAY), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new ForegroundColorSpan(Color.BLACK), 7, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		OnekeyShare oks = new OnekeyShare();
		// Concatenating with "" yields a plain String, so the colour spans above are not part of
		// the shared text.
		oks.setText(ss+"");
		oks.setImagePath(imagePath);//分享图片
		oks.setPlatform(SinaWeibo.NAME);//分享到哪一个平台
		oks.setSilent(true);
		// 启动分享GUI
		oks.show(CourseShapeActivity.this);
	}
}
