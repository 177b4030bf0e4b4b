/*
 * Provides a four-box captcha input. The view inflates view_captcha, finds the four EditTexts and
 * registers itself as the TextWatcher on each. After every edit, afterTextChanged identifies the
 * box, moves focus on when that box holds one character, and reports checkCaptcha's result to the
 * ButtonStateListener. getUserCaptcha re-runs the check and joins the four digits, throwing
 * InvalidCaptchaException when any box is not a single digit. setCaptchaFault and setCaptchaNormal
 * swap the background of the inflated root.
 */
package customView;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import java.util.regex.Pattern;

import app.login.res.Resources2;

/**
 * 自定义验证码输入控件。
 */
public class ViewVerifyCaptcha extends RelativeLayout implements TextWatcher{

	private Context context;
	private LayoutInflater inflater;
	private View rootView;
	private EditText firstInput;
	private EditText secondInput;
	private EditText thirdInput;
	private EditText fourthInput;
	private ButtonStateListener listener;
	
	private String placeholder = "duoduo";
	
	
	public ViewVerifyCaptcha(Context context) {
		this(context, null);
	}
	
	public ViewVerifyCaptcha(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public ViewVerifyCaptcha(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		initViews();
		addView(rootView);
	}
	
	/**
	 *  核对 用户输入的内容，是否可用。
	 */
	public interface ButtonStateListener {
		void updateButtonState(boolean enable);
	}
	
	/**
	 * 验证码输入不规范，抛出该异常信息。
	 */
	public class InvalidCaptchaException extends Exception {

	}
	
	/**
	 * 设置 ButtonStateListener，输入变化时更新按钮状态。
	 */
	public void setVerifyCaptchaImpl(ButtonStateListener impl) {
		this.listener = impl;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	private void initViews(){
		ensureInflater();
		rootView = inflater.inflate(Resources2.Layout.view_captcha, null);
		firstInput = (EditText) rootView.findViewById(Resources2.Id.view_captcha_et_1);
		secondInput = (EditText) rootView.findViewById(Resources2.Id.view_captcha_et_2);
		thirdInput = (EditText) rootView.findViewById(Resources2.Id.view_captcha_et_3);
		fourthInput = (EditText) rootView.findViewById(Resources2.Id.view_captcha_et_4);
		registerWatchers();
	}
	
	private void ensureInflater() {
		if (inflater == null) {
			inflater = LayoutInflater.from(context);
		}
	}
	
	private void registerWatchers() {
		firstInput.addTextChangedListener(this);
		secondInput.addTextChangedListener(this);
		thirdInput.addTextChangedListener(this);
		fourthInput.addTextChangedListener(this);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// One watcher serves all four boxes, so the box is found by comparing Editable identity.
		// The fourth box gets no next box, so focus stays there.
		if (s == firstInput.getEditableText()) {
			onDigitEntered(s, secondInput);
		} else if (s == secondInput.getEditableText()) {
			onDigitEntered(s, thirdInput);
		} else if (s == thirdInput.getEditableText()) {
			onDigitEntered(s, fourthInput);
		} else if (s == fourthInput.getEditableText()) {
			onDigitEntered(s, null);
		}
	}

	/**
	 * Filled by checkCaptcha as a side effect and read by getUserCaptcha right after it, so they
	 * hold the trimmed text from the latest check.
	 */
	private String firstDigit;
	private String secondDigit;
	private String thirdDigit;
	private String fourthDigit;
	/**
	 * 判断 用户 输入的验证码是否有效。
	 */
	public boolean checkCaptcha() {
		// 1.取得用户输入的数字。
		firstDigit = firstInput.getText().toString().trim();
		secondDigit = secondInput.getText().toString().trim();
		thirdDigit = thirdInput.getText().toString().trim();
		fourthDigit = fourthInput.getText().toString().trim();
		// 2.核对。
		return isDigitValid(firstDigit, firstInput) && 
				isDigitValid(secondDigit, secondInput) &&
				isDigitValid(thirdDigit, thirdInput) &&
				isDigitValid(fourthDigit, fourthInput);
	}
	
	
	Pattern pattern;
    /**
     * Matches exactly one ASCII digit, 0 to 9. On failure it focuses that box, and because
     * checkCaptcha chains the calls with &&, only the first invalid box gets focus. For example,
     * typing into box 3 while box 2 is empty moves focus to box 4, then the check sends it back to
     * box 2.
     */
    private boolean isDigitValid(String digit, EditText editText) {
    	// \\d{1} 匹配 仅仅是 一个 数字。
    	if (pattern == null) {
    		pattern = Pattern.compile("\\d{1}");
    	}
    	if (pattern.matcher(digit).matches()) {
    		return true;
    	} else {
    		editText.requestFocus();
    		return false;
    	}
    }
    
    /**
     * 获取 用户 输入的验证码。
     * @throws InvalidCaptchaException 验证码输入不规范时
     */
    public String getUserCaptcha()  throws InvalidCaptchaException {
    	if (!checkCaptcha()) {
    		throw new InvalidCaptchaException();
    	} else {
    		// Boxes holding 4, 0, 7 and 1 give "4071".
    		return firstDigit + secondDigit + thirdDigit + fourthDigit;
    	}
    }
    
    
    /**
     * Focus moves on only when a box reaches exactly one character; the listener hears of every
     * change, a deleted digit (length 0) too. The listener must be set before any input arrives.
     */
    private void onDigitEntered(Editable s, EditText next) {
    	if (s.length() == 1) {
    		if (next != null) {
    			next.requestFocus();
    			next.setSelection(next.getText().toString().length());
    		} 
    	}
    	listener.updateButtonState(checkCaptcha());
    }
	
    
    public void setCaptchaFault() {
    	// Changes the background of the inflated content, not of this RelativeLayout itself.
    	rootView.setBackgroundResource(Resources2.DrawableBackground.view_captcha_fault_bcg);
    }
    
    
    public void setCaptchaNormal() {
    	rootView.setBackgroundResource(Resources2.DrawableBackground.view_captcha_bcg);
    }
	
}
