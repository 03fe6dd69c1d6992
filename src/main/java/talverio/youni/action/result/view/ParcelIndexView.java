/*
 * Serializable summary of one parcel, used by ParcelIndexListResult. Unlike ParcelView, it keeps
 * both times as java.sql.Timestamp with no formatting. Every field is a reference type, so any
 * unset value reads as null. The class has only plain getter/setter pairs.
 */
package talverio.youni.action.result.view;

import java.io.Serializable;
import java.sql.Timestamp;

public class ParcelIndexView implements Serializable
{

    /**
     * Returns a boxed Long, so a caller that unboxes an unset id gets a NullPointerException.
     */
    public Long getParcelId() {
        return parcelId;
    }

    public void setParcelId(Long parcelId) {
        this.parcelId = parcelId;
    }

    public String getParcelName() {
        return parcelName;
    }

    public void setParcelName(String parcelName) {
        this.parcelName = parcelName;
    }

    public Timestamp getParcelTakeTime() {
        return parcelTakeTime;
    }

    /**
     * Stores the same Timestamp object it receives, so later setTime calls on that object show
     * through this getter.
     */
    public void setParcelTakeTime(Timestamp parcelTakeTime) {
        this.parcelTakeTime = parcelTakeTime;
    }

    public Timestamp getParcelGenerateTime() {
        return parcelGenerateTime;
    }

    /**
     * Same reference semantics as the take time; no copy or conversion is made.
     */
    public void setParcelGenerateTime(Timestamp parcelGenerateTime) {
        this.parcelGenerateTime = parcelGenerateTime;
    }

    public String getParcelTakePlace() {
        return parcelTakePlace;
    }

    public void setParcelTakePlace(String parcelTakePlace) {
        this.parcelTakePlace = parcelTakePlace;
    }

    public String getParcelDeliveryPlace() {
        return parcelDeliveryPlace;
    }

    public void setParcelDeliveryPlace(String parcelDeliveryPlace) {
        this.parcelDeliveryPlace = parcelDeliveryPlace;
    }

    public String getParcelDesc() {
        return parcelDesc;
    }

    public void setParcelDesc(String parcelDesc) {
        this.parcelDesc = parcelDesc;
    }

    /**
     * Boxed Integer that may be null; code doing arithmetic on the points must check for null
     * first.
     */
    public Integer getParcelRewordPoints() {
        return parcelRewordPoints;
    }

    public void setParcelRewordPoints(Integer parcelRewordPoints) {
        this.parcelRewordPoints = parcelRewordPoints;
    }

    public String getParcelComp() {
        return parcelComp;
    }

    public void setParcelComp(String parcelComp) {
        this.parcelComp = parcelComp;
    }

    public Integer getParcelStatus() {
        return parcelStatus;
    }

    public void setParcelStatus(Integer parcelStatus) {
        this.parcelStatus = parcelStatus;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public String getUserHeadImg() {
        return userHeadImg;
    }

    public void setUserHeadImg(String userHeadImg) {
        this.userHeadImg = userHeadImg;
    }

    /**
     * Boxed Long, so a missing id is null rather than 0, unlike the primitive ids in OrderView and
     * UserOrders.
     */
    private Long parcelId;

    private String parcelName;

    private Timestamp parcelTakeTime;

    private Timestamp parcelGenerateTime;

    private String parcelTakePlace;

    private String parcelDeliveryPlace;

    private String parcelDesc;

    /**
     * Spelled parcelRewordPoints here and in ParcelView, but UserOrders uses parcelRewardPoints.
     * Code that copies fields by name sees these as different properties.
     */
    private Integer parcelRewordPoints;

    /**
     * Named parcelComp here, but parcelCompany in ParcelView and UserOrders, so a name-based copy
     * between them does not match.
     */
    private String parcelComp;

    private Integer parcelStatus;

    /**
     * Written with a lowercase "n" in Nickname, unlike userNickName in ParcelView; name-based
     * mapping must respect that difference.
     */
    private String userNickname;

    private String userHeadImg;

}
