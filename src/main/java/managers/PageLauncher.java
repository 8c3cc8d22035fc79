/*
 * Starts the QQ customer-service chat on the current activity, but only after AppManager's QQ
 * check lets it go ahead.
 */
package managers;

import android.content.Intent;
import android.net.Uri;

import com.valsanor.officeedu.manager.app.AppManager;

import max.main.BaseContext;
import max.main.manager.Manager;

public class PageLauncher extends Manager {

    public PageLauncher(BaseContext max) {
        super(max);
    }

    public static PageLauncher with(BaseContext max) {
        return new PageLauncher(max);
    }

    /** After the QQ check, opens a QQ chat with the config's customer service number. */
    public void openCustomerService() {
        AppManager appManager = AppManager.create(max);
        // The chat URI is built inside the callback, so the config's QQ number is read only when
        // the check runs it, and it goes in as the uin parameter.
        appManager.checkQqInstalled(() -> {
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + appManager.getConfig().getQq();
            max.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        });
    }
}
