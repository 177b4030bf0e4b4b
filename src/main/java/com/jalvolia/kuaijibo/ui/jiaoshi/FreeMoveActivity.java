/*
 * Lists three free course categories, each a fixed title paired with a drawable, through
 * CourseAdapter, and routes item clicks to FreeMoveItemClickListener. A background thread reads
 * course_json_dic.json through JsonParser and stores the arrays found under those same titles in
 * three fields. findViewById fills titles before the thread starts, and the thread needs this
 * because it reads titles.get(0) to get(2).
 */
package com.jalvolia.kuaijibo.ui.jiaoshi;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.jalvolia.kuaijibo.R;
import com.jalvolia.kuaijibo.adapter.CourseAdapter;
import com.jalvolia.kuaijibo.prefs.JsonParser;
import com.jalvolia.kuaijibo.ui.BaseActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FreeMoveActivity extends BaseActivity implements View.OnClickListener
{
	private ListView listView;
	private CourseAdapter adapter;	
	private ImageView backButton;
	private ArrayList<Integer> imageIds;
	/**
	 * The titles serve both as list labels and as the JSON keys the loader looks up.
	 */
	ArrayList<String> titles;

	//用于存储课程信息的json数据
	JSONArray firstCourses, secondCourses, thirdCourses;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_free_move);

		//课程列表title
		findViewById();
		setListeners();
		(new CourseJsonLoader()).start();
	}

	@Override
	protected void findViewById()
	{
		listView = (ListView)findViewById(R.id.video_free_list);
		backButton = (ImageView)findViewById(R.id.iv_freemove_back);
		titles = new ArrayList<String>();
		imageIds = new ArrayList<Integer>();
		titles.add("财经法规");
		titles.add("会计基础");
		titles.add("初级电算化");
		imageIds.add(R.drawable.freevideo1);
		imageIds.add(R.drawable.freevideo2);
		imageIds.add(R.drawable.freevideo3);
		// titles and imageIds are paired by index, title 0 with freevideo1 and so on.
		adapter = new CourseAdapter(this, titles, imageIds);
		// Listeners are set here; setListeners is empty.
		backButton.setOnClickListener(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new FreeMoveItemClickListener(this));
	}

	@Override
	protected void setListeners()
	{
		
	}

	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
		case R.id.iv_freemove_back:
			finish();
			break;
		}		
	}

	//读取json数据
	class CourseJsonLoader extends Thread
	{
		@Override
		public void run()
		{
			//课程列表json字符串
			String json = JsonParser.getJson(getBaseContext(), "course_json_dic.json");
			JSONObject jsonObject;
			try {
				jsonObject = JSONObjectInstrumentation.init(json);
				// getJSONArray throws JSONException for a missing key; if the second key is
				// absent, firstCourses is set and the other two stay null.
				firstCourses = jsonObject.getJSONArray(titles.get(0));
				secondCourses = jsonObject.getJSONArray(titles.get(1));
				thirdCourses = jsonObject.getJSONArray(titles.get(2));

			} catch (JSONException e) {
				// The failure is only printed; the screen keeps showing the fixed list.
				e.printStackTrace();
			}
		}
	}
}
