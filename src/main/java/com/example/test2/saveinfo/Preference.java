package com.example.test2.saveinfo;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Preference是用来存储登录、个人信息的功能
  */
public class Preference {

    /**
     * Static, so every new Preference reassigns it for all instances; each assignment opens the
     * same private "share" file.
     */
    private static SharedPreferences preference ;

    private SharedPreferences.Editor editor;

    public Preference(Context context) {
        //用户名与密码存储位置
        preference = context.getSharedPreferences("share", Context.MODE_PRIVATE);

        // One editor is kept per instance and reused; every setter calls commit(), which writes to
        // disk on the calling thread before returning. The boolean result is ignored.
        editor = preference.edit();
    }

    /**
     * Reads the "userName" key, which is a separate entry from the "userphone" key used by
     * getuserphonenumber. Returns "" when nothing has been stored.
     */
    public  String getUserPhone() {

        String userName = preference.getString("userName", "");

        return userName;
    }

    public  void setUserPhone(String name) {

        editor.putString("userName", name);

        editor.commit();

    }

    public String getUserauth() {

        String userName = preference.getString("userauth", "");

        return userName;
    }

    public void setUserauth(String name) {

        editor.putString("userauth", name);

        editor.commit();

    }

    /**
     * Stored as an int under "points", which is separate from the String stored under
     * "userpoints". Returns 0 when unset.
     */
    public int getPoints() {

        int userName = preference.getInt("points", 0);

        return userName;
    }

    public void setPoints(int points) {

        editor.putInt("points", points);

        editor.commit();

    }

    public String getUserPwd() {

        String userPwd = preference.getString("userPwd", "");

        return userPwd;
    }

    public void setUserPwd(String password) {

        editor.putString("userPwd", password);

        editor.commit();

    }

    /**
     * The int under "userSchool" and the String under "school" are separate entries and are never
     * kept in step.
     */
    public int getUserSchool() {

        int userSchool = preference.getInt("userSchool", 0);

        return userSchool;
    }

    public void setUserSchool(int password) {

        editor.putInt("userSchool", password);

        editor.commit();

    }

    /**
     * 昵称
     */
    public void setNickName( String nickName ) {

        editor.putString("nickName", nickName);

        editor.commit();

    }

    /**
     * "nickName" and "usernickname" are separate keys, so setting one leaves the other unchanged.
     */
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

        // Boxed, but never null, because a missing key falls back to false.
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


    public  void setpracelcomp(String pic) {

        editor.putString("parcelcomp", pic);

        editor.commit();

    }

    public String getpracelcomp() {

        String pic = preference.getString("parcelcomp", "");

        return pic;
    }

    public  void setpracelplace(String pic) {

        editor.putString("parcelplace", pic);

        editor.commit();

    }

    public String getpracelplace() {

        String pic = preference.getString("parcelplace", "");

        return pic;
    }

    public  void setpracelgetplace(String pic) {

        editor.putString("parcelgetplace", pic);

        editor.commit();

    }

    public String getpracelgetplace() {

        String pic = preference.getString("parcelgetplace", "");

        return pic;
    }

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

        // "iflogined" is a separate flag from "logined"; writing one does not change the other.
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

        String pic = preference.getString("username", "");

        return pic;
    }

    public  void setusername(String pic) {

        editor.putString("username", pic);

        editor.commit();

    }
    /**
     * 设置用户头像
     */

    public String getuserheadimg() {

        String pic = preference.getString("userheadimg", "");

        return pic;
    }

    /**
     * Writes the same "userheadimg" key that getuserheadimg reads, even though the method name is
     * spelled differently.
     */
    public  void setuserhradimg(String pic) {

        editor.putString("userheadimg", pic);

        editor.commit();

    }
    /**
     * 设置用户昵称
     */

    public String getusernickname() {

        String pic = preference.getString("usernickname", "");

        return pic;
    }

    public  void setusernickname(String pic) {

        editor.putString("usernickname", pic);

        editor.commit();

    }
    /**
     * 设置用户性别
     */

    public String getusersex() {

        String pic = preference.getString("usersex", "");

        return pic;
    }

    public  void setusersex(String pic) {

        editor.putString("usersex", pic);

        editor.commit();

    }
    /**
     * 设置手机号码
     */

    public String getuserphonenumber() {

        String pic = preference.getString("userphone", "");

        return pic;
    }

    public  void setuserphonenumber(String pic) {

        editor.putString("userphone", pic);

        editor.commit();

    }
    /**
     * 设置用户积分
     */

    public String getuserpoints() {

        String pic = preference.getString("userpoints", "");

        return pic;
    }

    public  void setuserpoints(String pic) {

        editor.putString("userpoints", pic);

        editor.commit();

    }

}
