/*
 * Result of createOrder and loadOrder: the order's id, its title and its price as text, plus the
 * pay data that WechatPayment.pay receives.
 */
package models;

public class OrderModel {

    String orderId;
    String title;
    String price;
    /** What the payment SDK gets (WeChat or Alipay): a JSON object with WeChat's PayReq fields. */
    String payData;

    public String getOrderId() {
        return orderId;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getPayData() {
        return payData;
    }
}
