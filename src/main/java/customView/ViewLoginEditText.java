/*
 * Builds a compound login input by inflating view_module_login_edittext, keeping references to its
 * background layout, left icon, right icon and text field, and adding the inflated tree as this
 * LinearLayout's child. The two XML constructors then copy the Login_EditText attributes onto
 * those children. The code-only constructor skips that step, so the layout's own defaults stay.
 * The public methods forward to the children, and all of them rely on initViews having filled the
 * fields first.
 */
package customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.login.res.Resources2;

/**
 * 展示 登陆界面的 输入框 控件。
 */
public class ViewLoginEditText extends LinearLayout {

	private ImageView leftImage;
	private ImageView rightImage;
	private EditText editText;
	private Context context;
	private LayoutInflater inflater;
	private View rootView;
	private RelativeLayout mainLayout;
	
	
	public ViewLoginEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
		applyAttributes(attrs);
		addView(rootView);
	}
	
	
	public ViewLoginEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
		applyAttributes(attrs);
		addView(rootView);
	}


	public ViewLoginEditText(Context context) {
		super(context);
		this.context = context;
		initViews();
		addView(rootView);
	}
	
	private void initViews(){
		inflater = LayoutInflater.from(context);
		// With a null parent, the inflated root's own layout parameters are not applied. addView
		// later attaches it with default LinearLayout parameters.
		rootView = inflater.inflate(Resources2.Layout.view_module_login_edittext, null);
		mainLayout = (RelativeLayout) rootView.findViewById(Resources2.Id.view_module_login_edittext_rlmain);
		leftImage = (ImageView) rootView.findViewById(Resources2.Id.view_module_login_edittext_iv_logo);
		rightImage = (ImageView) rootView.findViewById(Resources2.Id.view_module_login_edittext_iv_correct);
		editText = (EditText) rootView.findViewById(Resources2.Id.view_module_login_edittext_et);
	}
	
	private void applyAttributes(AttributeSet attrs){
		TypedArray attr = context.obtainStyledAttributes(attrs, Resources2.Styleable.Login_EditText);
		// Only attributes actually set in XML are visited. getIndexCount counts those, and
		// getIndex maps each one to its position in Login_EditText. Unset attributes therefore
		// keep the layout's defaults, and the fallback values below apply only when a present
		// attribute cannot be resolved.
		int count = attr.getIndexCount();
		for (int i = 0; i < count; i++) {
			int index = attr.getIndex(i);
			if (index == Resources2.Styleable.Login_EditText_leftImage) {
				int resId = attr.getResourceId(Resources2.Styleable.Login_EditText_leftImage, Resources2.Drawable.i_logphone_focus);
				leftImage.setImageResource(resId);
			} else if (index == Resources2.Styleable.Login_EditText_rightImage) {
				int resId = attr.getResourceId(Resources2.Styleable.Login_EditText_rightImage, Resources2.Drawable.correct);
				rightImage.setImageResource(resId);
			} else if (index == Resources2.Styleable.Login_EditText_hintColor) {
				int color = attr.getColor(Resources2.Styleable.Login_EditText_hintColor, getResources().getColor(Resources2.Color2.module_login_midgrey));
				editText.setHintTextColor(color);
			} else if (index == Resources2.Styleable.Login_EditText__textSize) {
				// getDimensionPixelSize already converts to whole pixels, so the size is set in
				// COMPLEX_UNIT_PX to avoid scaling it again. 28 is used only if the value cannot
				// be read as a dimension.
				float textSize = attr.getDimensionPixelSize(Resources2.Styleable.Login_EditText__textSize, 28);
				editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			} else if (index == Resources2.Styleable.Login_EditText__textColor) {
				int color = attr.getColor(Resources2.Styleable.Login_EditText__textColor, Color.BLACK);
				editText.setTextColor(color);
			} else if (index == Resources2.Styleable.Login_EditText__maxLength) {
				// The LengthFilter replaces any filters the field already had. With the default of
				// 11, a twelfth typed or pasted character is cut off.
				int maxLength = attr.getInt(Resources2.Styleable.Login_EditText__maxLength, 11);
				InputFilter[] filter = {new InputFilter.LengthFilter(maxLength)}; 
				editText.setFilters(filter);
			} else if (index == Resources2.Styleable.Login_EditText_numericInteger) {
				boolean numericInteger = attr.getBoolean(Resources2.Styleable.Login_EditText_numericInteger, false);
				if (numericInteger) {
					// 如果属性 是数字型，就只能输入数字。
					editText.setInputType(InputType.TYPE_CLASS_NUMBER);
				}
			} else if (index == Resources2.Styleable.Login_EditText_rightVisible) {
				// A false rightVisible hides the icon with INVISIBLE rather than GONE, so it keeps
				// its space in the layout.
				boolean gone = !attr.getBoolean(Resources2.Styleable.Login_EditText_rightVisible, true);
				if (gone) {
					rightImage.setVisibility(View.INVISIBLE);
				}
			} else if (index == Resources2.Styleable.Login_EditText__hint) {
				String str = attr.getString(Resources2.Styleable.Login_EditText__hint);
				editText.setHint(str);
			} else if (index == Resources2.Styleable.Login_EditText_isPassword) {
				// If both numericInteger and isPassword are true, whichever setInputType call runs
				// later in this loop replaces the other rather than combining with it.
				boolean isPassword = attr.getBoolean(Resources2.Styleable.Login_EditText_isPassword, false);
				if (isPassword) {
					// 如果属性 是密码型，就隐藏输入的内容。
					editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				}
			}
		} // for
		attr.recycle();
	}
	
	
	/**
	 * Maps GONE to INVISIBLE so the right icon always keeps its space. Other values pass through
	 * unchanged.
	 */
	public void setRightImageVisible(int visible) {
		if (visible == View.GONE) { // GONE是 8 -- INVISIBLE 是 4 。
			visible = View.INVISIBLE;
		}
		rightImage.setVisibility(visible);
	}
	
	public void setLeftImageVisible(int visible) {
		leftImage.setVisibility(visible);
	}
	
	public String getText() {
		return editText.getText().toString();
	}
	
	public void setRightImage(int resId) {
		rightImage.setImageResource(resId);
	}
	
	public void setLeftImage(int resId) {
		leftImage.setImageResource(resId);
	}
	
	public void addTextChangedListener(TextWatcher watcher) {
		editText.addTextChangedListener(watcher);
	}
	
	/**
	 * Overridden so a background set on this view lands on the inflated inner layout, not on the
	 * outer LinearLayout.
	 */
	@Override
	public void setBackgroundResource(int resId) {
		mainLayout.setBackgroundResource(resId);
	}
	
	
	/**
	 * Returns the inner EditText's id as set in the inflated layout, not this view's own id.
	 */
	public int getEditTextId() {
		return editText.getId();
	}
	
}
