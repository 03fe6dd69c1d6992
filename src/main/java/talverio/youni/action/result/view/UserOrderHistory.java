package talverio.youni.action.result.view;

/**
 * A row of a user's order history: the same shape as a UserOrders row.
 */
public class UserOrderHistory extends UserOrders
{
}
