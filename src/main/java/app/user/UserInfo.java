/*
 * Carries one user's account, lesson and messaging fields as a serializable value object with a
 * plain getter and setter per field. Nothing validates, copies or derives values, so each setter
 * stores exactly what it is given, null included.
 */
package app.user;

import java.io.Serializable;

/**
 * Every field is a String or a primitive, so default Java serialization writes the whole object
 * field by field with no custom handling.
 */
public class UserInfo implements Serializable
{
  private String userID;
  private String nickName;
  private String phoneNumber;
  private String passWord;
  /**
   * Unlike the string identifiers, these two ids are ints, so an unset value reads as 0 rather
   * than null.
   */
  private int teacherID;
  private int groupID;
  private String lesID;
  private String lesSection;
  private String certificate;
  /**
   * Stored as a long with no unit fixed by this class; it reads 0 until a setter runs.
   */
  private long createTime;
  private String easeUserId;
  private String machineId;
  /**
   * Defaults to 0 when never set; this class assigns no meaning to particular values.
   */
  private int easemobStatus;
  private String userAlias;

  /**
   * Getters and setters pass references straight through, so a caller sees the same String object
   * it stored.
   */
  public String getUserAlias() {
    return this.userAlias;
  }

  public void setUserAlias(String userAlias) {
    this.userAlias = userAlias;
  }

  public String getUserID()
  {
    return this.userID;
  }

  public void setUserID(String userID)
  {
    this.userID = userID;
  }

  public String getPhoneNumber()
  {
    return this.phoneNumber;
  }

  public void setPhoneNumber(String phoneNumber)
  {
    this.phoneNumber = phoneNumber;
  }

  public String getPassWord()
  {
    return this.passWord;
  }

  public void setPassWord(String passWord)
  {
    this.passWord = passWord;
  }

  public int getTeacherID()
  {
    return this.teacherID;
  }

  public void setTeacherID(int teacherID)
  {
    this.teacherID = teacherID;
  }

  public int getGroupID()
  {
    return this.groupID;
  }

  public void setGroupID(int groupID)
  {
    this.groupID = groupID;
  }

  public String getLesID()
  {
    return this.lesID;
  }

  public void setLesID(String lesID)
  {
    this.lesID = lesID;
  }

  public String getLesSection()
  {
    return this.lesSection;
  }

  public void setLesSection(String lesSection)
  {
    this.lesSection = lesSection;
  }

  public String getCertificate()
  {
    return this.certificate;
  }

  public void setCertificate(String certificate)
  {
    this.certificate = certificate;
  }

  public String getNickName()
  {
    return this.nickName;
  }

  public void setNickName(String nickName)
  {
    this.nickName = nickName;
  }

  public String getMachineId() {
    return this.machineId;
  }

  public void setMachineId(String machineId) {
    this.machineId = machineId;
  }

  public long getCreateTime() {
    return this.createTime;
  }

  public void setCreateTime(long createTime) {
    this.createTime = createTime;
  }

  public String getEaseUserId() {
    return this.easeUserId;
  }

  public void setEaseUserId(String easeUserId) {
    this.easeUserId = easeUserId;
  }

  public int getEasemobStatus() {
    return this.easemobStatus;
  }

  public void setEasemobStatus(int easemobStatus) {
    this.easemobStatus = easemobStatus;
  }
}
