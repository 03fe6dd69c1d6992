/*
 * Adds a UserOrderHistory list to BaseResult. It is stored as passed, is null until set, and has
 * non-final accessors.
 */
package talverio.youni.action.result;

import java.util.List;

import talverio.youni.action.result.view.UserOrderHistory;

public class UserOrderHistoryListResult extends BaseResult {


    public List<UserOrderHistory> getHistoryList() {
        return historyList;
    }

    public void setHistoryList(List<UserOrderHistory> historyList) {
        this.historyList = historyList;
    }
    private List<UserOrderHistory> historyList;

}
