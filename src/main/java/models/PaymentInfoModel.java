/*
 * Holds one payment method as sent by the server. checked is the only field with a setter, so the
 * chosen method can be marked after loading while the other fields stay as they were parsed.
 */
package models;

/** A payment method offered by the server; type 1 is WeChat Pay, 2 is Alipay. */
public class PaymentInfoModel {

    int id;
    int type;
    String name;
    String iconUrl;
    boolean checked;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
