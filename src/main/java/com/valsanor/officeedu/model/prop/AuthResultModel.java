/*
 * Holds the stored sign-in result: a token and the user it belongs to.
 */
package com.valsanor.officeedu.model.prop;

/** The signed-in state kept in the props: the token and the user it belongs to. */
public class AuthResultModel {

    String token;
    UserModel user;

    public String getToken() {
        return token;
    }

    public UserModel getUser() {
        return user;
    }

    /**
     * Replaces the user while the token stays unchanged.
     */
    public void setUser(UserModel user) {
        this.user = user;
    }
}
