/*
 * Shows a course's lessons on a month calendar and opens their replays. onCreate takes the lesson
 * list from the intent or, when that extra is absent, from LessonStore by cycle id. It collects
 * every lesson's date to mark, then wires the date-change and day-click listeners, calling the
 * date-change one once for the month shown. VodSite is initialised and its listener set in
 * onCreate; initVodParam requests a recording and onVodObject opens PointVideoActivity with the
 * returned id. LessonEntryAdapter shows a single lesson, with buttons whose listeners get the
 * adapter.
 */
package com.jalvolia.kuaijibo.ui.jiaoshi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.gensee.common.ServiceType;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;
import com.gensee.vod.VodSite;
import com.jalvolia.kuaijibo.R;
import com.jalvolia.kuaijibo.customview.KCalendar;
import com.jalvolia.kuaijibo.data.LessonStore;
import com.jalvolia.kuaijibo.domain.Lesson;
import com.jalvolia.kuaijibo.network.AccountApi;
import com.jalvolia.kuaijibo.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程回放: the month calendar of a course's lessons, the lesson days marked. A tapped lesson day
 * lists its lesson, with its replay (through VodSite, played by PointVideoActivity) and its
 * slides (PDFShowActivity). The lessons come as "jiaoshi_calendar_day", or are the lessons of the
 * cycle "jiaoshi_course_id".
 */
public class CalendarPlayback extends BaseActivity implements VodSite.OnVodListener {
	TextView monthText;
	KCalendar calendar;
	String selectedDate;
	List lessons;
	LessonStore courseDataManager;
	ListView teacherList;
	TextView teacherText, defaultText;
	LessonEntryAdapter entryAdapter;
	/** The course's lesson dates; lessons holds the tapped day's lessons once a day is tapped. */
	private final ArrayList<String> lessonDates = new ArrayList<String>();
	private VodSite vodSite;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calendar_playback);
		courseDataManager = new LessonStore(this);
		// The intent extra takes precedence over the store; the cycle id defaults to 0 when it is
		// absent.
		lessons = (List) getIntent().getSerializableExtra("jiaoshi_calendar_day");
		if (lessons == null) {
			lessons = courseDataManager.selectLessonByLesCysle(getIntent().getIntExtra("jiaoshi_course_id", 0));
		}
		// Every item is cast to Lesson, so the list must hold only Lesson objects.
		for (Object lesson : lessons) {
			lessonDates.add(((Lesson) lesson).getLesDate());
		}
		findViewById();
		calendar.addMarks(lessonDates, R.drawable.calendar_bg_tag);
		CalendarDateChangeListener dateChangeListener = new CalendarDateChangeListener(this);
		// Called once directly so the month shown at start is handled the same way a later change
		// would be.
		dateChangeListener.onCalendarDateChanged(calendar.getCalendarYear(), calendar.getCalendarMonth());
		calendar.setOnCalendarDateChangedListener(dateChangeListener);
		calendar.setOnCalendarClickListener(new CalendarDayClickListener(this));
		// VodSite.init runs before the VodSite is built, and its outcome goes to
		// PlaybackTaskListener.
		VodSite.init(this, new PlaybackTaskListener(this));
		vodSite = new VodSite(this);
		vodSite.setVodListener(this);
	}

	@Override
	protected void findViewById() {
		monthText = (TextView) findViewById(R.id.calendar_playback_month);
		calendar = (KCalendar) findViewById(R.id.calendar_playback_calendar);
		teacherList = (ListView) findViewById(R.id.calendar_playback_list);
		teacherText = (TextView) findViewById(R.id.calendar_playback_no_lesson);
		defaultText = (TextView) findViewById(R.id.calendar_playback_default);
	}

	/**
	 * An exact string match against the stored lesson dates, so the date must be in the same form
	 * getLesDate returns.
	 */
	boolean containsLessonDate(String date) {
		return lessonDates.contains(date);
	}

	/** Asks VodSite for the recording AccountApi.vodNumber; onVodObject plays it. */
	void initVodParam() {
		InitParam param = new InitParam();
		// Every login field comes from static values of AccountApi, so they must be set before a
		// replay is requested.
		param.setDomain(AccountApi.domin);
		param.setNumber(AccountApi.vodNumber);
		param.setLoginAccount(AccountApi.account);
		param.setLoginPwd(AccountApi.loginPassword);
		param.setNickName(AccountApi.nickName);
		param.setServiceType(ServiceType.ST_CASTLINE);
		vodSite.getVodObject(param);
	}

	@Override
	public void onVodObject(String vodId) {
		Intent intent = new Intent(this, PointVideoActivity.class);
		intent.putExtra("play_param", vodId);
		startActivity(intent);
	}

	/**
	 * Details, errors, chat and questions of a recording are ignored; only onVodObject acts.
	 */
	@Override
	public void onVodDetail(VodObject vod) {
	}

	@Override
	public void onVodErr(int code) {
	}

	@Override
	public void onChatHistory(String vodId, List<ChatMsg> msgs) {
	}

	@Override
	public void onQaHistory(String vodId, List<QAMsg> msgs) {
	}

	/**
	 * The tapped day's lesson: its title and time, its replay and its slides.
	 */
	class LessonEntryAdapter extends BaseAdapter {
		String videoId;
		CalendarPlayback playback;
		Context context;
		Lesson lesson;

		LessonEntryAdapter(CalendarPlayback playback, Lesson lesson) {
			this.playback = playback;
			this.context = playback;
			this.lesson = lesson;
			this.videoId = lesson.getLesVideoId();
		}

		@Override
		public int getCount() {
			// Always one row, because the adapter holds a single lesson, and getItem ignores the
			// position.
			return 1;
		}

		@Override
		public Object getItem(int position) {
			return lesson;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View.inflate(context, R.layout.calendar_playback_item, null);
			((TextView) view.findViewById(R.id.calendar_playback_item_title)).setText(lesson.getLesTitle());
			((TextView) view.findViewById(R.id.calendar_playback_item_time))
					.setText(lesson.getLesBeginTime() + "-" + lesson.getLesEndTime());
			// Both listeners get this adapter, from which they can read the lesson and its
			// videoId.
			view.findViewById(R.id.calendar_playback_item_video).setOnClickListener(new VideoPlayClickListener(this));
			view.findViewById(R.id.calendar_playback_item_ppt).setOnClickListener(new PptOpenClickListener(this));
			return view;
		}
	}
}
