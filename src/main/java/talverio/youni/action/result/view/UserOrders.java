/*
 * Serializable flat row for one order as shown to a user. It joins order fields with the employer,
 * the employee's contact details, and the parcel's places, company and reward points. Unlike
 * OrderView, its times are plain Strings set directly with no conversion, so the caller decides
 * their format. The ids are primitive longs that read 0 when unset. The status and reward points
 * are boxed Integers that read null when unset.
 */
package talverio.youni.action.result.view;

import java.io.Serializable;

public class UserOrders implements Serializable
{

    /**
     * Primitive long, so an order that was never given an id reads as 0.
     */
    private long                      orderId;

    private String                    orderTopic;
    private String                    parcelName;
    /**
     * Free text: no formatting is applied, unlike OrderView.setOrderGenerateTime, which converts a
     * Timestamp.
     */
    private String                    orderGenerateTime;
    /**
     * Also plain text and set independently of orderStatus, so nothing here ties a completion time
     * to a status value.
     */
    private String                    orderCompleteTime;
    /**
     * Boxed; unboxing a null status into an int throws NullPointerException.
     */
    private Integer                   orderStatus;
    /**
     * Primitive like orderId, so an unset employer or employee id reads as 0 and cannot be told
     * apart from a real id of 0.
     */
    private long                      employerId;
    private String                    employerNickName;
    private long                      employeeId;
    private String                    employeeNickName;
    /**
     * Only the employee has phone and real-name fields here; the employer is represented just by
     * id and nickname.
     */
    private String                    employeePhoneNumber;
    private String                    employeeRealName;
    /**
     * Spelled parcelDeliveyPlace here and in its accessors. Name-based binding must use that exact
     * spelling, not the parcelDeliveryPlace used in ParcelView and ParcelIndexView.
     */
    private String                    parcelDeliveyPlace;
    private String                    parcelTakePlace;

    /**
     * Named parcelCompany, matching ParcelView but not the parcelComp field in ParcelIndexView.
     */
    private String                    parcelCompany;

    /**
     * Spelled with "Reward" here, while ParcelView and ParcelIndexView use parcelRewordPoints, so
     * the properties do not match by name.
     */
    private Integer                   parcelRewardPoints;




    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getOrderTopic() {
        return orderTopic;
    }

    public void setOrderTopic(String orderTopic) {
        this.orderTopic = orderTopic;
    }

    public String getParcelName() {
        return parcelName;
    }

    public void setParcelName(String parcelName) {
        this.parcelName = parcelName;
    }

    public String getOrderGenerateTime() {
        return orderGenerateTime;
    }

    public void setOrderGenerateTime(String orderGenerateTime) {
        this.orderGenerateTime = orderGenerateTime;
    }

    public String getOrderCompleteTime() {
        return orderCompleteTime;
    }

    public void setOrderCompleteTime(String orderCompleteTime) {
        this.orderCompleteTime = orderCompleteTime;
    }

    public Integer getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    public long getEmployerId() {
        return employerId;
    }

    public void setEmployerId(long employerId) {
        this.employerId = employerId;
    }

    public String getEmployerNickName() {
        return employerNickName;
    }

    public void setEmployerNickName(String employerNickName) {
        this.employerNickName = employerNickName;
    }

    public long getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(long employeeId) {
        this.employeeId = employeeId;
    }

    public String getEmployeeNickName() {
        return employeeNickName;
    }

    public void setEmployeeNickName(String employeeNickName) {
        this.employeeNickName = employeeNickName;
    }

    public String getEmployeePhoneNumber() {
        return employeePhoneNumber;
    }

    public void setEmployeePhoneNumber(String employeePhoneNumber) {
        this.employeePhoneNumber = employeePhoneNumber;
    }

    public String getEmployeeRealName() {
        return employeeRealName;
    }

    public void setEmployeeRealName(String employeeRealName) {
        this.employeeRealName = employeeRealName;
    }

    public String getParcelDeliveyPlace() {
        return parcelDeliveyPlace;
    }

    public void setParcelDeliveyPlace(String parcelDeliveyPlace) {
        this.parcelDeliveyPlace = parcelDeliveyPlace;
    }

    public String getParcelTakePlace() {
        return parcelTakePlace;
    }

    public void setParcelTakePlace(String parcelTakePlace) {
        this.parcelTakePlace = parcelTakePlace;
    }

    public String getParcelCompany() {
        return parcelCompany;
    }

    public void setParcelCompany(String parcelCompany) {
        this.parcelCompany = parcelCompany;
    }

    public Integer getParcelRewardPoints() {
        return parcelRewardPoints;
    }

    public void setParcelRewardPoints(Integer parcelRewardPoints) {
        this.parcelRewardPoints = parcelRewardPoints;
    }



}
