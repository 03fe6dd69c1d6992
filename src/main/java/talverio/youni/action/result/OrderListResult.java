/*
 * Adds an OrderView list to BaseResult's fields. The list is stored as passed and is null until it
 * is set.
 */
package talverio.youni.action.result;

import java.util.List;

import talverio.youni.action.result.view.OrderView;

public class OrderListResult extends BaseResult
{
    public final List<OrderView> getOrderList() {
        return orderList;
    }

    public final void setOrderList(List<OrderView> list) {
        this.orderList = list;
    }

    private List<OrderView> orderList;
}
