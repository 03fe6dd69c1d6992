/*
 * Detailed view of one parcel. It carries the owner's id, nickname, auth, head image, real name
 * and phone, plus a linked OrderView. The take and generate times arrive as Timestamps and are
 * stored only as text formatted by DateTimeConvertHelper with YYMMDDHHMMSS. Both of those setters
 * therefore declare throws Exception, and both getters return Strings. The remaining fields are
 * plain pass-through properties.
 */
package talverio.youni.action.result.view;

import java.sql.Timestamp;

import talverio.youni.utils.DateTimeConvertHelper;

public class ParcelView
{

    public final String getUserAuth() {
        return userAuth;
    }

    public final void setUserAuth(String userAuth) {
        this.userAuth = userAuth;
    }

    public final String getParcelCompany() {
        return parcelCompany;
    }
    /**
     * The parameter is named comp, so the assignment needs no "this." to reach the field.
     */
    public final void setParcelCompany(String comp) {
        parcelCompany = comp;
    }

    public final Long getParcelId() {
        return parcelId;
    }

    public final void setParcelId(Long parcelId) {
        this.parcelId = parcelId;
    }

    public final Long getUserId() {
        return userId;
    }

    public final void setUserId(Long userId) {
        this.userId = userId;
    }

    public final String getUserNickName() {
        return userNickName;
    }

    public final void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public final String getParcelName() {
        return parcelName;
    }

    public final void setParcelName(String parcelName) {
        this.parcelName = parcelName;
    }

    public final String getParcelTakeTime() {
        return parcelTakeTime;
    }

    /**
     * The setter takes a Timestamp but the getter returns a String built by TimestampToString with
     * YYMMDDHHMMSS. Conversion errors propagate as a checked Exception and leave the old value.
     */
    public final void setParcelTakeTime(Timestamp parcelTakeTime)throws Exception {
        this.parcelTakeTime = DateTimeConvertHelper.TimestampToString(parcelTakeTime,DateTimeConvertHelper.YYMMDDHHMMSS);
    }

    /**
     * Not final, unlike most accessors here, so a subclass may override it.
     */
    public String getParcelGenerateTime() {
        return parcelGenerateTime;
    }

    /**
     * Uses the same conversion as setParcelTakeTime. The field is assigned only after the helper
     * returns, so a thrown conversion leaves the earlier text in place.
     */
    public void setParcelGenerateTime(Timestamp parcelGenerateTime) throws Exception{
        this.parcelGenerateTime = DateTimeConvertHelper.TimestampToString(parcelGenerateTime,DateTimeConvertHelper.YYMMDDHHMMSS);
    }

    public final String getParcelTakePlace() {
        return parcelTakePlace;
    }

    public final void setParcelTakePlace(String parcelTakePlace) {
        this.parcelTakePlace = parcelTakePlace;
    }

    public final String getParcelDeliveryPlace() {
        return parcelDeliveryPlace;
    }

    public final void setParcelDeliveryPlace(String parcelDeliveryPlace) {
        this.parcelDeliveryPlace = parcelDeliveryPlace;
    }

    public final String getParcelDesc() {
        return parcelDesc;
    }

    public final void setParcelDesc(String parcelDesc) {
        this.parcelDesc = parcelDesc;
    }

    public final Integer getParcelRewordPoints() {
        return parcelRewordPoints;
    }

    public final void setParcelRewordPoints(Integer parcelRewordPoints) {
        this.parcelRewordPoints = parcelRewordPoints;
    }

    public Integer getParcelStatus() {
        return parcelStatus;
    }


    public final String getUserHeadImg() {
        return userHeadImg;
    }

    public OrderView getOrder() {
        return order;
    }

    /**
     * Boxed Long ids, so an unset id is null, unlike the primitive long ids in OrderView.
     */
    private Long                        parcelId;

    private Long                            userId;

    private String                    userNickName;

    private String                     userAuth;
    
    private String                userHeadImg;

    private String                  parcelName;

    /**
     * Holds formatted text and can only be filled through the Timestamp setter; no String setter
     * exists for it.
     */
    private String                  parcelTakeTime;

    private String                  parcelGenerateTime;

    private String                  parcelTakePlace;

    private String                  parcelDeliveryPlace;

    private String                  parcelDesc;

    /**
     * Uses the parcelRewordPoints spelling shared with ParcelIndexView; UserOrders spells the name
     * with "Reward".
     */
    private Integer                 parcelRewordPoints;

    /**
     * Named parcelCompany here, while ParcelIndexView uses parcelComp and Preference uses the key
     * "parcelcomp".
     */
    private String                parcelCompany;

    private Integer parcelStatus;
    /**
     * The real name and phone number use plain, non-final accessors and are stored as given, with
     * no formatting.
     */
    private String userRealName;
    private String userPhoneNumber;


    public String getUserRealName() {
        return userRealName;
    }

    public void setUserRealName(String userRealName) {
        this.userRealName = userRealName;
    }

    public String getUserPhoneNumber() {
        return userPhoneNumber;
    }

    public void setUserPhoneNumber(String userPhoneNumber) {
        this.userPhoneNumber = userPhoneNumber;
    }

    private OrderView order;

}
