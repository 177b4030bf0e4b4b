/*
 * Builds a swipeable set of certificate pages, one for each '#'-separated title in the stored
 * certificate string. Each page shows a teacher name looked up through LessonStore and two
 * blessing strings picked at random. Lessons come from the intent extra, or from the store when
 * the extra is absent, and page i uses lesson i's teacher. A row of dot views mirrors the pages:
 * it starts highlighted at the intent's "position" extra and is kept in step by
 * PageChangeListener. WriteData copies a bundled asset image into the external "kjb" folder when
 * that file is not there yet.
 */
package com.jalvolia.kuaijibo.ui.jiaoshi;

import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.stat.StatService;
import com.jalvolia.kuaijibo.R;
import com.jalvolia.kuaijibo.data.LessonStore;
import com.jalvolia.kuaijibo.domain.Lesson;
import com.jalvolia.kuaijibo.domain.Teacher;
import com.jalvolia.kuaijibo.prefs.UserStore;
import com.jalvolia.kuaijibo.ui.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

/**
 * 证书查看界面
 *
 */
public class CertificateShowActivity extends BaseActivity implements View.OnClickListener
{
	private ViewPager pager; //绑定中间viewpager
	private LinearLayout backButton;

	private LessonStore lessonDao;
	/**
	 * Replaced in onCreate, either by the intent extra or by the store's list when the extra is
	 * missing.
	 */
	ArrayList<Lesson> lessons =
		new ArrayList<Lesson>();

	/**
	 * One inflated view per title, so a page's index matches its title index and its dot index.
	 */
	ArrayList<View> pageViews; //滑动页面数组
	
	/**
	 * Parent folder for files written by WriteData; it is created there only while external
	 * storage is mounted.
	 */
	private final String certificateDir =
		Environment.getExternalStorageDirectory().getPath()+"/kjb/";

	private ViewGroup dotContainer; //底部dot container
	private ImageView dotView; //底部dot
	/**
	 * Sized to pageViews in onCreate; dots[i] belongs to page i.
	 */
	private ImageView [] dots;

	/**
	 * Overwritten on every loop pass in onCreate, so it holds only the teacher of the page being
	 * built.
	 */
	private Teacher teacher;

	/**
	 * Created while the fields initialise, before onCreate runs, and attached to the pager only
	 * after pageViews is full.
	 */
	PagerAdapter pagerAdapter = new CertificatePagerAdapter(this);
	int currentPage = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_complete_course);
		lessonDao = new LessonStore(this);
		// A trailing separator adds no page, because split drops trailing empty strings: "A#B#"
		// gives two titles and so two pages.
		String certificate = UserStore.getCertificate(this);
		String []titles = certificate.split("#");
		// Six ids, matching the 0 to 5 range of nextInt(6) used below.
		Integer[] remarkids = {R.string.teacher_blessing_one,
				R.string.teacher_blessing_two,
				R.string.teacher_blessing_thriy,
				R.string.teacher_blessing_four,
				R.string.teacher_blessing_five,
				R.string.teacher_blessing_six};
		// Unchecked cast; the extra must be an ArrayList of Lesson or absent, and absent yields
		// null.
		lessons =
			(ArrayList<Lesson>) getIntent().getSerializableExtra("jiaoshi_done_course");
		getLayoutInflater();

		pager = (ViewPager)findViewById(R.id.zhengshu_viewPager);
		dotContainer = (ViewGroup)findViewById(R.id.progress_zhengshu);

		pageViews = new ArrayList<View>();

		if(lessons ==  null){
			lessons = lessonDao.selectLessonByLesCysle(4);
		}
		// Indexes lessons by page number; pages beyond the lessons show teacher 1.
		for(int i = 0; i <titles.length;i++){
			if(lessons.size() >i){
				// Page i shows the teacher of lesson i.
				loadTeacher(i);
			}else{
				// Without a lesson for the page, teacher 1.
				teacher = lessonDao.getTeacherName(1);
			}
			View item = View.inflate(this, R.layout.complete_course_adapter, null);
			LinearLayout shareImage = (LinearLayout)item.findViewById(R.id.course_shape);
			LinearLayout playback  = (LinearLayout)item.findViewById(R.id.zhengshushow_playback);
			TextView title = (TextView)item.findViewById(R.id.done_course_title);
			TextView teacherName = (TextView)item.findViewById(R.id.done_course_teacher_name);
			TextView qunzhu = (TextView)item.findViewById(R.id.done_course_qunzhu_name);
			TextView courseName = (TextView)item.findViewById(R.id.done_course_name);
			TextView qunzhuSay = (TextView)item.findViewById(R.id.done_course_qunzhu);
			TextView qunzhuSayStudent = (TextView)item.findViewById(R.id.qunzhu_say_student);
			TextView teacherSayStudent = (TextView)item.findViewById(R.id.teacher_say_student);

			title.setText(titles[i]);
			teacherName.setText(teacher.getTeaName());
			// Each remark draws its own index, so both texts can show the same blessing.
			qunzhuSayStudent.setText(remarkids[new Random().nextInt(6)]);
			teacherSayStudent.setText(remarkids[new Random().nextInt(6)]);
			qunzhu.setText("@群主");
			courseName.setText("暖心祝福");
			qunzhuSay.setText("暖心祝福");
			shareImage.setOnClickListener(new CertificateSaveClickListener(this));
			playback.setOnClickListener(new CalendarPlaybackClickListener(this));
			pageViews.add(item);
		}
		// One dot per page, so the two arrays share indexes.
		dots = new ImageView[pageViews.size()];

		//定位dot位置
		int currentPosition = getIntent().getIntExtra("position",0);
		for(int i = 0; i < pageViews.size(); i++){
			dotView = new ImageView(this);
			dotView.setPadding(20, 0, 20, 0);
			dots[i] = dotView;
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20,20);
			if(i != 0) {
				// Only dots after the first get the 8 px gap, so the row does not start with a
				// leading margin.
				params.leftMargin= 8;
			}

			dotView.setLayoutParams(params);
			if(i == currentPosition) {
				dots[i].setBackgroundResource(R.drawable.dot_red);
			} else {
				dots[i].setBackgroundResource(R.drawable.dot_gray);
			}

			dotContainer.addView(dots[i]);
		}
		// Attached only after every page view has been inflated and added.
		pager.setAdapter(pagerAdapter);
		pager.setCurrentItem(currentPosition);
		// Keeps currentPage in step with the starting page until the listener takes over.
		currentPage = currentPosition;

		pager.setOnPageChangeListener(new PageChangeListener());
		initBugly();
		// findViewById must run before setListeners, because setListeners uses backButton, which
		// is assigned there.
		findViewById();
		setListeners();
	}


	//腾讯错误日志捕获
	public void initBugly() {
		CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
		strategy.setAppChannel("百里奚");
		strategy.setAppVersion("1.2.1");
		//上报延迟设置为10秒
		strategy.setAppReportDelay(10000);
		CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);
		CrashReport.setUserSceneTag(this, 3143);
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
	/**
	 * position is an index into lessons, not matched against lesson ids. getLesTeaId must hold a
	 * decimal integer string, otherwise parseInt throws NumberFormatException.
	 */
	public void loadTeacher(int position){
		//根据课程id获取老师id
		Integer pTeaId = Integer.parseInt(lessons.get(position).getLesTeaId());
		// Writes the shared teacher field, which onCreate reads right after this call.
		teacher = lessonDao.getTeacherName(pTeaId);
	}
	@Override
	protected void findViewById() {
		backButton = (LinearLayout)findViewById(R.id.btn_title_left_zhengshu);
	}
	/**
	 * Copies the fixed asset into certificateDir under imageName, but only when no file of that
	 * name exists, so an existing file is left untouched.
	 */
	public void WriteData(String imageName)throws IOException{
		File targetFile=new File(certificateDir+imageName);

		// If storage is not mounted the folder is not created, and createNewFile below throws
		// IOException when the folder is missing.
		if(Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
			String dirFileString = Environment.getExternalStorageDirectory().getPath()+"/kjb/";
			File destDir = new File(dirFileString);
			if(!destDir.exists()) {
				destDir.mkdirs();
			}
		}
		if(!targetFile.exists()) {
			targetFile.createNewFile();
			InputStream is = getResources().getAssets().open("kuaijicongye_biye.png");
			FileOutputStream fos = new FileOutputStream(targetFile);
			byte[] buffer = new byte[8192];
		
			int count =0;
			// read returns -1 at end of stream, which ends the loop; each pass copies up to 8192
			// bytes.
			while((count = is.read(buffer))>0) {
				fos.write(buffer, 0, count);
			}
			fos.close();
			is.close();
		}
		


	}

	@Override
	protected void setListeners() {
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_title_left_zhengshu:
			this.finish();
			break;

		default:
			break;
		}
	}

	class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) {
			currentPage = position;
			// Leaves dots[position] red and every other dot gray; with position 2 of 4, dots 0, 1
			// and 3 turn gray.
			for(int i = 0; i < dots.length; i++) {
				dots[position].setBackgroundResource(R.drawable.dot_red);
				if(position != i) {
					dots[i].setBackgroundResource(R.drawable.dot_gray);
				}
			}
		}
	}
}
