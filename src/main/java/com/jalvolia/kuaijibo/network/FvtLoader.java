/*
 * Fetches JSON files for the featured and shop screens from the static data root and turns them
 * into Ad lists or a Recommends object. getLogicUrl maps each known file name to its folder,
 * jingXuanConnection downloads that path through the inherited urlConnection, and getFVTData
 * parses the text into a JSONObject. The two readers then ask ContentRepository whether the file's
 * id marks data to load, and build domain objects only when it does. A JSON parse failure ends as
 * an empty list or null rather than an exception.
 */
package com.jalvolia.kuaijibo.network;

import android.content.Context;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.jalvolia.kuaijibo.data.ContentRepository;
import com.jalvolia.kuaijibo.domain.Ad;
import com.jalvolia.kuaijibo.domain.Recommends;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FvtLoader extends HttpDownloader {
    /**
     * 精选轮播图上下架图片及文件名
     */
    public final static String JING_XUAN_LUNBOTU_DWON_FILENANE = "lunbotu_down.json";
    public final static String JING_XUAN_LUNBOTU_UP_FILENANE = "lunbotu_up.json";
    /**
     * 精选推荐数据文件名
     */
    public final static String JING_XUAN_TUIJIAN_FILENANE = "tuijian.json";
    /**
     * 精选专业文件名
     */
    public final static String JING_XUAN_ZHUANYE_FILENANE = "zhuanye.json";
    /**
     * 精选FVT路径
     */
    public final static String JING_XUAN_LUNBOTU_PATH = "jingxuan/lunbotu/";
    public final static String JING_XUAN_TUIJIAN_PATH = "jingxuan/tuijian/";
    public final static String JING_XUAN_ZHUANYE_PATH = "jingxuan/zhuanye/";
    /**
     * 选购文件名
     */
    public final static String XUAN_GOU_TEACHER_FILENANE = "teacher.json";
    public final static String XUAN_GOU_LUNBOTU_FILENANE = "xuangou_lunbotu.json";
    /**
     * 选购FVT 路径
     */
    
    public final static String XUAN_GOU_TEACHER_PATH = "xuangou/product/";
    public final static String XUAN_GOU_LUNBOTU_PATH = "xuangou/lunbotu/";
    /**
     * 
     * @return 根据加载的文件名称返回正确的FVT地址
     */
    public static String getLogicUrl(String fileName) {
        // Any name not listed below leaves url null, and fileName must not be null because trim is
        // called on it; for example tuijian.json becomes jingxuan/tuijian/tuijian.json, and both
        // lunbotu files share one folder.
        String url = null;
        if (JING_XUAN_LUNBOTU_UP_FILENANE.equals(fileName.trim())
                || JING_XUAN_LUNBOTU_DWON_FILENANE.equals(fileName.trim())) {
            url = JING_XUAN_LUNBOTU_PATH + fileName;
        } else if (JING_XUAN_TUIJIAN_FILENANE.equals(fileName.trim())) {
            url = JING_XUAN_TUIJIAN_PATH + fileName;
        } else if (FvtLoader.JING_XUAN_ZHUANYE_FILENANE.equals(fileName.trim())) {
            url = JING_XUAN_ZHUANYE_PATH + fileName;
        } else if (XUAN_GOU_TEACHER_FILENANE.equals(fileName.trim())) {
            url = XUAN_GOU_TEACHER_PATH + fileName;
        }else if (XUAN_GOU_LUNBOTU_FILENANE.equals(fileName.trim())) {
            url=XUAN_GOU_LUNBOTU_PATH+fileName;
        }
        return url;
    }
    
    public String jingXuanConnection(String fileName) {
        String logicalUri = getLogicUrl(fileName);
        String json = null;
        // For an unknown file name logicalUri is null, and string concatenation in urlConnection
        // turns it into the text null after the root.
        json = urlConnection(logicalUri);
        return json;
    }
    
    public JSONObject getFVTData(String fileName) {
        JSONObject json = null;
        String jsonString;
        try {
            jsonString = jingXuanConnection(fileName);
            if (jsonString != null) {
                // Builds the object from the downloaded text; malformed text throws JSONException,
                // which is caught below, so the method returns null.
                json = JSONObjectInstrumentation.init(jsonString);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
    
    /**
     * 读取广告列表
     */
    public ArrayList<Ad> getAdListFromFVT(Context context, String fileName) {
        ArrayList<Ad> ad_list = new ArrayList<Ad>();
        try {
            JSONObject jsonObject = getFVTData(fileName);
            if (jsonObject != null) {
                // The file must hold an ads object with id and ad_type; a missing key throws
                // JSONException and the method returns the empty list.
                JSONObject json = jsonObject.getJSONObject("ads");
                String id = json.getString("id");
                String adType = json.getString("ad_type");
                if (json.length()!=0) {
                    ContentRepository repository=new ContentRepository(context);
                    // ContentRepository decides from the group id and type whether this file's ads
                    // are taken; when it answers false the list stays empty.
                    boolean isLoad=repository.isLoadFormFVT(Integer.parseInt(id), Integer.parseInt(adType));
                    if (isLoad) {
                        JSONArray jsonArray = json.getJSONArray("ad");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            Ad advertise = new Ad();
                            // Every ad carries the id of the enclosing ads object as its group id,
                            // plus its own id parsed from the item's id field.
                            advertise.setAdsID(Integer.parseInt(id));
                            advertise.setId(Integer.parseInt(jsonArray.getJSONObject(i).getString("id")));
                            advertise.setImageFileName(jsonArray.getJSONObject(i).getString("img"));
                            // Only the lunbotu_up file has a per-item url; ads from other files
                            // leave the image URL unset by this loop.
                            if (JING_XUAN_LUNBOTU_UP_FILENANE.equals(fileName)) {
                                advertise.setImageURL(jsonArray.getJSONObject(i).getString("url"));
                            }
                            advertise.setAd_type(Integer.parseInt(adType));
                            ad_list.add(advertise);
                        }
                    }
                }
                
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ad_list;
    }
    
    /**
     * 读取推荐列表
     */
    public Recommends getRecommondsFromFVT(Context context) {
        Recommends recommends = new Recommends();
        try {
            // The download goes through a separate loader that shares no state with this instance.
            FvtLoader loader = new FvtLoader();
            JSONObject jsonObject = loader.getFVTData(JING_XUAN_TUIJIAN_FILENANE);
            if (jsonObject != null) {
                JSONObject json = jsonObject.getJSONObject("tuijian");
                String id = json.getString("id");
                ContentRepository repository=new ContentRepository(context);
                // The fields are copied only when the repository accepts this recommendation id.
                boolean isLoad=repository.isLoadRecommendsData(Integer.parseInt(id));
                if (isLoad) {
                    String contentIM = json.getString("content_im");
                    String bodyTitle = json.getString("body_title");
                    // The key read is body_conten, so the JSON file must use that spelling.
                    String bodyContent = json.getString("body_conten");
                    String contentBegin = json.getString("begin_time");
                    String contentEnd = json.getString("end_time");
                    recommends.setBodyContent(bodyContent);// 内容
                    recommends.setContentIM(contentIM);// 图片
                    recommends.setBodyTitle(bodyTitle);
                    recommends.setId(Integer.parseInt(id));
                    recommends.setContentEndTime(contentEnd);
                    recommends.setContentBeginTime(contentBegin);
                    return recommends;
                }
            }
            
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Every path except the accepted branch, including a JSON error, reaches this line, so
        // callers must handle null.
        return null;
        
    }
    
}
