/*
 * Loads the VIP page's comments and purchase reminders from the server; neither request sends a
 * token, and each result goes to the callback through ApiManager.get.
 */
package managers;

import api.ApiManager;
import callback.ResultCallback;
import max.main.BaseContext;
import models.CommentModel;
import models.OrderRemindModel;

public class CommentManager extends ApiManager {

    public CommentManager(BaseContext context) {
        super(context);
    }

    /**
     * Returns a new manager on every call; nothing is kept between calls.
     */
    public static CommentManager create(BaseContext context) {
        return new CommentManager(context);
    }

    /** A List of CommentModel. */
    public void loadComments(ResultCallback callback) {
        get(CommentModel.class, callback, "main/comment/list");
    }

    /** A List of OrderRemindModel. */
    public void loadOrderReminds(ResultCallback callback) {
        get(OrderRemindModel.class, callback, "main/comment/order_reminds");
    }
}
