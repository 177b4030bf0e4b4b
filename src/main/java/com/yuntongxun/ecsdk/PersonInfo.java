/*
 * Holds a user's profile card, with nickname, sex, birth and version, filled either through
 * setters or by parsing a JSON string.
 */
package com.yuntongxun.ecsdk;

import com.blueware.agent.android.instrumentation.JSONObjectInstrumentation;
import com.yuntongxun.ecsdk.platformtools.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonInfo {
	private String nickName;
	private int sex;
	private String birth;
	private int version;
	
	public String getBirth() {
		return this.birth;
	}
	
	public String getNickName() {
		return this.nickName;
	}
	
	public int getSex() {
		return this.sex;
	}
	
	public int getVersion() {
		return this.version;
	}
	
	public void setBirth(String birth) {
		this.birth = birth;
	}
	
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	
	 /**
	  * Only keys present in the JSON overwrite fields, so a partial update keeps the other values;
	  * for example {"sex":1} sets sex to 1 and leaves nickname, birth and version untouched. Null
	  * or empty input changes nothing, while unparsable JSON or a non-numeric version or sex
	  * throws JSONException.
	  */
	 public void setPersonInfo(String json) throws JSONException {
	     if (StringUtil.isNullOrEmpty(json)) {
	         return;
	     }
	    
	     JSONObject jsonObject = JSONObjectInstrumentation.init(json);
	     if (jsonObject.has("version")) {
	         this.version = jsonObject.getInt("version");
	     }
	     if (jsonObject.has("sex")) {
	         this.sex = jsonObject.getInt("sex");
	     }
	     if (jsonObject.has("nickname")) {
	         this.nickName = jsonObject.getString("nickname");
	     }
	     if (jsonObject.has("birth")) {
	         this.birth = jsonObject.getString("birth");
	     }
	 }
	 
	public void setSex(int sex) {
		this.sex = sex;
	}
	
	public void setVersion(int version) {
		this.version = version;
	}
}
