/*
 * Plain holder of a comment's author name, avatar and text; nothing here sets the fields.
 */
package models;

/** A user comment on the VIP page. */
public class CommentModel {

    String userName;
    String avatar;
    String content;

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }
}
