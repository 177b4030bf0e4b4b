/*
 * Shows a ten-row rating list, scored 10 down to 1, and stores the chosen row index under
 * "position" in the shared preferences. onCreate loads the saved index into selectedPosition,
 * builds the colour and grey icon arrays, sets the page title from the "key_setting_title" extra,
 * and wires the row taps and the two buttons. A tap only changes selectedPosition and redraws the
 * list. Submit commits the index, logs a "P16" event and closes the screen, while back closes it
 * without saving. The inner adapter reads selectedPosition and both icon arrays from the activity
 * each time it draws a row.
 */
package com.jalvolia.kuaijibo.ui.zhanghu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;
import com.jalvolia.kuaijibo.R;
import com.jalvolia.kuaijibo.ui.BaseActivity;

public class SatisfactionActivity extends BaseActivity {
    /**
     * Opened in onCreate and written only by the submit branch of clickListener.
     */
    SharedPreferences sp;
    SatisfactionAdapter adapter;
    int[] colorIcons;
    int[] grayIcons;
    /**
     * -1 means nothing chosen; otherwise it is a row index from 0 to 9, where row 0 shows score
     * 10.
     */
    int selectedPosition=-1;
    /**
     * Initialised to null and sent as the argument of the P16 event on submit.
     */
    String eventArg=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_satisfication_home);
        StatConfig.setAutoExceptionCaught(true);
        StatService.trackCustomEvent(this, "onCreate", "");
        
        // Index i of each icon array belongs to row i. Both arrays hold ten entries, and getCount
        // takes the row count from grayIcons.
        colorIcons = new int[] { R.drawable.i_3_1, R.drawable.i_3_2,
                R.drawable.i_3_3,R.drawable.i_3_4,R.drawable.i_3_5,R.drawable.i_3_6,
                R.drawable.i_3_7,R.drawable.i_3_8,R.drawable.i_3_9,R.drawable.i_3_10};
        grayIcons = new int[] { R.drawable.i_3_1g, R.drawable.i_3_2g,
                R.drawable.i_3_3g,R.drawable.i_3_4g,R.drawable.i_3_5g,R.drawable.i_3_6g,
        R.drawable.i_3_7g,R.drawable.i_3_8g,R.drawable.i_3_9g,R.drawable.i_3_10g};
        sp=getSharedPreferences("kuaiJiBoSharedPreferences", MODE_PRIVATE);
        // Defaults to -1 when no rating has been saved yet, which gives the all-colour layout in
        // getView.
        selectedPosition=sp.getInt("position", -1);
        // 已保存的评分项使用彩色图标，其余为灰色
        if(selectedPosition!=-1){
            // Copies the colour icon into the grey array at the saved index only. Whenever a
            // selection exists, getView draws from grayIcons, so only the saved row keeps colour. A
            // newly tapped row changes only its text colour until it is submitted.
            grayIcons[selectedPosition]=colorIcons[selectedPosition];
        }
        Intent intent = getIntent();
        // The caller passes a string resource id for the heading.
        int titleId = intent.getIntExtra("key_setting_title", 0);
        TextView title = (TextView) findViewById(R.id.tv_satisfaction_page_head_title);
        title.setText(titleId);

        ListView lv_satisfaction = (ListView) findViewById(R.id.lv_satisfaction);
        adapter = new SatisfactionAdapter(this);

        lv_satisfaction.setAdapter(adapter);
        
        lv_satisfaction.setDivider(null);
        lv_satisfaction.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView,
                    int position, long id) {
                // The tap is held only in memory. Leaving by back discards it, since only submit
                // writes the preferences.
                selectedPosition=position;
                adapter.notifyDataSetChanged();
            }
        });
        
        LinearLayout back = (LinearLayout) findViewById(R.id.iv_satisfaction_page_head_return);
        back.setOnClickListener(clickListener);
        
        TextView done = (TextView) findViewById(R.id.satisfaction_submit);
        done.setOnClickListener(clickListener);
    }
    @Override
    protected void findViewById() {
        
    }
    
    @Override
    protected void initData() {
        
    }
    
    /**
     * One listener serves both the back layout and the submit text, and it switches on the view
     * id.
     */
    View.OnClickListener clickListener=new OnClickListener() {
        
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_satisfaction_page_head_return:
                    SatisfactionActivity.this.finish();
                    break;
                case R.id.satisfaction_submit:
                    Editor edt=sp.edit();
                    edt.putInt("position", selectedPosition);
                    
                    // commit writes synchronously before finish, so the next onCreate reads the
                    // new index.
                    edt.commit();
                    
                    adapter.notifyDataSetChanged();
                    
                    // Logged after the save, with eventArg as its value.
                    StatService.trackCustomEvent(SatisfactionActivity.this,"P16",eventArg);
                    SatisfactionActivity.this.finish();
                    break;
                default:
                    break;
            }
        }
    };
    
    /**
     * Inner class, so it reads the activity's current selectedPosition and icon arrays each time
     * it draws.
     */
    class SatisfactionAdapter extends BaseAdapter{
        private LayoutInflater inflater;
        private String[] stringsList;
        private Context context;

        public SatisfactionAdapter(Context context){
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.stringsList = context.getResources().getStringArray(R.array.Satis_faction_array);
        }
        

        @Override
        public int getCount() {
            return grayIcons.length;
        }

        @Override
        public Object getItem(int position) {
            // The row index itself serves as the item, since rows carry no other data object.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                // Views are recycled, so both branches below reset the number, icon and title on
                // every call.
                view = inflater.inflate(R.layout.adapter_setting_satisfaction_item, null);
            }
            // With no selection, every row shows its colour icon. Once any row is selected, the
            // mostly grey set, grayIcons, is used.
            if(selectedPosition==-1){
            TextView tv_satisfaction_item_num = (TextView) view.findViewById(R.id.tv_satisfaction_item_num);
            // The score counts down from the top: position 0 shows "10" and position 9 shows "1".
            tv_satisfaction_item_num.setText(""+(10-position));
            
            ImageView img_satisfaction_item = (ImageView) view.findViewById(R.id.iv_satisfaction_item);
            img_satisfaction_item.setBackgroundResource(colorIcons[position]);

            TextView tv_title = (TextView) view.findViewById(R.id.tv_satisfaction_item);
            tv_title.setText(stringsList[position]);
            
            }else{
                TextView tv_satisfaction_item_num = (TextView) view.findViewById(R.id.tv_satisfaction_item_num);
                tv_satisfaction_item_num.setText(""+(10-position));
                
                ImageView img_satisfaction_item = (ImageView) view.findViewById(R.id.iv_satisfaction_item);
                img_satisfaction_item.setBackgroundResource(grayIcons[position]);

                TextView tv_title = (TextView) view.findViewById(R.id.tv_satisfaction_item);
                tv_title.setText(stringsList[position]);
            }
            
            // Only the selected row gets black text. With selectedPosition at -1, every row is
            // grey.
            if(position == selectedPosition){
                TextView tv_title = (TextView) view.findViewById(R.id.tv_satisfaction_item);
                tv_title.setTextColor(Color.BLACK);
            }else{
                TextView tv_title = (TextView) view.findViewById(R.id.tv_satisfaction_item);
                tv_title.setTextColor(Color.GRAY);
            }
            
            return view;
        }
        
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
     * Left empty; the screen's clicks go through clickListener and the item click listener
     * instead.
     */
    @Override
    public void onClick(View v) {
       
        
    }

}
