/*
 * Profile view of one user, stored by UserListResult. It holds identity, contact, school, points,
 * auth, invite code, head image, sex and mission counters. Every field is a reference type, so any
 * value that was never set reads as null. The class has only plain getter/setter pairs with no
 * conversion. Unlike UserOrders and ParcelIndexView, it does not implement Serializable.
 */
package talverio.youni.action.result.view;

public class UserView
{

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public Long getUserSchoolCode() {
        return userSchoolCode;
    }

    public void setUserSchoolCode(Long userSchoolCode) {
        this.userSchoolCode = userSchoolCode;
    }

    public String getUserRealName() {
        return userRealName;
    }

    public void setUserRealName(String userRealName) {
        this.userRealName = userRealName;
    }


    public Integer getUserPoints() {
        return userPoints;
    }

    public void setUserPoints(Integer userPoints) {
        this.userPoints = userPoints;
    }

    public String getUserAuth() {
        return userAuth;
    }

    public void setUserAuth(String userAuth) {
        this.userAuth = userAuth;
    }

    public String getUserSchool() {
        return userSchool;
    }

    public void setUserSchool(String userSchool) {
        this.userSchool = userSchool;
    }

    public String getUserInviteCode() {
        return userInviteCode;
    }

    public void setUserInviteCode(String userInviteCode) {
        this.userInviteCode = userInviteCode;
    }

    public String getUserHeadImg() {
        return userHeadImg;
    }

    public void setUserHeadImg(String userHeadImg) {
        this.userHeadImg = userHeadImg;
    }

    public Integer getUserSex() {
        return userSex;
    }

    public void setUserSex(Integer userSex) {
        this.userSex = userSex;
    }

    public Integer getMissionPublishNumber() {
        return missionPublishNumber;
    }

    public void setMissionPublishNumber(Integer missionPublishNumber) {
        this.missionPublishNumber = missionPublishNumber;
    }

    public Integer getMissionAcceptNumber() {
        return missionAcceptNumber;
    }

    public void setMissionAcceptNumber(Integer missionAcceptNumber) {
        this.missionAcceptNumber = missionAcceptNumber;
    }

    public Integer getUserPublishedPoints() {
        return userPublishedPoints;
    }

    public void setUserPublishedPoints(Integer userPublishedPoints) {
        this.userPublishedPoints = userPublishedPoints;
    }

    /**
     * Boxed Long, so unboxing an unset id into a long throws NullPointerException.
     */
    private Long                                    userId;

    /**
     * Held as a String, so any leading zeros or symbols in the number are kept exactly as given.
     */
    private String                                  phoneNumber;

    /**
     * Written with a lowercase "n" in Nickname, the same as ParcelIndexView but not ParcelView's
     * userNickName.
     */
    private String                                  userNickname;

    /**
     * A Long code held apart from the userSchool name String. The two are set separately, and
     * nothing here keeps them in step.
     */
    private Long                                    userSchoolCode;

    private String                                  userRealName;

    /**
     * An Integer here, whereas Preference keeps points both as an int under "points" and as a
     * String under "userpoints".
     */
    private Integer                                 userPoints;

    private String                                  userAuth;
    
    private String                                  userSchool;

    private String                                  userInviteCode;

    private String                  userHeadImg;

    /**
     * An Integer here, while Preference stores sex as a String under "usersex"; copying between
     * them needs an explicit conversion.
     */
    private Integer                                 userSex;

    /**
     * These counters are set separately from userPublishedPoints, and no method in this class
     * derives one from another.
     */
    private Integer                                 missionPublishNumber;

    private Integer                                 missionAcceptNumber;

    private Integer                                 userPublishedPoints;

}
