/*
 * Result of loading, reporting and unlocking a share. unlock reads postId and type back from it,
 * so pass in the ShareInfo the server returned.
 */
package models;

/** Share-to-unlock state of one post (type "lesson" or "jiqiao") for the current user. */
public class ShareInfo {

    int postId;
    String type;
    int shareCount;
    String imageUrl;
    boolean unlocked;

    public int getPostId() {
        return postId;
    }

    public String getType() {
        return type;
    }

    public int getShareCount() {
        return shareCount;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isUnlocked() {
        return unlocked;
    }
}
