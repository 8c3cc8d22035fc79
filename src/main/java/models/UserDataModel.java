/*
 * Holds the user's collect and post counts; a missing value stays 0.
 */
package models;

public class UserDataModel {

    int collectNum;
    int postNum;

    public int getCollectNum() {
        return collectNum;
    }

    public int getPostNum() {
        return postNum;
    }
}
