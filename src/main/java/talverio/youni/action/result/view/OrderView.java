/*
 * Describes one order between an employer and an employee, mostly through plain getter/setter
 * pairs. The generate time is the only converted value: its setter takes a Timestamp and keeps
 * just the String that DateTimeConvertHelper formats, so callers read text back. The long ids
 * default to 0 and the Integer status defaults to null when unset.
 */
package talverio.youni.action.result.view;

import java.sql.Timestamp;

import talverio.youni.utils.DateTimeConvertHelper;

public class OrderView
{
    public final long getOrderId() {
        return orderId;
    }

    public final void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public final long getEmployerId() {
        return employerId;
    }

    public final void setEmployerId(long employerId) {
        this.employerId = employerId;
    }

    public final String getEmployerNickName() {
        return employerNickName;
    }

    public final void setEmployerNickName(String employerNickName) {
        this.employerNickName = employerNickName;
    }

    public final long getEmployeeId() {
        return employeeId;
    }

    public final void setEmployeeId(long employeeId) {
        this.employeeId = employeeId;
    }

    public final String getEmployeeNickName() {
        return employeeNickName;
    }

    public final void setEmployeeNickName(String employeeNickName) {
        this.employeeNickName = employeeNickName;
    }

    public String getEmployeeHeadImg() {
        return employeeHeadImg;
    }

    public void setEmployeeHeadImg(String employeeHeadImg) {
        this.employeeHeadImg = employeeHeadImg;
    }

    public final String getOrderGenerateTime() {
        return orderGenerateTime;
    }

    /**
     * Takes a Timestamp but stores the String that TimestampToString returns for YYMMDDHHMMSS, so
     * the getter returns text. If the conversion throws, the previous value stays.
     */
    public final void setOrderGenerateTime(Timestamp orderGenerateTime)throws Exception {
        this.orderGenerateTime = DateTimeConvertHelper.TimestampToString(orderGenerateTime,DateTimeConvertHelper.YYMMDDHHMMSS);

    }

    public final String getOrderTopic() {
        return orderTopic;
    }

    public final void setOrderTopic(String orderTopic) {
        this.orderTopic = orderTopic;
    }

    public final Integer getOrderStatus() {
        return orderStatus;
    }

    public final void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * A primitive long, so an id that was never set reads as 0, not null.
     */
    private long orderId;

    private long employerId;

    private String employerNickName;

    /**
     * Employee fields sit beside the employer fields. Ids and nicknames are set one by one, and
     * nothing checks that they match.
     */
    private long employeeId;

    private String employeeNickName;

    private String  employeeHeadImg;

    /**
     * Holds formatted text, not the Timestamp given to the setter, so the original precision
     * beyond the chosen format is lost.
     */
    private String orderGenerateTime;

    private String orderTopic;

    private String orderCompleteTime;

    /**
     * Boxed, so it can be null; unboxing a null status into an int throws NullPointerException.
     */
    private Integer orderStatus;

    public ParcelView getParcel() {
        return parcel;
    }

    private ParcelView parcel;

    public String getOrderCompleteTime() {
        return orderCompleteTime;
    }

}
