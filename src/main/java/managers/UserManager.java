/*
 * Sign-in state lives only in the stored AuthResultModel. isLogin, getUser and token reread it
 * through a fresh AppPreferences on each call, so the manager caches nothing. login writes it,
 * reloadUser either refreshes its user or clears it, and the other managers in this package call
 * token() to sign their requests.
 */
package managers;

import com.valsanor.officeedu.app.activity.main.LoginActivity;
import com.valsanor.officeedu.manager.app.AppPreferences;
import com.valsanor.officeedu.model.prop.AuthResultModel;
import com.valsanor.officeedu.model.prop.UserModel;

import api.ApiManager;
import callback.ResultCallback;
import max.main.BaseContext;
import models.UserDataModel;

/** Sign-in state (AppPreferences' auth result) and the user's data on the server. */
public class UserManager extends ApiManager {

    public UserManager(BaseContext context) {
        super(context);
    }

    public static UserManager create(BaseContext context) {
        return new UserManager(context);
    }

    private AppPreferences prefs() {
        return AppPreferences.create(context);
    }

    public boolean isLogin() {
        return prefs().getAuthResult() != null;
    }

    /** Opens the login page and answers false when nobody is signed in. */
    public boolean checkLogin() {
        if (!isLogin()) {
            // Opening the login page does not wait for a result; the false return tells the caller
            // to stop here.
            LoginActivity.open();
            return false;
        }
        return true;
    }

    /** The signed-in user, or null. */
    public UserModel getUser() {
        AuthResultModel auth = prefs().getAuthResult();
        return auth == null ? null : auth.getUser();
    }

    /**
     * Package-private so the other managers can put it into their paths; returns an empty string
     * when no auth result is stored.
     */
    String token() {
        AuthResultModel auth = prefs().getAuthResult();
        return auth == null ? "" : auth.getToken();
    }

    /** Signs in; a success stores the AuthResultModel (the result's data). */
    public void login(String account, String password, ResultCallback callback) {
        get(AuthResultModel.class, result -> {
            if (result.isSuccess()) {
                // Stored before the callback runs, so the callback already sees isLogin() return
                // true.
                prefs().setAuthResult(result.getData(AuthResultModel.class));
            }
            callback.onResult(result);
        }, "main/user/login?account={0}&password={1}", account, password);
    }

    /**
     * Fetches the user for the stored token and stores it. A refusal by the server (not a
     * network error) signs the user out.
     */
    public void reloadUser(ResultCallback callback) {
        get(UserModel.class, result -> {
            AuthResultModel auth = prefs().getAuthResult();
            if (result.isSuccess()) {
                // Replaces only the user inside the stored auth result and keeps its token.
                auth.setUser(result.getData(UserModel.class));
                prefs().setAuthResult(auth);
            } else if (!result.isHttpError()) {
                prefs().clearAuthResult();
            }
            // Always runs, after the stored state has been updated.
            callback.onResult(result);
        }, "main/user/info?token={0}", token());
    }

    /** Collect and post counts of the user: a UserDataModel. */
    public void loadUserData(ResultCallback callback) {
        get(UserDataModel.class, callback, "main/user/data?token={0}", token());
    }
}
