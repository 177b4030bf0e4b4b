package com.jalvolia.kuaijibo.network;

/**
 * The one server setting: every address the app calls is SERVER plus the path it had on its own
 * host. The system property kuaijibo.server points it elsewhere; the default is the server
 * stand-in on this machine.
 */
public class ApiUrls {

	/**
	 * Read once, when the class is first loaded, so the property must be set before any code first
	 * touches ApiUrls. Setting it later changes nothing.
	 */
	public static final String SERVER = System.getProperty("kuaijibo.server", "http://127.0.0.1:8089");

	/**
	 * The account, product and study API (AccountApi, InfoApi, ProductApi, StudyApi).
	 */
	public static final String NET_DOWNIN_URL = SERVER + "/app/";

	public static final String NET_MOBILE_LOGIN = "mobileLogin.do";
	public static final String NET_PRODUCT = "product.do";
	public static final String NET_PRODUCT_IMAGE = "productImage.do";
	public static final String NET_PRODUCT_ITEM = "productItem.do";
	public static final String NET_STUDYLESSON = "studyLesson.do";
	public static final String NET_COMPLETEDPRODUCT = "completedProduct.do";
	public static final String NET_HISTORYLESSON = "historyLesson.do";
	public static final String NET_ADCERT = "adcert.do";
	public static final String NET_INFOMATION = "infomation.do";
	public static final String NET_MOBILE_EXISTS = "mobileExists.do";
	public static final String NET_SEND_SMS = "sendSms.do";
	public static final String NET_MOBILE_REGISTER = "mobileRegister.do";
	public static final String NET_MOBILE_PASSWORD = "mobilePassword.do";
	public static final String NET_MOBILE_EDIT_PW = "mobileEditPw.do";
	public static final String NET_THIRD_PARTY_LOGIN = "thirdPartyLogin.do";
	public static final String NET_USER_BINDING = "userBinding.do";
	public static final String NET_USER_UNBINDING = "userUnbinding.do";
	public static final String NET_EDIT_ALIAS_OR_SEX = "editAliasOrSex.do";
	public static final String NET_LOAD_HEADIMAGE = "loadHeadImage.do";
	public static final String NET_FREEBUYPRODUCT = "freeBuyProduct.do";
	public static final String NET_SAVE_USER_PRODUCT = "saveUserProduct.do";
	public static final String NET_PRODUCT_VALIDATE = "productValidate.do";
	public static final String NET_PRODUCT_INFO = "productInfo.do";
}
