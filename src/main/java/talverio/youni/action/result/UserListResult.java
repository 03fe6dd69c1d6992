/*
 * Adds a UserView list to BaseResult that can be replaced whole or grown one user at a time.
 */
package talverio.youni.action.result;

import java.util.LinkedList;
import java.util.List;

import talverio.youni.action.result.view.UserView;

public class UserListResult extends BaseResult {
    public final List<UserView> getUserList() {
        return userList;
    }

    public final void setUserList(List<UserView> list) {
        this.userList = list;
    }

    /**
     * Creates a LinkedList on the first add if no list exists. After setUserList, adds go into the
     * caller's list, which must support add.
     */
    public final void addUserView(UserView user){
        if(this.userList == null){
            this.userList = new LinkedList<UserView>();
        }

        this.userList.add(user);
    }

    private List<UserView> userList;
}
