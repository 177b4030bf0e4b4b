/*
 * Groups hard-coded Android resource ids by resource kind in nested constant holders, which the
 * login input views read directly. Layout values go to LayoutInflater.inflate, Id values to
 * findViewById, Drawable and DrawableBackground values to setImageResource and
 * setBackgroundResource, and Color2 values to Resources.getColor. Styleable pairs attribute arrays
 * with index constants that TypedArray lookups depend on. Each value is used as-is as a resource
 * id, so it must equal the id the packaged resources give that resource. A stale value makes the
 * lookup find nothing or the wrong resource.
 */
package app.login.res;

/**
 * 该类用于管理 该项目中各种资源类。
 */
public final class Resources2 {

	
	/**
	 * Image resources passed to ImageView.setImageResource. i_logphone_focus and correct are the
	 * fallbacks ViewLoginEditText uses when its leftImage or rightImage attribute gives no
	 * resource id.
	 */
	public static final class Drawable {
		public static final int logo_large = 2130903052;
		public static final int logo_large_old = 2130903054;
		public static final int i_logphone = 2130903046;
		public static final int i_logphone_focus = 2130903047;
		public static final int correct = 2130903042;
		public static final int i_logphone_focus_wrong = 2130903048;
		
		public static final int logo_small = 2130903056;
		public static final int logo_small_old = 2130903058;
		public static final int visible = 2130903061;
		public static final int unvisible = 2130903060;
		public static final int wrong = 2130903062;
		
		public static final int kjb_icon = 2130903050;
		public static final int logo_large_kjb = 2130903053;
		public static final int logo_small_kjb = 2130903057;
		
		public static final int kjll_icon = 2130903051;
		public static final int logo_large_yzgkj = 2130903055;
		public static final int logo_small_yzgkj = 2130903059;
		
		public static final int adapter_survey_check = 2130903040;
		
		public static final int i_logpassport = 2130903043;
		public static final int i_logpassport_focus = 2130903044;
		public static final int i_logpassport_wrong = 2130903045;
		public static final int back_sign_on_page = 2130903041;
		public static final int ic_launcher = 2130903049;
		
	} // final class Drawable
	
	
	/**
	 * Drawables applied as view backgrounds through setBackgroundResource, such as the captcha
	 * frame states.
	 */
	public static final class DrawableBackground {
		public static final int gotofrist_button = 2130837584;
		
		public static final int hide_listview_yellow_selector = 2130837589;
		
		// ---------登陆界面 各种背景资源id。
		public static final int module_login_button_bcg_selector = 2130837706;
		public static final int module_login_button_enable_bcg = 2130837708;
		public static final int module_login_button_disable_bcg = 2130837707;
		public static final int module_login_button_pressed_bcg = 2130837709;
		public static final int module_login_button_red_disable_bcg = 2130837710;
		public static final int sign_login_button_bcg_selector = 2130837777;
		public static final int sign_logon_btn = 2130837778;
		
		public static final int activity_verify_captcha_send_again_bcg = 2130837509;
		
		public static final int login_home_button_text_color = 2130837682;
		
		// 验证码。
		public static final int view_captcha_bcg = 2130837846;
		/**
		 * ViewVerifyCaptcha.setCaptchaFault puts this on the captcha root view, and
		 * setCaptchaNormal puts view_captcha_bcg back.
		 */
		public static final int view_captcha_fault_bcg = 2130837847;
		
		// 登陆首页的图片资源
		public static final int iv_login_home_page_image_one = 2130837664;
		public static final int iv_login_home_page_image_two = 2130837666;
		public static final int iv_login_home_page_image_three = 2130837665;
		public static final int iv_login_home_page_image_old = 2130837663;
		
	} // final class DrawableBackground
	
	
	/**
	 * View ids searched with findViewById inside an inflated layout. An id is found only if the
	 * layout passed to inflate declares a view with it, and the cast at the call site must match
	 * that view's type.
	 */
	public static final class Id {
		public static final int shurukuang = 2131296607;
		
		public static final int item_touch_helper_previous_elevation = 2131296256;
				
		public static final int iv_find_pass_word_back = 2131296471;
		
		// 登陆 界面。
		public static final int et_sign_in_mobile_num_text = 2131296608;
		public static final int et_sign_in_pass_word = 2131296610;
		public static final int tv_sign_in_forgent_pw = 2131296612;
		
		// 登陆注册 界面。
		public static final int rl_registration_number_input = 2131296479;
		
		public static final int activity_verify_captcha_rl_top = 2131296675;
		public static final int activity_verify_captcha_title = 2131296677;
		public static final int activity_verify_captcha_iv_logo = 2131296678;
		public static final int activity_verify_captcha_tv_sendto = 2131296680;
		public static final int activity_verify_captcha_rl_mid = 2131296679;
		public static final int activity_verify_captcha_tv_countdown = 2131296682;
		public static final int activity_verify_captcha_btn_sendagain = 2131296683;
		public static final int activity_verify_captcha_iv_back = 2131296676;
		public static final int activity_verify_captcha_rl_sendagain = 2131296681;
		public static final int activity_verify_captcha_customview_verify = 2131296684;
		public static final int activity_verify_captcha_button_access = 2131296685;
		
		public static final int fragment_login_home_end_iv_logo = 2131296751;
		public static final int fragment_login_home_end_btn_signon = 2131296752;
		public static final int fragment_login_home_end_tv_wander = 2131296754;
		public static final int fragment_login_home_end_tv_note = 2131296818;
		public static final int fragment_login_home_end_rl_app = 2131296819;
		
		public static final int fragment_login_home_end_rl_kjll = 2131296820;
		public static final int fragment_login_home_end_iv_kjll = 2131296821;
		public static final int fragment_login_home_end_rl_kjb = 2131296822;
		public static final int fragment_login_home_end_iv_kjb = 2131296823;
		public static final int fragment_login_home_end_rl_note = 2131296817;
		public static final int fragment_login_home_end_btn_login = 2131296753;
	
		/**
		 * ViewVerifyCaptcha reads the boxes with these ids in order et_1 to et_4 to build the
		 * captcha string, so swapping two ids swaps the digit order.
		 */
		public static final int view_captcha_et_1 = 2131296876;
		public static final int view_captcha_leftline = 2131296875;
		public static final int view_captcha_midline = 2131296874;
		public static final int view_captcha_et_2 = 2131296877;
		public static final int view_captcha_et_3 = 2131296879;
		public static final int view_captcha_rightline = 2131296878;
		public static final int view_captcha_et_4 = 2131296880;

		/**
		 * Children of the view_module_login_edittext layout. ViewLoginEditText casts rlmain to
		 * RelativeLayout, the two iv ids to ImageView and et to EditText.
		 */
		public static final int view_module_login_edittext_rlmain = 2131296881;
		public static final int view_module_login_edittext_iv_logo = 2131296882;
		public static final int view_module_login_edittext_iv_correct = 2131296883;
		public static final int view_module_login_edittext_et = 2131296884;
		
		public static final int myfragment_iv = 2131296824;
		
	} // final class Id
	
	
	/**
	 * Layout resources given to LayoutInflater.inflate. view_module_login_edittext and
	 * view_captcha supply the content of the two custom input views, which inflate them without a
	 * parent and then add the result as a child.
	 */
	public static final class Layout {
		public static final  int login_home_page_image_item_one = 2130968654;
		public static final  int login_home_page_image_item_two = 2130968656;
		public static final  int login_home_page_image_item_three = 2130968655;
		public static final  int view_module_login_edittext = 2130968676;
		public static final int activity_sign_in = 2130968618; 
		public static final int sign_logo_note = 2130968670;
		public static final int activity_registration = 2130968608;
		public static final int view_captcha = 2130968675;
		
		/* activity_login_home_page 登陆首页 */
		public static final int activity_login_home_page = 2130968606;
		
		/* activity_verify_captcha 校验验证码 */
		public static final int activity_verify_captcha = 2130968624;
		
		public static final int fragment_login_home_end = 2130968644;
		
		public static final int myfragment = 2130968658;
		
		public static final int module_login_home_note = 2130968657;
		
		public static final int activity_find_pass_word = 2130968595;
		
	} // final class Layout
	
	
	/**
	 * Colour resources resolved with Resources.getColor. module_login_midgrey is the hint colour
	 * ViewLoginEditText falls back to when the hintColor attribute holds no colour.
	 */
	public static final class Color2 {
		/** 登陆界面 静态常量 */
		public static final int module_login_midgrey = 2131230845;
	    public static final int module_login_green = 2131230843;
	    public static final int module_login_red = 2131230846;
	    public static final int module_login_darkgrey = 2131230842;
	    public static final int module_login_ligntgrey = 2131230844;
	    public static final int module_login_white = 2131230847;
	    public static final int module_login_black = 2131230841;
	    public static final int module_login_alphawhite = 2131230840;
	    
	    public static final int tx_registration_set_pw_color = 2131230901;
		
		// ------------通用 开始（begin）
		public static final int main_background = 2131230825;
		public static final int blue_green = 2131230730;
		public static final int black = 2131230727;
		public static final int transparent = 2131230898;
		public static final int tx_title_middle_color = 2131230902;
		// ------------通用 结束（end）
		
	} // final class Color2
	
	
	/**
	 * Attribute arrays for obtainStyledAttributes, each with index constants giving the position
	 * of one attribute within its array.
	 */
	public static final class Styleable {
		/** RecyclerView 属性资源。 */
		public static final int RecyclerView_android_orientation = 0;
		public static final int RecyclerView_layoutManager = 1;
		public static final int RecyclerView_spanCount = 2;
		public static final int RecyclerView_reverseLayout = 3;
		public static final int RecyclerView_stackFromEnd = 4;
		/**
		 * Entries line up with the RecyclerView_ index constants above by position, so index 0
		 * reads the first entry and index 4 the last. Reordering the entries without renumbering
		 * the constants mismatches every read.
		 */
		public static final int[] RecyclerView = new int[]{
			16842948,
			2130771991,
			2130771992,
			2130771993,
			2130771994
		};
		
		/** 登陆界面使用到了自定义view ViewLoginEditText, 符合它的 配置属性 */
		public static final int Login_EditText_leftImage = 0x00000000; // 左边-图片的id
		public static final int Login_EditText_rightImage = 0x00000001;// 右边-图片id
		public static final int Login_EditText_rightVisible = 0x00000002; // 右边图片是否可见
		public static final int Login_EditText_hintColor = 0x00000003;    // 提示文本的颜色
		public static final int Login_EditText__textSize = 0x00000004;   // 文本 大小。
		public static final int Login_EditText__textColor = 0x00000005;  // 文本颜色 。
		public static final int Login_EditText__maxLength = 0x00000006;  // 输入最大长度
		public static final int Login_EditText_numericInteger = 0x00000007;  // 整形数字
		public static final int Login_EditText__hint = 0x00000008;  // 提示
		public static final int Login_EditText_isPassword = 0x00000009;  // 是否为密码
		
		/**
		 * ViewLoginEditText.applyAttributes compares TypedArray.getIndex results with the
		 * Login_EditText_ constants, so entry k here must be the attribute those constants call k.
		 * For example, the seventh entry, index 6, is read as the maximum length.
		 */
		public static final int[] Login_EditText = new int[]{
			2130771981,
			2130771982,
			2130771983,
			2130771984,
			2130771985,
			2130771986,
			2130771987,
			2130771988,
			2130771989,
			2130771990
		};
		
	}
	
	
}
