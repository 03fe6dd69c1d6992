/*
 * Adds a UserOrders list and an Integer counter to BaseResult.
 */
package talverio.youni.action.result;

import java.util.List;

import talverio.youni.action.result.view.UserOrders;

public class UserOrdersResult extends BaseResult{
    public Integer getCounter() {
        return counter;
    }
    public void setCounter(Integer counter) {
        this.counter = counter;
    }
    public List<UserOrders> getList() {
        return list;
    }
    public void setList(List<UserOrders> list) {
        this.list = list;
    }

    /**
     * Both fields are package-private, so classes in this package can assign them without the
     * setters. The counter stays null, not 0, until it is set.
     */
    List<UserOrders> list;
    Integer counter;
}
