/*
 * Shows a signed-in user's purchased courses as pages of a ViewPager. The first page lists
 * completion certificates in a two-column grid, and each later page shows the lesson currently due
 * for one purchased course, with its teacher, a progress ring and a countdown. showCourses
 * rebuilds everything from the local store: loadUserCourses sorts purchases into running courses
 * (cycleIds) and finished ones (certificates), and findCurrentLessonIndex picks the lesson each
 * page shows. Page n and pageLessons entry n-1 describe the same lesson, since page 0 is the
 * certificate page. Countdowns start by posting message 7 to the handler, first for page 1 and
 * again on each page change.
 */
package com.jalvolia.kuaijibo.ui.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.gensee.common.ServiceType;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.stat.StatService;
import com.jalvolia.kuaijibo.R;
import com.jalvolia.kuaijibo.adapter.CertificateAdapter;
import com.jalvolia.kuaijibo.customview.RoundProgressBar;
import com.jalvolia.kuaijibo.data.CourseRepository;
import com.jalvolia.kuaijibo.data.LessonStore;
import com.jalvolia.kuaijibo.domain.Lesson;
import com.jalvolia.kuaijibo.domain.PayInformation;
import com.jalvolia.kuaijibo.domain.Product;
import com.jalvolia.kuaijibo.domain.Teacher;
import com.jalvolia.kuaijibo.network.HttpDownloader;
import com.jalvolia.kuaijibo.network.StudyApi;
import com.jalvolia.kuaijibo.prefs.CommonUtils;
import com.jalvolia.kuaijibo.prefs.CourseTimer;
import com.jalvolia.kuaijibo.prefs.UserStore;
import com.jalvolia.kuaijibo.ui.AppManager;
import com.jalvolia.kuaijibo.ui.BaseActivity;
import com.jalvolia.kuaijibo.ui.user.SignInActivity;

import app.net.NoNetworkException;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程
 *
 */
@SuppressLint("HandlerLeak")
public class JiaoShiActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout completedTab, studyTab;
	private RelativeLayout completedLayout, noLoginLayout;
	private LinearLayout openLayout;
	private RoundProgressBar progressBar;
	ImageView iconView;
	ViewPager viewPager;
	private View doneView;
	ArrayList<View> pageViews;
	private ImageView[] dots; // 圆点图片
	private ImageView dotView;// 一个小圆点
	private ViewGroup progressContainer; // 进度容器

	CertificateAdapter certificateAdapter;
	/**
	 * Lesson date, a space, then the end time of the lesson whose countdown runs;
	 * getLessonDateTime, the initial setup in showCourses and every page change overwrite it.
	 */
	String endTime;
	CourseTimer countdown;
	private LessonStore lessonDao;
	private Product product;
	private Teacher teacher;
	private ArrayList<PayInformation> payInformations;
	// 某个用户的教程
	private ArrayList<Lesson> lessons;
	// 正在直播的教程
	ArrayList<Lesson> pageLessons = new ArrayList<Lesson>();
	/**
	 * Rebuilt by every findCurrentLessonIndex call, so after the page loop in showCourses it holds
	 * the list from the last call.
	 */
	ArrayList<Lesson> availableLessons;
	/**
	 * Lessons of courses treated as finished; handed to CertificateAdapter along with the
	 * certificate items.
	 */
	ArrayList<Lesson> learnedLessons;
	private String lessonTitle;
	// 已完成课程的证书展示
	private String[] certificates = null;
	// 适用的cdn
	private ServiceType serviceType = ServiceType.ST_CASTLINE;
	// gridview
	GridView gridView;
	ArrayList<HashMap<String, Object>> certificateItems;
	/**
	 * Course ids of purchases still in progress, kept as strings and parsed back to int when their
	 * lessons are loaded.
	 */
	ArrayList<String> cycleIds;
	/**
	 * Purchase positions as strings, added in step with cycleIds.
	 */
	ArrayList<String> selectedIndexes;

	private Button noLoginButton;
	/**
	 * Passed unchanged to CertificateAdapter; nothing shown here changes it from -1.
	 */
	int selectedPosition = -1;
	/**
	 * -1 while the certificate page is showing; otherwise set to 1 by the initial setup or to the
	 * selected page plus one by a page change.
	 */
	int currentPosition = -1;
	/**
	 * Loop indexes of the cycles for which a course page was built.
	 */
	ArrayList<Integer> openedPositions = new ArrayList<Integer>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_classroom_home);
		// Must run before setListeners, which uses the noLoginButton found here.
		findViewById();
		this.setListeners();
		// The teachers and their lesson cycles reach SQLite on a thread of their own; the pages
		// are built again once they are stored.
		new CourseRepository(this).AddLesson(new Runnable() {
			public void run() {
				showCourses();
			}
		});
		// All three requests sit in one try, so a NoNetworkException from an earlier call skips
		// the later ones.
		try {
			getStudyLesson(UserStore.getUserId(JiaoShiActivity.this),
					"56a09f3f-5797-43c5-a869-501b8d8da4a1");
			getCompletedProduct(UserStore.getUserId(JiaoShiActivity.this),
					"56a09f3f-5797-43c5-a869-501b8d8da4a1");
			getHistoryLesson("4",UserStore.getUserId(JiaoShiActivity.this),
					"56a09f3f-5797-43c5-a869-501b8d8da4a1");
		} catch (NoNetworkException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
		// Runs on every return to the foreground, including right after onCreate, so the pages
		// always reflect the current contents of the store.
		showCourses();
	}

	/** Builds the pages from the purchases and lessons in SQLite. */
	void showCourses() {
		// An empty user id means nobody is signed in; then only the sign-in prompt is shown and no
		// pages are built.
		if (!"".equals(UserStore.getUserId(this))) {
			loadUserCourses();
			// Cleared on each rebuild so that pageLessons entry n-1 always matches page n.
			pageLessons = new ArrayList<Lesson>();
			Intent intent = new Intent();
			LayoutInflater inflater = getLayoutInflater();
			// Page 0 of the pager is always the certificate page.
			doneView = inflater.inflate(R.layout.done_course, null);
			pageViews = new ArrayList<View>();
			pageViews.add(doneView);

			// With no running course, a single placeholder page stands in for all course pages.
			if (cycleIds != null && cycleIds.size() != 0) {
				for (int i = 0; i < cycleIds.size(); i++) {
					View accountantView = inflater.inflate(
							R.layout.accountant_card_gridview, null);
					openLayout = (LinearLayout) accountantView
							.findViewById(R.id.course_kaiguan_open);
					accountantView.findViewById(R.id.kecheng_page_no)
							.setVisibility(View.INVISIBLE);
					accountantView.findViewById(R.id.kecheng_page)
							.setVisibility(View.VISIBLE);
					lessons = lessonDao.selectLessonByLesCysle(Integer
							.parseInt(cycleIds.get(i)));

					// i is passed as the purchase position; -1 means no lesson could be chosen,
					// and then no page is added for this cycle.
					int lessonIndex = findCurrentLessonIndex(lessons, i);
					if (lessonIndex != -1) {
						openedPositions.add(i);
						// lessonIndex points into availableLessons, which the call above just
						// rebuilt, not into lessons.
						pageLessons.add(availableLessons.get(lessonIndex));
						openLayout.setOnClickListener(new OpenCourseClickListener(this, lessonIndex));

						TextView courseNameText = (TextView) accountantView.findViewById(R.id.kejian_name);
						ImageView courseImageView = (ImageView) accountantView.findViewById(R.id.kejian_course_image);
						TextView courseTimeText = (TextView) accountantView.findViewById(R.id.course_remaining_time);
						ImageView teacherImageView = (ImageView) accountantView.findViewById(R.id.kejian_teacher_image);
						LinearLayout commandView = (LinearLayout) accountantView.findViewById(R.id.dianjihuifangkecheng);
						commandView.setOnClickListener(new CoursePlaybackListener(this, i));
						TextView teacherNameText = (TextView) accountantView
								.findViewById(R.id.kejian_teacher_name);
						TextView courseTypeText = (TextView) accountantView
								.findViewById(R.id.kejian_course_name);
						// 新用户，无进度
						TextView nonePlay = (TextView) accountantView
								.findViewById(R.id.no_progress);
						TextView courseContentText = (TextView) accountantView
								.findViewById(R.id.kejian_jieshao);
						RoundProgressBar roundProgressBar = (RoundProgressBar) accountantView
								.findViewById(R.id.kejian_classProgress);
						// The ring's maximum is the number of available lessons; its progress
						// comes from getProgress, so for 5 lessons with the first CompareEndTime
						// match at index 2 it shows 2 of 5.
						roundProgressBar.setMax(availableLessons.size());
						roundProgressBar.setProgress(getProgress(availableLessons));
						if (this.getProgress(availableLessons) == 0) {
							nonePlay.setVisibility(View.VISIBLE);
						}

						courseNameText.setText(availableLessons.get(lessonIndex).getLesTitle());
						courseImageView.setBackgroundResource(R.drawable.image_3_1);
						// Called with the current size, so it reads the lesson just added; it also
						// overwrites endTime.
						String courseTime = getLessonDateTime(pageLessons.size());
						courseTimeText.setText(courseTime);
						// The teacher is looked up twice by parsing the lesson's teacher id; a
						// non-numeric id throws NumberFormatException.
						CommonUtils.showTeacherImage(getTeacher(Integer.parseInt(availableLessons.get(lessonIndex).getLesTeaId())).getTeaIM(), teacherImageView);
						teacherNameText.setText(getTeacher(Integer.parseInt(availableLessons.get(lessonIndex).getLesTeaId())).getTeaName());
						courseTypeText.setText(availableLessons.get(lessonIndex).getLesTitle());
						courseContentText.setText(availableLessons.get(lessonIndex).getLesContent());
						WindowManager wm = this.getWindowManager();
						int height = wm.getDefaultDisplay().getHeight();
						// Playback row is a twentieth of the display height, for example 96 pixels
						// on a 1920-pixel display.
						commandView.getLayoutParams().height = height / 20;
						pageViews.add(accountantView);
					}

				}
			} else {
				View accountantView = inflater.inflate(
						R.layout.accountant_card_gridview, null);
				accountantView.findViewById(R.id.kecheng_page_no)
						.setVisibility(View.VISIBLE);
				accountantView.findViewById(R.id.kecheng_page)
						.setVisibility(View.INVISIBLE);
				pageViews.add(accountantView);
			}

			viewPager = (ViewPager) findViewById(R.id.jiaoshi_viewPager);

			progressContainer = (ViewGroup) findViewById(R.id.progress_accounting);
			// Clears dots from a previous rebuild so they do not pile up on each resume.
			progressContainer.removeAllViews();
			dots = new ImageView[pageViews.size()];
			// 循环取得小点图片
			for (int i = 0; i < pageViews.size(); i++) {
				dotView = new ImageView(this);
				dotView.setPadding(20, 0, 20, 0);
				dots[i] = dotView;
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
						20, 20);
				// Only dots after the first get a gap, so 3 pages give margins 0, 8, 8.
				if (i != 0)
					layoutParams.leftMargin = 8;
				dots[i].setLayoutParams(layoutParams);
				// Page 0 starts white, page 1 red to match setCurrentItem(1) below, and the rest
				// gray.
				if (i == 0) {
					dots[i].setBackgroundResource(R.drawable.dot_white);
				} else if (i == 1) {
					dots[i].setBackgroundResource(R.drawable.dot_red);
				} else {
					dots[i].setBackgroundResource(R.drawable.dot_gray);
				}
				progressContainer.addView(dots[i]);
			}
			viewPager.setAdapter(pagerAdapter);
			// Opens on the first course page, or on the placeholder page when there are no
			// courses.
			viewPager.setCurrentItem(1);
			// init status
			if (pageLessons.size() != 0) {
				String time = pageLessons.get(0).getLesDate()
						+ " "
						+ pageLessons.get(0).getLesBeginTime();
				endTime = pageLessons.get(0).getLesDate()
						+ " "
						+ pageLessons.get(0).getLesEndTime();
				progressBar = (RoundProgressBar) pageViews.get(1)
						.findViewById(R.id.kejian_classProgress);
				LinearLayout liveLayout = (LinearLayout) pageViews.get(1).findViewById(R.id.on_live_video_into);
				liveLayout.setOnClickListener(new LiveClickListener(this));

				lessonTitle = pageLessons.get(0).getLesTitle();
				countdown = new CourseTimer(time);
				// Message 7 carries the page view, with 1 in both arg1 and arg2; a zero delay
				// queues it to run after showCourses returns.
				Message msg = handler.obtainMessage();
				msg.what = 7;
				msg.obj = pageViews.get(1);
				msg.arg1 = 1; // 当前页面
				msg.arg2 = 1; // 需要定时的课程
				currentPosition = 1;
				handler.sendMessageDelayed(msg, 0);
			}
			viewPager.setOnPageChangeListener(new PageChangeListener());

			// 获取GridView的对象
			gridView = (GridView) doneView.findViewById(R.id.gridView);
			// 设置GridView的选择器，默认是&list_selector_background
			gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
			// 设置GridView的列数
			gridView.setNumColumns(2);
			// 最终显示的适配数据
			certificateItems = new ArrayList<HashMap<String, Object>>();

			// certificates is only set in loadUserCourses, from a non-empty stored certificate
			// string.
			if (certificates == null) {
				gridView.setVisibility(View.GONE);
				doneView.findViewById(R.id.zhengshu_page_no).setVisibility(View.VISIBLE);
			} else {

				gridView.setVisibility(View.VISIBLE);
				doneView.findViewById(R.id.zhengshu_page_no).setVisibility(View.GONE);
				// Each certificate name becomes one grid item with the same image and greeting.
				for (int i = 0; i < certificates.length; i++) {
					// 每一个子项是一个HashMap
					HashMap<String, Object> item = new HashMap<String, Object>();
					item.put("itemtext1", certificates[i]);
					item.put("itemImage", R.drawable.kuaijicongye_biye);
					item.put("itemtext", "恭喜你！亲~");
					certificateItems.add(item);
				}
				// 使用自定义适配器
				certificateAdapter = new CertificateAdapter(this,
						certificateItems, selectedPosition, learnedLessons);
				// 为GridView设置适配器
				gridView.setAdapter(certificateAdapter);
				gridView.setOnItemClickListener(new CertificateItemListener(this));
			}
			// Re-attaches the same sign-in listener that onCreate already set.
			setListeners();
			
			// Video ids are only synced when the network check passes.
			if (new HttpDownloader().checkNetworkState((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE))) {
				new VideoIdSyncThread(this).start();
			}
		} else {
			noLoginLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
	/**
	 * page is a 1-based count, so pageLessons must hold at least page entries; 1 reads the first
	 * lesson.
	 */
	private String getLessonDateTime(int page) {
		// Both strings use the lesson date followed by a space and a time.
		String time = pageLessons.get(page - 1).getLesDate() + " "
				+ pageLessons.get(page - 1).getLesBeginTime();
		endTime = pageLessons.get(page - 1).getLesDate() + " "
				+ pageLessons.get(page - 1).getLesEndTime();
		
		return time;
	}
	// 根据购买记录的预约日期找出当前要上的课程位置
	@SuppressLint("SimpleDateFormat")
	private int findCurrentLessonIndex(ArrayList<Lesson> lessonList, int position) {
		int index = -1;
		// Reset on every call, so callers must read it right after calling.
		availableLessons = new ArrayList<Lesson>();
		// position indexes payInformations, so the purchase at that index must exist; with no
		// purchases, index stays -1 and availableLessons stays empty.
		if (payInformations.size() > 0) {
			String time = null;
			try {
				// The purchase's metadata JSON may carry a bookTime; optString returns null when
				// it is absent.
				time = JSONObjectInstrumentation.init(payInformations.get(position)
						.getStringMetadata()).optString("bookTime", null);
				if (time == null) {
					// Without bookTime, the part of the creation time before its last "T" is used;
					// a creation time with no "T" makes substring throw.
					String singleCreateTime = payInformations.get(position)
							.getCreateTime();
					singleCreateTime
							.substring(0, singleCreateTime.lastIndexOf("T"));
					time = singleCreateTime.substring(0,
							singleCreateTime.lastIndexOf("T"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// If time never matches a lesson date, index ends at the last index; a match breaks out
			// with that index instead.
			for (int i = 0; i < lessonList.size(); i++) {
				if (lessonList.get(i).getLesDate().equals(time)) {
					index = i;
					break;
				} else {
					index = lessonList.size() - 1;
				}
			}
		}
		if (index != -1) {
			// Every lesson whose section is at least the chosen lesson's section is kept, so for
			// sections 1, 2, 3 and a chosen section 2, the lessons of sections 2 and 3 are kept.
			int section = lessonList.get(index).getLesSection();
			for (int i = 0; i < lessonList.size(); i++) {
				if (section <= lessonList.get(i).getLesSection()) {
					availableLessons.add(lessonList.get(i));
				}
			}
			// Candidates also come from the cycle numbered one above the chosen lesson's cycle.
			int currentLesCycle = lessonList.get(index).getLesCycle() + 1;
			ArrayList<Lesson> sameLesCycleList = lessonDao
					.selectLessonByLesCysle(currentLesCycle);
			//判断课程科目相同时，添加存在的最后一个科目
			if (index != 0) {
				for (int i = 0; i < sameLesCycleList.size(); i++) {

					if (lessonList.get(index).getLesSection().equals(lessonList
							.get(index - 1).getLesSection())) {
						if ((lessonList.get(index).getLesSection() + 1)> sameLesCycleList.get(i).getLesSection()) {
							availableLessons.add(sameLesCycleList.get(i));
						}
					} else {
						if (lessonList.get(index).getLesSection() > sameLesCycleList.get(i).getLesSection()) {
							availableLessons.add(sameLesCycleList.get(i));
						}
					}
				}

			}
			// The result indexes availableLessons, which always holds the chosen lesson itself
			// since its section passes the test above, so it is in range: the first lesson matched
			// by CompareEndTime, else the last one.
			for (int i = 0; i < availableLessons.size(); i++) {
				if (CommonUtils.CompareEndTime(availableLessons.get(i))) {
					return i;
				}
				index = availableLessons.size() - 1;
			}
		}

		return index;
	}

	// 课程进度
	public int getProgress(ArrayList<Lesson> courseList) {
		// Returns the index of the first lesson for which CompareEndTime is true, the list size
		// when none is, and -1 for an empty list.
		int progress = -1;
		for (int i = 0; i < courseList.size(); i++) {
			if (CommonUtils.CompareEndTime(courseList.get(i))) {
				progress = i;
				break;
			}
			progress = courseList.size();
		}
		return progress;
	}

	// 老师名字
	private Teacher getTeacher(int teacherId) {
		// Also keeps the looked-up teacher in the teacher field.
		teacher = lessonDao.getTeacherName(teacherId);
		return teacher;
	}

	@Override
	protected void findViewById() {
		noLoginButton = (Button) findViewById(R.id.no_login_button);
		noLoginLayout = (RelativeLayout) findViewById(R.id.no_login_layout);
	}

	// 侦听器
	@Override
	protected void setListeners() {
		noLoginButton.setOnClickListener(this);
	}

	// 滑动直播课页时更新计时和圆点
	class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// 检测即时直播状态
			if (pageLessons.size() > 0) {
				if (position == 0) {
					// The certificate page has no lesson, so no countdown is started for it.
					currentPosition = -1;
				} else {
					// Page p shows pageLessons entry p-1, so selecting page 2 reads entry 1.
					String time = pageLessons.get(position - 1).getLesDate()
							+ " " + pageLessons.get(position - 1).getLesBeginTime();
					progressBar = (RoundProgressBar) pageViews
							.get(position).findViewById(
									R.id.kejian_classProgress);
					openLayout = (LinearLayout) pageViews.get(position)
							.findViewById(R.id.course_kaiguan_open);
					// Both click listeners are replaced on every selection, bound to the selected
					// page.
					openLayout.setOnClickListener(new LessonOpenClickListener(JiaoShiActivity.this, position));
					LinearLayout liveLayout = (LinearLayout) pageViews.get(position).findViewById(R.id.on_live_video_into);
					liveLayout.setOnClickListener(new LessonTimedClickListener(JiaoShiActivity.this, position));

					countdown = new CourseTimer(time);
					Message msg = handler.obtainMessage();
					msg.what = 7;
					msg.obj = pageViews.get(position);
					// For page 2, arg1 is 3 and arg2 is 1.
					msg.arg1 = position + 1; // 当前页面
					msg.arg2 = position - 1; // 需要定时的课程
					endTime = pageLessons.get(position - 1).getLesDate() + " "
							+ pageLessons.get(position - 1).getLesEndTime();
					lessonTitle = pageLessons.get(position - 1).getLesTitle();
					currentPosition = position + 1;
					handler.sendMessageDelayed(msg, 0);
				}
			}
			// Selecting page p of 1 or more makes dot 0 white, dot p red and the rest gray;
			// selecting page 0 makes dot 0 red and all others gray.
			for (int i = 0; i < dots.length; i++) {
				if (i == 0) {
					if (position != i)
						dots[i].setBackgroundResource(R.drawable.dot_white);
				} else {
					dots[position].setBackgroundResource(R.drawable.dot_red);
					if (position != i)
						dots[i].setBackgroundResource(R.drawable.dot_gray);
				}
			}
		}

	}

	// 云课堂主要菜单项的viewPager的实现类
	PagerAdapter pagerAdapter = new LessonPagerAdapter(this);
	/**
	 * Field initializers run before onCreate, so both objects exist by the time showCourses uses
	 * them.
	 */
	Handler handler = new CountdownHandler(this);
	
	public void initBugly() {
		// Runs from loadUserCourses, so crash reporting is set up again on each rebuild of the
		// pages.
		CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
		// 设置自定义渠道标识
		strategy.setAppChannel("百里奚");
		// 设置自定义版本号
		strategy.setAppVersion("1.2.1");
		// Reports are delayed 10000 milliseconds after start.
		strategy.setAppReportDelay(10000);
		// 初始化Bugly
		CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);
		CrashReport.setUserSceneTag(this, 3140);
	}

	// 获取所有购买课程的列表
	private void loadUserCourses() {
		initBugly();
		lessonDao = new LessonStore(this);
		learnedLessons = new ArrayList<Lesson>();
		// Product 1 supplies the certificate name saved for finished courses.
		product = new CourseRepository(this).selectProductById(1);
		// 查询本地数据库
		payInformations = new ArrayList<PayInformation>();
		// Purchases are read for every stored order.
		payInformations = lessonDao
				.getPayInformation(lessonDao.findAllOrder());

		// With no purchases, cycleIds keeps whatever it held before, which is null on the first
		// run.
		if (payInformations.size() == 0) {
			commonToast("暂无购买课程");
		} else if (payInformations.size() == 1) {
			// Stays 0 if the metadata cannot be read.
			Integer courseId = 0;
			try {
				courseId = JSONObjectInstrumentation.init(payInformations.get(0)
						.getStringMetadata()).getInt("courseid");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			lessons = new CourseRepository(this)
					.selectLessonByLesCycle(courseId);

			// Only the availableLessons it fills is used; the returned index is dropped.
			findCurrentLessonIndex(lessons, 0);
			if (availableLessons.size() > 0) {
				// If CompareEndTime holds for the last available lesson the course is listed as
				// running; otherwise it is treated as finished and, for a logged-in user, its
				// certificate and cycle are saved with a "#" terminator.
				if (CommonUtils.CompareEndTime(availableLessons
						.get(availableLessons.size() - 1))) {
					cycleIds = new ArrayList<String>();
					selectedIndexes = new ArrayList<String>();
					cycleIds.add(courseId.toString());
					selectedIndexes.add("0");
				} else {
					if (UserStore.getLoginStatus(this)) {
						if (product != null) {
							UserStore.saveCertificate(this,
									product.getName() + "#");
						} else {
							UserStore.saveCertificate(this, "零基础会计通关#");
						}
						UserStore.saveLessonId(this, availableLessons.get(0)
								.getLesCycle() + "#");
						learnedLessons.addAll(availableLessons);
					}
				}
			}
		} else if (payInformations.size() > 1) {
			// Each purchase is sorted the same way as the single-purchase case above.
			String courseIds[] = new String[payInformations.size()];
			cycleIds = new ArrayList<String>();
			selectedIndexes = new ArrayList<String>();
			ArrayList<PayInformation> finishedPurchases = new ArrayList<PayInformation>();
			for (int i = 0; i < payInformations.size(); i++) {
				try {
					JSONObject json = JSONObjectInstrumentation.init(payInformations.get(i)
							.getStringMetadata());
					courseIds[i] = "" + json.getInt("courseid");
					if (courseIds[i] == null) {
						lessons = new CourseRepository(this)
								.selectLessonByLesCycle(json.getInt("5"));
					} else {
						lessons = new CourseRepository(this)
								.selectLessonByLesCycle(json
										.getInt("courseid"));
					}

				} catch (JSONException e) {
					e.printStackTrace();
					continue;
				}
				
				// A purchase whose metadata cannot be read is skipped above, so lessons is this
				// purchase's list.
				if (lessons.size() > 0) {
					findCurrentLessonIndex(lessons, i);
					if (CommonUtils.CompareEndTime(availableLessons
							.get(availableLessons.size() - 1))) {
						cycleIds.add(courseIds[i]);
						selectedIndexes.add("" + i);
					} else {
						// Finished purchases are collected so they can be removed from
						// payInformations afterwards.
						finishedPurchases.add(payInformations.get(i));
						if (UserStore.getLoginStatus(this)) {
							if (product != null) {
								UserStore.saveCertificate(this,
										product.getName() + "#");
							} else {
								UserStore.saveCertificate(this, "零基础会计通关#");
							}
							UserStore.saveLessonId(this, availableLessons.get(0)
									.getLesCycle() + "#");
							learnedLessons.addAll(availableLessons);
						}
					}
				}
			}
			// Removal matches purchases by order number.
			for (int i = 0; i < finishedPurchases.size(); i++) {
				for (int j = 0; j < payInformations.size(); j++) {
					if (payInformations.get(j).getOrderNumber()
							.equals(finishedPurchases.get(i).getOrderNumber())) {
						payInformations.remove(j);
					}
				}
			}
			// Stores the certificate and lesson id strings for the user; the single-purchase
			// branch does not do this.
			lessonDao.updateUserCertificate(UserStore.getUserId(this),
					UserStore.getCertificate(this));
			lessonDao.updateUserLesId(UserStore.getUserId(this),
					UserStore.getLessonId(this));
		}

		if (!"".equals(UserStore.getCertificate(this))) {
			// Split on "#", so "A#B#" gives two names, A and B, since split drops the trailing
			// empty string.
			certificates = UserStore.getCertificate(this).split("#");
		}
	}

	// 正在学习的直播课
	public void getStudyLesson(String userId, String token)
			throws NoNetworkException {
		// Results arrive in StudyLessonCallback rather than being returned here.
		StudyApi.getStudyLesson(this, userId, token,
				new StudyLessonCallback(this));
	}

	// 已完成课程
	public void getCompletedProduct(String userId,String token)
			throws NoNetworkException {
		// Results arrive in CompletedProductCallback.
		StudyApi.getCompletedProduct(this,userId,token, new CompletedProductCallback(this));
	}

	// 历史直播课
		public void getHistoryLesson(String productId,String userId, String token)
				throws NoNetworkException {
			// Results arrive in HistoryLessonCallback.
			StudyApi.getHistoryLesson(this,productId,userId, token, new HistoryLessonCallback(
					this));
		}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Reports every key as unhandled and skips Activity's own key handling.
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.no_login_button:
			// After starting sign-in, every activity AppManager holds is closed.
			startActivity(new Intent(JiaoShiActivity.this, SignInActivity.class));
			AppManager.getInstance().killAllActivity();
			break;
		case R.id.wanchengkecheng:
			// Shows the completed-course layout and highlights its tab over the study tab.
			completedLayout.setVisibility(View.VISIBLE);
			completedTab.setBackgroundResource(R.drawable.t_bg_focus);
			studyTab.setBackgroundResource(R.drawable.t_bg);
			break;
		default:
			break;
		}

	}
}
