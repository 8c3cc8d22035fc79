/*
 * One item from loadProducts or loadRecharges. Its key is what createOrder and exchange send, and
 * price is kept as the text the server sent.
 */
package models;

/** A VIP product (key holds "normal" or "supreme") or a coin recharge choice; price in yuan. */
public class ProductModel {

    String key;
    String title;
    String price;
    int coin;
    String description;

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public int getCoin() {
        return coin;
    }

    public String getDescription() {
        return description;
    }
}
