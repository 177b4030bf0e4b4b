/*
 * Abstract base activity that gives subclasses shared startup work and helpers. onCreate adds the
 * activity to AppManager, configures the process-wide ImageLoader only if no earlier activity has
 * done so, and stores the application cast to MyApp. Public fields hold update-check and
 * download-service state (update info, new version, binder, bind flag, service connection) for
 * subclasses and helper classes to read and write. The helpers convert full-width characters to
 * half-width, show a short toast, decide whether an update is needed, and read the installed
 * version name.
 */
package com.jalvolia.kuaijibo.ui;

import android.app.Activity;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalvolia.kuaijibo.R;
import com.jalvolia.kuaijibo.config.ImageCacheConstants;
import com.jalvolia.kuaijibo.image.ImageLoaderHelper;
import com.jalvolia.kuaijibo.update.UpdateChecker;
import com.jalvolia.kuaijibo.ui.zhanghu.update.DownloadService;
import com.jalvolia.kuaijibo.ui.zhanghu.update.MyApp;
import com.jalvolia.kuaijibo.ui.zhanghu.update.UpdateInfo;

public abstract class BaseActivity extends Activity implements View.OnClickListener{
	public Boolean upDateLabel = false;
	public UpdateInfo info;
	public String newVersion;
	public DownloadService.DownloadBinder binder;
	public MyApp app;
	public boolean isBinded;
	public Handler handler = null;
	/**
	 * Created with this activity as its argument while the instance is constructed, so the
	 * connection object exists before onCreate runs.
	 */
	public ServiceConnection conn = new DownloadServiceConnection(this);
	public String versiontext;
	
	/**
	 * 获取控件
	 */
	protected abstract void findViewById();
	/**
	 * 初始化控件
	 */
	protected void initData() {}

	/**
	 * Hooks that subclasses of each version override and call from their own onCreate.
	 */
	protected void setupViews() {}
	protected void setListeners() {}
	protected void initViews() {}
	protected void initListeners() {}
	protected void loadPdf() {}
	protected void initChatList() {}

	@Override
	public void onClick(View v) {}
	
	/**
	 * 返回后获取数据处理
	 */
	public BackResultCallback callback = new DefaultBackResultCallback(this);
	
	/**
	 * The single method takes Object, so each implementation must cast the value it receives.
	 */
	public interface BackResultCallback{
		/**
		 * 返回后获取数据处理
		 * @param intent
		 */
		public void OnBackResult(Object intent);
	}
	
	/**
	 * activity 生命周期的监听方法
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getInstance().addActivity(this);
		// The loader is a singleton, so only the first activity created in the process configures
		// it with the base image cache settings.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoaderHelper.initImageLoader(this, ImageCacheConstants.BASE_IMAGE_CACHE);
		}
		// Assumes the manifest's application class is MyApp; any other application type throws
		// ClassCastException here.
		app = (MyApp)getApplication();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * 全角转换为半角
	 * @param input
	 * @return
	 */
	public String ToDBC(String input) {
        // A null input throws NullPointerException here; an empty string comes back empty.
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // U+3000, the full-width space, becomes an ordinary space (32).
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            // 65281 to 65374 are the full-width forms of ASCII 33 to 126, so subtracting 65248
            // maps each one across; for example full-width A (65313) becomes 65, plain A.
            if (c[i] > 65280 && c[i] < 65375)
               c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }
	
	/**
	 *  通用toast显示
	 */
	public void commonToast(String text){
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * 判断是否需要更新
	 * @param versionname
	 * @return
	 */
	public boolean isNeedUpdate(String versionname) {
		boolean isNeed = false;
		UpdateChecker checker = new UpdateChecker(this);
		try {
			// Any exception in this block, including a null info or a null versionname, is caught
			// and leaves isNeed false, so a failed check reports that no update is needed.
			info = checker.getUpdataInfo(R.string.updataurl);
			newVersion = info.getVersion();
			// Plain string inequality, not an ordering: local 1.2 against remote 1.1 still returns
			// true.
			if(!versionname.equals(newVersion)){
				isNeed = true;
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return isNeed;
	}
	
	/**
	 * 获取版本号
	 */
	public String getVersion() {
		// Returned unchanged when the package lookup throws, because the catch block is empty.
		String versionName = "版本号未知";
		try {
			//获取packagemanager的实例
			PackageManager packageManager = getPackageManager();
			//getPackageName()是你当前类的包名，0代表是获取版本信息
			PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
			versionName = packInfo.versionName;
		} catch (Exception e) {
		}
		return versionName;
	}

}
