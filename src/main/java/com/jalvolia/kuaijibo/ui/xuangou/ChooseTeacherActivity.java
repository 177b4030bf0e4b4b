/*
 * Lets the user pick one teacher for a product before moving on to KeChengActivity. onCreate reads
 * the Product from the "data" extra, splits its lessonDateId on "#" into teacher ids, and builds
 * one map per id for a two-column grid. Each time a cell is drawn, daysUntilLesson finds that
 * teacher's next lesson, appends it to the shared lessons list and writes its section and cycle
 * into the product. The cell whose position equals selectedIndex records selectedTeacherId and
 * selectedLesson. The shopping button passes the product and selectedLesson on, and shows a toast
 * instead while no teacher has been recorded.
 */
package com.jalvolia.kuaijibo.ui.xuangou;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvolia.kuaijibo.R;
import com.jalvolia.kuaijibo.data.CourseRepository;
import com.jalvolia.kuaijibo.data.LessonStore;
import com.jalvolia.kuaijibo.domain.Lesson;
import com.jalvolia.kuaijibo.domain.Product;
import com.jalvolia.kuaijibo.domain.Teacher;
import com.jalvolia.kuaijibo.prefs.CommonUtils;
import com.jalvolia.kuaijibo.ui.BaseActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class ChooseTeacherActivity extends BaseActivity implements OnClickListener {

	private RelativeLayout shoppingLayout;
	private LinearLayout backLayout;
	private TextView titleView;
	private Product product;
	private String[] lessonDateIds;
	private ArrayList<HashMap<String, Object>> teacherData;
	private GridView teacherGrid;
	private CourseRepository courseDao;
	private ArrayList<Lesson> lessons;
	private int selectedTeacherId = -1;

	private LessonStore teacherDao;
	private ArrayList<Teacher> teachers;
	private Lesson selectedLesson;// 选中老师上课的时间

	/**
	 * Returns whole days until the teacher's next lesson, or 0 when there is none. Every call
	 * appends exactly one entry to the activity's lessons list, in either branch.
	 */
	private int daysUntilLesson(Integer teacherId) {
		int result = 0;

		teacherDao = new LessonStore(this);

		final long CONST_ONE_DAY = 1000 * 60 * 60 * 24;

		ArrayList<Lesson> lessons = courseDao.selectLessonByTeacherId(teacherId);
		// The teacher's first lesson not yet begun; a negative index means none, and the result is
		// then 0 days.
		int 需要减去的课时 = -1;
		// Stops at the first match, so lessons are checked in the order selectLessonByTeacherId
		// returns them.
		for (int i = 0; 需要减去的课时 < 0 && i < lessons.size(); i++) {
			if (CommonUtils.CompareTime(lessons.get(i))) {
				需要减去的课时 = i;
			}
		}

		if (需要减去的课时 >= 0) {
			// Adds to the activity's field, not to the local list of the same name declared above.
			this.lessons.add(lessons.get(需要减去的课时));
			// Overwritten on every call, so after drawing these product fields reflect the cell
			// drawn most recently.
			product.setuLesSection(lessons.get(需要减去的课时).getLesSection());
			product.setuLesID(lessons.get(需要减去的课时).getLesCycle());
			Lesson lesson = lessons.get(需要减去的课时);

			SimpleDateFormat dateFormat = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm");
			long time;
			try {
				// Date and begin time are joined to match "yyyy-MM-dd HH:mm"; a parse failure
				// leaves time at 0.
				time = dateFormat.parse(lesson.getLesDate() + " "
						+ lesson.getLesBeginTime()).getTime();
			} catch (ParseException e) {
				e.printStackTrace();
				time = 0L;
			}
			long diff = time
					- (System.currentTimeMillis());
			// Rounds up to whole days: a lesson 36 hours away gives 1 day plus a remainder, so 2;
			// exactly 48 hours gives 2.
			if (diff % CONST_ONE_DAY != 0)
				result += (int) (diff / CONST_ONE_DAY) + 1;
			else
				result += (int) (diff / CONST_ONE_DAY);
		} else {
			// No lesson to come: an empty one, as the product page's openCourseLesson gives.
			this.lessons.add(new Lesson());
		}
		return result;

	}

	/**
	 * 老师列表适配类
	 * 
	 */
	class TeacherAdapter extends BaseAdapter {
		private Context context;
		private ArrayList<HashMap<String, Object>> data;
		private LayoutInflater inflater;

		public TeacherAdapter(Context context,
				ArrayList<HashMap<String, Object>> data) {
			this.context = context;
			this.data = data;
			inflater = LayoutInflater.from(this.context);
		}

		@Override
		public int getCount() {
			return (data != null) ? data.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call, so each redraw runs daysUntilLesson again and
			// grows lessons by one.
			View v = inflater.inflate(R.layout.adapter_choose_teacher, null);
			RelativeLayout back = (RelativeLayout) v
					.findViewById(R.id.teacher_border_left);

			if (selectedIndex == -1) {
				back.setBackgroundResource(R.drawable.t_bg);
			}

			ImageView image = (ImageView) v.findViewById(R.id.teacher_heat);
			ImageView chooseStatus = (ImageView) v
					.findViewById(R.id.choose_teacher_left);
			
			CommonUtils.showTeacherImage((data.get(position).get("teacherImage").toString()), image);
			
			TextView name = (TextView) v.findViewById(R.id.teacher_name_left);
			TextView teahChar = (TextView) v.findViewById(R.id.teacher_jieshao);
			TextView price = (TextView) v.findViewById(R.id.course_price);
			TextView shengjitian = (TextView) v.findViewById(R.id.shengjitian);

			name.setText(data.get(position).get("teahername").toString());
			Integer teacherId = (Integer) data.get(position).get("teacherId");
			// Must run before the selectedIndex check below, which takes the last entry of lessons
			// as this cell's lesson.
			shengjitian.setText(daysUntilLesson(teacherId) + "天后开课");

			teahChar.setText(data.get(position).get("teacherContent")
					.toString());
			price.setText("￥" + data.get(position).get("coursePrice").toString());

			if (selectedIndex == position) {
				back.setBackgroundResource(R.drawable.t_bg_focus);
				chooseStatus.setVisibility(View.VISIBLE);
				selectedTeacherId = (Integer) data.get(position).get("teacherId");
				// The lesson daysUntilLesson has just added for this cell's teacher.
				selectedLesson = lessons.get(lessons.size() - 1);
			} else {
				back.setBackgroundResource(R.drawable.t_bg);
				chooseStatus.setVisibility(View.GONE);
			}

			return v;
		}
	}

	TeacherAdapter teacherAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_choose_class_teacher);
		Intent intent = this.getIntent();
		product = (Product) intent.getSerializableExtra("data");
		// Each "#"-separated piece must parse as an int teacher id in the loop below, or parseInt
		// throws.
		lessonDateIds = product.getLessonDateId().split("#");

		// setupViews reads the product's name, so the product is loaded before it runs.
		findViewById();
		setupViews();

		courseDao = new CourseRepository(this);
		lessons = new ArrayList<Lesson>();

		teachers = courseDao.findAllTeacher();
		teacherGrid = (GridView) findViewById(R.id.xuangou_choose_teacher);
		teacherGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
		teacherGrid.setNumColumns(2);

		teacherData = new ArrayList<HashMap<String, Object>>();
		Teacher teacher;
		for (int i = 0; i < lessonDateIds.length; i++) {
			teacher = new LessonStore(this)
					.getTeacherName(Integer.parseInt(lessonDateIds[i]));
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("teahername", teacher.getTeaName());
			map.put("teacherImage", teacher.getTeaIM());
			map.put("teacherContent", teacher.getTeaContent());
			map.put("teacherId", teacher.getId());
			// Replaces the id put on the line above, so the map keeps the id parsed from
			// lessonDateId.
			map.put("teacherId", Integer.parseInt(lessonDateIds[i]));
			// Every cell shows the product's single price.
			map.put("coursePrice", product.getPrice());
			teacherData.add(map);
		}
		teacherAdapter = new TeacherAdapter(this, teacherData);
		teacherGrid.setAdapter(teacherAdapter);
		teacherGrid.setOnItemClickListener(new TeacherItemClickListener(this));
	}

	@Override
	protected void setupViews() {
		backLayout.setOnClickListener(this);
		shoppingLayout.setOnClickListener(this);
		titleView.setText(product.getName());
		int Height = getWindowManager().getDefaultDisplay().getHeight();
		shoppingLayout.getLayoutParams().height = Height / 15;

	}

	@Override
	protected void findViewById() {
		titleView = (TextView) findViewById(R.id.kuaijiban);
		shoppingLayout = (RelativeLayout) findViewById(R.id.to_shopping_btn);
		backLayout = (LinearLayout) findViewById(R.id.btn_title_left);
	}

	/**
	 * -1 means no cell is chosen; getView compares each position against it.
	 */
	int selectedIndex = -1; // 用于鉴别选中老师

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_title_left:
			finish();
			break;
		case R.id.to_shopping_btn:
			// selectedTeacherId stays -1 until getView has drawn the chosen cell.
			if (selectedTeacherId == -1) {
				Toast.makeText(this, "请选择老师", Toast.LENGTH_SHORT).show();
			} else {
				product.setTeacherId(selectedTeacherId);
				Intent intent = new Intent(this, KeChengActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("proudctActivityData", product);
				bundle.putSerializable("chooseLesson", selectedLesson);
				intent.putExtras(bundle);
				startActivity(intent);
			}
			break;
		}
	}
}
