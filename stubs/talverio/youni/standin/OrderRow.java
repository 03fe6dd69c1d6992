// Stand-in for the app's server (not the real one): an order row with the keys the order screens
// read and UserOrders lacks.
package talverio.youni.standin;

import talverio.youni.action.result.view.UserOrders;

public class OrderRow extends UserOrders {
    public String parcelTakeTime = "";
    public String parcelDesc = "";
    public String employerRealName = "";
    public String employerPhoneNumber = "";
    public String employerHeadImg = "";
    public String employerAuth = "";
}
