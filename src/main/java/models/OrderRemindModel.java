/*
 * Holds one purchase reminder; timeText is display text as sent, not a parsed time.
 */
package models;

/** "Someone bought this" line shown on the VIP page. */
public class OrderRemindModel {

    String userName;
    String timeText;
    String title;

    public String getUserName() {
        return userName;
    }

    public String getTimeText() {
        return timeText;
    }

    public String getTitle() {
        return title;
    }
}
