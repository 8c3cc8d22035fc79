/*
 * Sends the wallet requests. The two product lists need no token. createOrder and exchange send
 * the signed-in user's token, and loadOrder looks an order up by its id alone. An order's payData
 * goes on to WechatPayment.pay, while exchange spends coins on the server without any payment SDK.
 */
package managers;

import api.ApiManager;
import callback.ResultCallback;
import max.main.BaseContext;
import models.OrderModel;
import models.ProductModel;
import com.valsanor.officeedu.model.prop.UserModel;

/** VIP products, coin recharges, orders and the coin exchange. */
public class WalletManager extends ApiManager {

    public WalletManager(BaseContext context) {
        super(context);
    }

    /**
     * Returns a new manager on every call.
     */
    public static WalletManager getInstance(BaseContext context) {
        return new WalletManager(context);
    }

    /** VIP products: a List of ProductModel. */
    public void loadProducts(ResultCallback callback) {
        get(ProductModel.class, callback, "main/wallet/products");
    }

    /** Coin recharge choices: a List of ProductModel (coin is the amount bought). */
    public void loadRecharges(ResultCallback callback) {
        get(ProductModel.class, callback, "main/wallet/recharges");
    }

    /** Creates an order for a product or recharge key: an OrderModel. */
    public void createOrder(String productKey, ResultCallback callback) {
        get(OrderModel.class, callback, "main/wallet/create_order?token={0}&key={1}", UserManager.create(context).token(), productKey);
    }

    /**
     * Fetches an OrderModel by its order id; unlike the other user-specific calls, it sends no
     * token.
     */
    public void loadOrder(String orderId, ResultCallback callback) {
        get(OrderModel.class, callback, "main/wallet/order?id={0}", orderId);
    }

    /** Spends coins on a VIP product; the data is the updated UserModel, the message says so. */
    public void exchange(String productKey, ResultCallback callback) {
        get(UserModel.class, callback, "main/wallet/exchange?token={0}&key={1}", UserManager.create(context).token(), productKey);
    }
}
