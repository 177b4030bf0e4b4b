/*
 * Holds the server paths used by the API classes. The *_DOMAIN fields are base paths built from
 * SERVER, and the short fields are endpoint names that callers append to them; for example,
 * NET_DOMAIN + NET_SENDSMS gives SERVER + "/account/sendSms.do". The fields are public static and
 * not final, so any code can reassign them at runtime.
 */
package app.net;

import static com.jalvolia.kuaijibo.network.ApiUrls.SERVER;

public class ApiUrls {

    public static String NET_DOMAIN = SERVER + "/account/";
    public static String  NET_FREEAPPLY_DOMAIN =SERVER + "/";
    public static String  NET_TEST_DOMAIN=SERVER + "/activity/";
    public static String NET_SLASH = "/";


    public static String NET_SENDSMS = "sendSms.do";
    public static String NET_MOBILEREGISTER = "mobileRegister.do";
    public static String NET_MOBILELOGIN = "mobileLogin.do";
    public static String NET_EDITPASSWORD = "editPassWord.do";

    public static String NET_BUSINESSDATA = "businessData.action";

    public static String NET_EVALUATE = "evaluate.action";

    /***************************************************版本检测更新**************************************************************/
    public static String NET_CHECKUPDATE = SERVER + "/appOnlineVersion/app_version.xml";



    public static String NET_SIGN="sign.do";//签到
    public static String NET_LOTTERY="lottery.do";//抽奖
    public static String NET_SHOW="show.do";
   /**
    * These two names are appended to NET_FREEAPPLY_DOMAIN (SERVER + "/") by FreeApplyApi.
    */
   public static String NET_FREE_APPLY="kjbApp/getProductState.do";
   public static String NET_FREE_APPLY_GET="kjbApp/getProductInfo.do";
}
