/*
 * Wraps a private SharedPreferences file named "share" with one getter/setter pair per key,
 * covering login flags, profile fields and parcel fields. The constructor opens the file and takes
 * an editor. Each setter puts one value and commits it at once. Each getter reads its key and
 * falls back to an empty string, 0 or false when nothing was stored. The SharedPreferences handle
 * is static, so a new Preference replaces it for every instance, while each instance keeps its own
 * editor.
 */
package com.example.test2.saveinfo;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preference是用来存储登录、个人信息的功能
  */
public class Preference {

    /**
     * Static, so every instance reads through whichever file handle the latest constructor call
     * assigned.
     */
    private static SharedPreferences preference ;

    /**
     * Per-instance editor; each setter stages one value on it and commits straight away, so
     * nothing stays staged between calls.
     */
    private SharedPreferences.Editor editor;

    /**
     * Must run before any getter or setter, because both fields start as null. MODE_PRIVATE keeps
     * the file readable only by this app.
     */
    public Preference(Context context) {
        //用户名与密码存储位置
        preference = context.getSharedPreferences("share", Context.MODE_PRIVATE);

        editor = preference.edit();
    }

    /**
     * Reads the key "userName". Keys are case-sensitive, so this value is separate from "username"
     * (getusername) and "userphone" (getuserphonenumber).
     */
    public  String getUserPhone() {

        String userPhone = preference.getString("userName", "");

        return userPhone;
    }

    public  void setUserPhone(String userPhone) {

        // If userPhone is null, putString acts like remove, and the getter then returns the empty
        // default.
        editor.putString("userName", userPhone);

        // commit writes to storage synchronously on the calling thread before it returns.
        editor.commit();

    }

    public String getUserauth() {

        String userauth = preference.getString("userauth", "");

        return userauth;
    }

    public void setUserauth(String userauth) {

        editor.putString("userauth", userauth);

        editor.commit();

    }

    /**
     * Stored as an int under "points", defaulting to 0. getuserpoints keeps a separate String
     * under "userpoints", and the two are never synced.
     */
    public int getPoints() {

        int points = preference.getInt("points", 0);

        return points;
    }

    public void setPoints(int points) {

        editor.putInt("points", points);

        editor.commit();

    }

    /**
     * Returns an empty string when no value was saved under "userPwd".
     */
    public String getUserPwd() {

        String userPwd = preference.getString("userPwd", "");

        return userPwd;
    }

    public void setUserPwd(String password) {

        editor.putString("userPwd", password);

        editor.commit();

    }

    /**
     * An int under "userSchool", defaulting to 0. It is independent of the String that getSchool
     * reads from "school".
     */
    public int getUserSchool() {

        int userSchool = preference.getInt("userSchool", 0);

        return userSchool;
    }

    public void setUserSchool(int userSchool) {

        editor.putInt("userSchool", userSchool);

        editor.commit();

    }

    /**
     * 昵称
     */
    public void setNickName( String nickName ) {

        editor.putString("nickName", nickName);

        editor.commit();

    }

    public String getNickName() {

        String nickName = preference.getString("nickName", "");

        return nickName;
    }

    /**
     * 用户ID编号
     *
     */
    public void setUserID( String id ) {

        editor.putString("id", id);

        editor.commit();

    }

    /**
     * Stored as text under "id", so callers that need a number must parse it themselves.
     */
    public String getUserID() {

        String id = preference.getString("id", "");

        return id;
    }


    /**
     * 学校名称
     * @param school
     */
    public void setSchool( String school ) {

        editor.putString("school", school);

        editor.commit();

    }

    public String getSchool() {

        String school = preference.getString("school", "");

        return school;
    }

    /**
     * 包裹编号
     */
    public void setParcelID( String pid ) {

        editor.putString("pid", pid);

        editor.commit();

    }

    public String getParcelID() {

        String pid = preference.getString("pid", "");

        return pid;
    }

    /**
     * 数据库用户头像图片名称
     */
    public void setPicture(String pic) {

        editor.putString("pic", pic);

        editor.commit();

    }

    public String getPicture() {

        String pic = preference.getString("pic", "");

        return pic;
    }

    /**
     * 是否登录
     */
    public Boolean getWhetherLogin() {

        // Boxes the stored "logined" flag into a Boolean. It is never null, because false is
        // returned when the key is absent. It is separate from the "iflogined" flag.
        Boolean  dataBoolean = preference.getBoolean("logined",false);

        return dataBoolean;
    }

    public  void setWhetherLogin(boolean dataBoolean) {

        editor.putBoolean("logined", dataBoolean);

        editor.commit();

    }

    /**
     * 设置包裹类型
     */


    public  void setparcelcomp(String parcelcomp) {

        editor.putString("parcelcomp", parcelcomp);

        editor.commit();

    }

    /**
     * Reads "parcelcomp". ParcelView names a similar field parcelCompany, and ParcelIndexView
     * names it parcelComp.
     */
    public String getparcelcomp() {

        String parcelcomp = preference.getString("parcelcomp", "");

        return parcelcomp;
    }

    public  void setparcelplace(String parcelplace) {

        editor.putString("parcelplace", parcelplace);

        editor.commit();

    }

    public String getparcelplace() {

        String parcelplace = preference.getString("parcelplace", "");

        return parcelplace;
    }

    public  void setparcelgetplace(String parcelgetplace) {

        editor.putString("parcelgetplace", parcelgetplace);

        editor.commit();

    }

    public String getparcelgetplace() {

        String parcelgetplace = preference.getString("parcelgetplace", "");

        return parcelgetplace;
    }

    /**
     * A Boolean flag under "truename" that defaults to false; it holds no name text.
     */
    public Boolean gettruename() {

        Boolean  dataBoolean = preference.getBoolean("truename",false);

        return dataBoolean;
    }

    public  void settruename(boolean dataBoolean) {

        editor.putBoolean("truename", dataBoolean);

        editor.commit();

    }



    /**
     * 设置是否登录
     */
    public Boolean getiflogin() {

        // Reads "iflogined", which is set only through setiflogin. Writing "logined" through
        // setWhetherLogin leaves this flag unchanged.
        Boolean  dataBoolean = preference.getBoolean("iflogined",false);

        return dataBoolean;
    }

    public  void setiflogin(boolean dataBoolean) {

        editor.putBoolean("iflogined", dataBoolean);

        editor.commit();

    }

    /**
     * 设置用户姓名
     */

    public String getusername() {

        // The key "username" differs from "userName" only in case, so this is a different value
        // from the one getUserPhone returns.
        String username = preference.getString("username", "");

        return username;
    }

    public  void setusername(String username) {

        editor.putString("username", username);

        editor.commit();

    }
    /**
     * 设置用户头像
     */

    public String getuserheadimg() {

        String userheadimg = preference.getString("userheadimg", "");

        return userheadimg;
    }

    public  void setuserheadimg(String userheadimg) {

        editor.putString("userheadimg", userheadimg);

        editor.commit();

    }
    /**
     * 设置用户昵称
     */

    public String getusernickname() {

        String usernickname = preference.getString("usernickname", "");

        return usernickname;
    }

    public  void setusernickname(String usernickname) {

        editor.putString("usernickname", usernickname);

        editor.commit();

    }
    /**
     * 设置用户性别
     */

    public String getusersex() {

        String usersex = preference.getString("usersex", "");

        return usersex;
    }

    public  void setusersex(String usersex) {

        editor.putString("usersex", usersex);

        editor.commit();

    }
    /**
     * 设置手机号码
     */

    public String getuserphonenumber() {

        // Reads "userphone", which is a separate entry from the "userName" written by
        // setUserPhone.
        String userphone = preference.getString("userphone", "");

        return userphone;
    }

    public  void setuserphonenumber(String userphone) {

        editor.putString("userphone", userphone);

        editor.commit();

    }
    /**
     * 设置用户积分
     */

    public String getuserpoints() {

        // A String under "userpoints". Parsing the empty default with Integer.parseInt would throw
        // a NumberFormatException.
        String userpoints = preference.getString("userpoints", "");

        return userpoints;
    }

    public  void setuserpoints(String userpoints) {

        editor.putString("userpoints", userpoints);

        editor.commit();

    }

}
