// Stand-in for the app's server (not the real one): a user row with the key the profile screen
// reads and UserView lacks.
package talverio.youni.standin;

import talverio.youni.action.result.view.UserView;

public class UserRow extends UserView {
    /** The distinct take places of the user's own parcels, comma-separated; "" when none. */
    public String commonTakePlaces = "";
}
