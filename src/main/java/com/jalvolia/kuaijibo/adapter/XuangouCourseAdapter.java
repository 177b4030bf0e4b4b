/*
 * Builds product rows from maps. Each row has up to three image slots, and a slot shows its image
 * and title (the first also a content text) only when the map holds that slot's image key.
 * Otherwise the slot's views are hidden. Every row sizes one layout to a fraction of the screen
 * height and sends clicks on three layouts to this adapter's onClick. That handler opens
 * ProductDescActivity with the single Product given at construction, or shows a fixed alert for
 * the two banner layouts. The context must be an Activity.
 */
package com.jalvolia.kuaijibo.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvolia.kuaijibo.R;
import com.jalvolia.kuaijibo.domain.Product;
import com.jalvolia.kuaijibo.prefs.CommonUtils;
import com.jalvolia.kuaijibo.ui.xuangou.ProductDescActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class XuangouCourseAdapter extends BaseAdapter implements
		View.OnClickListener {
	private Context context;
	private ArrayList<HashMap<String, Object>> data;
	
	/**
	 * The constructor replaces this default with its product argument.
	 */
	private Product product = new Product();
	
	public XuangouCourseAdapter(Context c,ArrayList<HashMap<String, Object>> data,Product product) {
		context = c;
		this.data = data;
		this.product = product;
	}
	/**
	 * The data is swapped without notifyDataSetChanged, so the caller must notify before the list
	 * redraws.
	 */
	public void setList(ArrayList<HashMap<String, Object>> data){
		this.data = data;
	}
	@Override
	public int getCount() {
		// There is no null check here, so data must be non-null.
		return data.size();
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
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.xuangou_course_adapter,
					null);

		}
		ImageView xg_im1 = (ImageView) convertView.findViewById(R.id.xg_im1);
		ImageView xg_im2 = (ImageView) convertView.findViewById(R.id.xg_im2);
		ImageView xg_im3 = (ImageView) convertView.findViewById(R.id.xg_im3);
		
		LinearLayout choose_home_guanggao_top = (LinearLayout) convertView.findViewById(R.id.choose_home_guanggao_top);
		LinearLayout choose_guanggao = (LinearLayout) convertView.findViewById(R.id.choose_guanggao);
		LinearLayout choose_home_guanggao_down = (LinearLayout) convertView.findViewById(R.id.choose_home_guanggao_down);
		
		LinearLayout the_class_layout = (LinearLayout) convertView.findViewById(R.id.the_class_layout);
		
		// A context that is not an Activity throws ClassCastException here.
		WindowManager wm = ((Activity) context).getWindowManager();  
         int screenHeight = wm.getDefaultDisplay().getHeight();  
         int screenWidth = wm.getDefaultDisplay().getWidth();  
         
         android.view.ViewGroup.LayoutParams linearParams = choose_guanggao.getLayoutParams();	
         // The division truncates: a 1920-pixel-high screen gives a height of 768.
         linearParams.height =(int)(screenHeight/2.5);// 当控件的高强制设成screenHeight/2.5象素
         
         // This adapter is the listener for every row, and onClick tells the views apart only by
         // id. The same layout id therefore triggers the same action in any row.
         choose_home_guanggao_top.setOnClickListener(this);
         choose_home_guanggao_down.setOnClickListener(this);
         the_class_layout.setOnClickListener(this);

       	// Values must be Strings, or the cast throws ClassCastException. A missing key gives null
       	// and hides that slot.
       	String xgimage1 = (String) data.get(position).get("xgimage1");
       	String xgimage2 = (String) data.get(position).get("xgimage2");
       	String xgimage3 = (String) data.get(position).get("xgimage3");
         
      // When the first image exists, its title and content keys must also hold non-null values, or
      // toString throws.
      if (xgimage1 != null) {
    	  CommonUtils.showTeacherImage(xgimage1, xg_im1);
          ((TextView)convertView.findViewById(R.id.xgtext_1_title)).setText(data.get(position).get("xgtext_1_title").toString());
          ((TextView)convertView.findViewById(R.id.xgtext_1_content)).setText(data.get(position).get("xgtext_1_content").toString());
		}else{
			// GONE hides the image and its texts without leaving empty space.
			xg_im1.setVisibility(View.GONE);
			(convertView.findViewById(R.id.xgtext_1_content)).setVisibility(View.GONE);
			(convertView.findViewById(R.id.xgtext_1_title)).setVisibility(View.GONE);
		}
	    // The second and third slots have a title only, and it is needed when their image key is
	    // present.
	    if (xgimage2 != null) {
	    	CommonUtils.showTeacherImage(xgimage2, xg_im2);
	           ((TextView)convertView.findViewById(R.id.xgtext_2_title)).setText(data.get(position).get("xgtext_2_title").toString());
			}else{
				xg_im2.setVisibility(View.GONE);
				(convertView.findViewById(R.id.xgtext_2_title)).setVisibility(View.GONE);
			}
      if (xgimage3 != null) {
    	  CommonUtils.showTeacherImage(xgimage3, xg_im3);
          ((TextView)convertView.findViewById(R.id.xgtext_3_title)).setText(data.get(position).get("xgtext_3_title").toString());

 		}else{
 			xg_im3.setVisibility(View.GONE);
 			(convertView.findViewById(R.id.xgtext_3_title)).setVisibility(View.GONE);
 		}

		return convertView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.the_class_layout:
			Intent intent = new Intent(context, ProductDescActivity.class);
			Bundle bundle = new Bundle();
			// The Product goes in as a Serializable under "data". It is the same product whichever
			// row was tapped.
			bundle.putSerializable("data", product);
			intent.putExtras(bundle);
			context.startActivity(intent);
			break;
		case R.id.choose_home_guanggao_top:
			// Both banner layouts show the same message, and the button's null listener only
			// closes the dialog.
			AlertDialog.Builder alert = new AlertDialog.Builder(context);
			alert.setMessage("亲，目前我还没有开课哦~~")
					.setPositiveButton("确定", null).show();
			break;
		case R.id.choose_home_guanggao_down:
			AlertDialog.Builder alert2 = new AlertDialog.Builder(context);
			alert2.setMessage("亲，目前我还没有开课哦~~")
					.setPositiveButton("确定", null).show();
			break;
		default:
			break;
		}
	}
}
