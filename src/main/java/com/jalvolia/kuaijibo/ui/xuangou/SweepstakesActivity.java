/*
 * Lottery screen: shows a rolling list of winners and a cyclic image wheel that the start button
 * spins. onCreate reads the award list from the intent. Each onResume rebinds the views, sets up
 * the wheel, requests sign data with ActivityApi.appShow and starts a Timer-driven ticker, which
 * onPause cancels. Start sends appLottery, with LotteryCallback setting hasWon, and spins the
 * wheel. As the wheel's item changes, WheelChangeHandler uses hasWon and isBusy to call
 * showWinIfReady or showLoseIfNotWon, so the package-visible fields are shared state with those
 * helpers.
 */
package com.jalvolia.kuaijibo.ui.xuangou;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blueware.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.jalvolia.kuaijibo.R;
import com.jalvolia.kuaijibo.customview.NameScrollTask;
import com.jalvolia.kuaijibo.customview.widget.OnWheelScrollListener;
import com.jalvolia.kuaijibo.customview.widget.WheelChangeListener;
import com.jalvolia.kuaijibo.customview.widget.WheelView;
import com.jalvolia.kuaijibo.customview.widget.adapter.BaseDataAdapter;
import com.jalvolia.kuaijibo.domain.AwardFree;
import com.jalvolia.kuaijibo.ui.BaseActivity;

import app.net.ActivityApi;
import com.jalvolia.kuaijibo.prefs.UserStore;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 抽奖界面
 * 
 */
public class SweepstakesActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set by LotteryCallback and read by WheelChangeHandler; false until a lottery reply arrives.
     */
    boolean hasWon;
    boolean isSpinning;
    int signType;
    int signDays;
    int light;
    Button startButton;
    TextView continuousSignText;
    TextView dayText;
    TextView haveDayText;
    RelativeLayout signLotteryLayout;
    RelativeLayout signWinLayout;
    FrameLayout signLotteryFrame;
    private ListView nameList;
    private ImageView ruleButton;
    private ImageView ruleConfirmButton;
    private LinearLayout imageNameLayout;
    private LinearLayout ruleLayout;
    private FrameLayout ruleLayout2;
    private ArrayList<String> phoneList;
    private ArrayList<String> nickNameList;
    private ArrayList<String> timeList;
    private RelativeLayout signFailureLayout;
    private ArrayList<AwardFree> awardList;
    private WheelChangeListener changeListener;
    OnWheelScrollListener scrollListener;
    /**
     * While true, WheelChangeHandler ignores item changes; ScrollResetRunnable sets it back to
     * false.
     */
    boolean isBusy = false;
    /** The winners ticker's timer: its own thread, stopped when the screen pauses. */
    private Timer scrollTimer;
    {
    	// Created once per activity, so setupWheel can remove and re-add the same listener objects
    	// on every resume without stacking duplicates.
    	scrollListener = new WheelScrollListener(this);
    	changeListener = new WheelChangeHandler(this);
    }

    // 此页面是抽奖的界面
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sweepstakes);

        // 获取中奖列表
        Intent intent = getIntent();
        // Null when the intent has no "awardFree" extra; initData then fills the ticker with
        // placeholder rows.
        awardList = (ArrayList<AwardFree>) intent.getSerializableExtra("awardFree");
    }

    /**
     * 在此函数中依次调用findViewById和initData函数
     */
    @Override
    protected void onResume() {
        super.onResume();

        // 初始化
        findViewById();

        // 初始化数据
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A new ticker starts on each resume; the old one must not go on scrolling (or outlive the screen).
        scrollTimer.cancel();
    }

    /**
     * 在此函数中依次进行对Views的初始化
     */
    @Override
    protected void findViewById() {
        nameList = (ListView) findViewById(R.id.sweepstakes_list_name);
        startButton = (Button) findViewById(R.id.kaishiqiangduo);
        ruleButton = (ImageView) findViewById(R.id.guiju_button);
        ruleConfirmButton = (ImageView) findViewById(R.id.sweepstakes_guize_queding);
        ruleLayout = (LinearLayout) findViewById(R.id.qiangduoguize_layout);
        ruleLayout2 = (FrameLayout) findViewById(R.id.qiangduoguize_layout2);
        imageNameLayout = (LinearLayout) findViewById(R.id.sweep_image_mingebang);
        
        signLotteryLayout = (RelativeLayout) findViewById(R.id.sign_lottery_layout);
        signWinLayout = (RelativeLayout) findViewById(R.id.sign_lottery_win);
        signFailureLayout = (RelativeLayout) findViewById(R.id.sign_lottery_failure);
        signLotteryFrame = (FrameLayout) findViewById(R.id.sign_lottery_layout_frame);
        dayText = (TextView) findViewById(R.id.day_riqi);
        haveDayText = (TextView) findViewById(R.id.have_day_riqi);
        continuousSignText = (TextView)findViewById(R.id.have_continuous_sign_2);
       
        setupWheel(R.id.auto_image);
        // Sent on every resume; SweepstakesDataCallback handles the reply.
        ActivityApi.appShow(UserStore.getUserId(this), new SweepstakesDataCallback(this));
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // The lists are re-created on each resume, so rows from an earlier resume do not
        // accumulate.
        timeList = new ArrayList<String>();
        nickNameList = new ArrayList<String>();
        phoneList = new ArrayList<String>();
        startButton.setOnClickListener(this);
        ruleConfirmButton.setOnClickListener(this);
        ruleButton.setOnClickListener(this);
        if (awardList != null) {
            // The three lists are parallel: index i of each holds the same award's time, nickname
            // and phone.
            for (int i = 0; i < awardList.size(); i++) {
                timeList.add(awardList.get(i).getCreatTime());
                nickNameList.add(awardList.get(i).getNickName());
                phoneList.add(awardList.get(i).getPhoneNumber());
            }
            // The ticker first runs after 20 ms and then every 20 ms on the Timer's own thread.
            scrollTimer = new Timer();
            scrollTimer.schedule(new NameScrollTask(this, nameList, phoneList,
                    nickNameList, timeList), 20, 20);
        } else {
            // Without an award list, six identical placeholder rows fill the ticker.
            for (int k = 0; k < 6; k++) {
                String time = "09-02";
                timeList.add(time);
                nickNameList.add("xxxx");
                phoneList.add("13800000000");
            }
            scrollTimer = new Timer();
            scrollTimer.schedule(new NameScrollTask(this, nameList, phoneList,
                    nickNameList, timeList), 20, 20);
        }
    }

    public Boolean getSweepBtn(int light) {//1的时候可以抽奖
        // True only when light is 1; any other value disables the draw.
        if (1 == light) {
            return true;
        }
        return false;
    }

    /**
     * 获取该签到类型的天数
     * 
     * @param type
     * @return 天数
     */
    public int getSignType(int type) {
        int result = 0;

        // Maps sign type to days: 1 gives 7, 2 gives 14, 3 gives 30, and any other value falls
        // back to 7.
        switch (type) {
        case 1:
            result = 7;
            break;
        case 2:
            result = 14;
            break;
        case 3:
            result = 30;
            break;
        default:
            result = 7;
        }
        return result;
    }

    public int dayValue(int signType, int signNum) {
        // Example: type 2 with signNum 5 gives 14 - 5 = 9; the result is negative when signNum
        // exceeds the type's days.
        return (getSignType(signType) - signNum);
    }
    
    private WheelView findWheel(int id) {
        return (WheelView) findViewById(id);
    }

    /**
     * The wheel is cyclic and disabled so the user cannot drag it; only spinWheel moves it. This
     * runs on every resume, so the listeners are taken off before they are added again.
     */
    private void setupWheel(int id) {
        WheelView wheel = findWheel(id);
        wheel.setViewAdapter(new WheelImageAdapter(this));
        wheel.setCurrentItem(0);
        wheel.removeChangingListener(changeListener);
        wheel.removeScrollingListener(scrollListener);
        wheel.addChangingListener(changeListener);
        wheel.addScrollingListener(scrollListener);
        wheel.setCyclic(true);
        wheel.setEnabled(false);
    }

    private boolean isWheelAt(int index) {
        return isWheelAt(R.id.auto_image, index);
    }

    private boolean isWheelAt(int wheelID, int index) {
        return (findWheel(wheelID).getCurrentItem() == index);
    }

    private boolean isStopAtThree() {
        // Index 3 is the fourth adapter image, free_win_bing.
        return isWheelAt(R.id.auto_image, 3);
    }
    
    final void showWinIfReady() {
        // The win view appears only when the wheel sits on index 3, and the scroll is stopped
        // there first.
        if (isStopAtThree()) {
            stopWheel(R.id.auto_image);
            signWinLayout.setVisibility(RelativeLayout.VISIBLE);
            signLotteryFrame.setVisibility(RelativeLayout.GONE);
        }
    }

    final void showLoseIfNotWon() {
        // Compares the current item with a fresh draw of 0 or 1, so the lose view appears on the
        // first change where they match; for example, item 1 with a draw of 1 shows it, while a
        // draw of 0 waits for the next change. Scrolling is not stopped here.
        if (isWheelAt(getRandomNum())) {
            signFailureLayout.setVisibility(RelativeLayout.VISIBLE);
            signLotteryFrame.setVisibility(RelativeLayout.GONE);
        }
    }

    public int getRandomNum() {
        // Math.random() is in [0, 1), so doubling and truncating gives 0 or 1.
        return (int) (Math.random() * 2);
    }

    /**
     * 此函数为该Activity相关的所有点击事件监听器
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        //(添加用户电话信息)
        case R.id.kaishiqiangduo:
            // The request and the spin start together. Until LotteryCallback runs, hasWon keeps
            // its earlier value (false at first), so changes before then take the lose path.
            ActivityApi.appLottery(UserStore.getUserId(this), UserStore.getPhoneNum(this), 
                    UserStore.getNickName(this), new LotteryCallback(this));
            spinWheel(R.id.auto_image, 60, 7000);
            break;
        case R.id.guiju_button:
            ruleLayout.setVisibility(View.VISIBLE);
            ruleLayout2.setVisibility(View.VISIBLE);
            
            break;
        case R.id.sweepstakes_guize_queding:
            ruleLayout.setVisibility(View.GONE);
            ruleLayout2.setVisibility(View.GONE);
            break;
        default:
            break;
        }
    }

    private void spinWheel(int wheelID, int extraTicks, final int duration) {
        // The wheel scrolls extraTicks plus 0 or 1 items over the given milliseconds, for example
        // 60 or 61 items over 7000 ms.
        findWheel(wheelID).scroll(extraTicks + (int)(2 * Math.random()), duration);
    }

    private void stopWheel(int wheelID) {
        findWheel(wheelID).stopScrolling();
    }

    /**
     * 抽奖中的数据适配器
     */
    private class WheelImageAdapter extends BaseDataAdapter {
        /**
         * The order here fixes the wheel indices 0 to 3 that isWheelAt and isStopAtThree compare
         * against.
         */
        private final int[] imageIds =  new int[] {
                R.drawable.qie, R.drawable.shizi, R.drawable.pig, R.drawable.free_win_bing };

        final int itemWidth = 250;// 图片宽度
        final int itemHeight = 100;
        /**
         * One LayoutParams of 250 by 100 pixels is shared by every item view.
         */
        final ViewGroup.LayoutParams itemLayoutParams = new ViewGroup.LayoutParams(itemWidth, itemHeight);
        private Context context;
        private List<SoftReference<Bitmap>> bitmapCache;

        public WheelImageAdapter(Context context) {
            this.context = context;

            // All images are decoded up front; the soft references let the garbage collector free
            // them under memory pressure.
            bitmapCache = new ArrayList<SoftReference<Bitmap>>(imageIds.length);
            for (int imageId : imageIds) {
                bitmapCache.add(new SoftReference<Bitmap>(loadBitmap(imageId)));
            }
        }

        @Override
        public int getItemsCount() {
            return imageIds.length;
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            ImageView imageView;
            if (cachedView != null) {
                imageView = (ImageView) cachedView;
            } else {
                imageView = new ImageView(context);
            }

            // apply the layout parameters
            imageView.setLayoutParams(itemLayoutParams);

            Bitmap bitmap = bitmapCache.get(index).get();
            // A cleared soft reference is refilled by decoding the image again.
            if (bitmap == null) {
                bitmap = loadBitmap(imageIds[index]);
                bitmapCache.set(index, new SoftReference<Bitmap>(bitmap));
            }

            imageView.setImageBitmap(bitmap);

            return imageView;
        }
        
        private Bitmap loadBitmap(int resourceId) {
            final Resources res = context.getResources();
            Bitmap decoded = BitmapFactoryInstrumentation.decodeResource(res, resourceId);

            /* Resize the bitmap to the desired dimensions */
            Bitmap scaled = Bitmap.createScaledBitmap(decoded, itemWidth, itemHeight, true);
            // Only the scaled copy is returned and cached, so the full-size decode is recycled
            // right away.
            decoded.recycle();
            return scaled;
        }

    }
}
