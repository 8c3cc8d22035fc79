/*
 * Gathers app-wide helpers on top of ApiManager. It derives the distribution channel, fetches the
 * remote app config once and caches it in a static field shared by every instance, detects
 * installed apps, root and emulators, and opens policy and collection pages either in the in-app
 * WebBrowserActivity or in an external browser. A successful loadConfig can rewrite
 * ServerConfig.serverUrl and UrlConfig.webUrl, so later buildUrl calls use the server named by the
 * config. Permission results come back through a listener registered on the hosting
 * FrameworkActivity under request code 100.
 */
package com.valsanor.officeedu.manager.app;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import cn.sharesdk.framework.ShareSDK;

import com.snail.antifake.jni.EmulatorDetectUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valsanor.officeedu.app.activity.main.WebBrowserActivity;

import models.PaymentInfoModel;
import models.UserInfo;

import max.main.BaseContext;
import max.main.android.activity.FrameworkActivity;
import max.main.manager.HttpManager;

import dialog.Dialogs;

import web.UrlHelper;

import api.ApiManager;
import api.ApiResult;

import callback.ResultCallback;

import constant.UrlConfig;

import response.JsonResponse;

import server.ServerConfig;

import java.io.File;

public class AppManager extends ApiManager {

    /**
     * Static, so the cached config outlives any single manager; null means it is not loaded yet, a
     * load failed, or reloadConfig reset it.
     */
    private static UserInfo appConfig;

    public AppManager(BaseContext context) {
        super(context);
    }

    public static AppManager create(BaseContext context) {
        return new AppManager(context);
    }

    @Override
    public void onStateChanged(boolean on) {
    }

    public String getChannel() {
        // A value still equal to the literal "{APPSTORE_CHANNEL}" placeholder is mapped to a fixed
        // default name; otherwise a channel "oppo" yields "OF6_oppo".
        String  channel = context.metaDataApplication("APPSTORE_CHANNEL") ;
        return "OF6_" + (channel.equals("{APPSTORE_CHANNEL}") ? "华为智汇云" : channel);
    }

    public boolean isOppoChannel() {
        // Upper-casing makes the match case-insensitive, so "OF6_oppo" matches, while "OF6_OPPO2"
        // does not.
        return getChannel().toUpperCase().equals("OF6_OPPO");
    }

    public boolean isAlipayInstalled(){
        // Asks the package manager whether any activity handles this URI scheme; a null component
        // means no installed app can open it.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getContext().getPackageManager());
        return componentName != null;
    }

    public boolean isWechatInstalled(){
        // The WeChat SDK reports the API level supported by the installed client, and any value
        // above 0 counts as installed.
        String appId = ShareSDK.getDevinfo("Wechat","AppId");
        IWXAPI api = WXAPIFactory.createWXAPI(context.getContext(), appId);
        int wxSdkVersion = api.getWXAppSupportAPI();
        return wxSdkVersion > 0;
    }

    /**
     * Prefixes the current server root, then fills {0}, {1}… placeholders only when args are
     * given; for example "…version={0}" with "1.2" becomes host + "…version=1.2". The host is read
     * on every call, so a server URL changed by loadConfig applies to every later call.
     */
    public String buildUrl(String url, Object... args) {
        String host = ServerConfig.serverUrl;
         url = host + url;
        if(args != null && args.length > 0) {
            url = context.util().str().format(url, args);
        }
        return url;
    }

    /**
     * Requests the config at most once while it stays cached; a cached config is delivered
     * synchronously with no network call.
     */
    public void loadConfig(ResultCallback callback) {
        if (appConfig == null) {
            String channel = getChannel();
            String version = context.appVersion();
            String configUrl = buildUrl("main/app/get_config?app=10004&version={0}&channel={1}",version , channel);

            httpGet(configUrl, new HttpManager.ResultCallbackEx() {

                @Override
                public void onError(HttpManager.HttpResult error) {
                    callBackHttpError(callback);
                }

                @Override
                public void onResult(HttpManager.HttpResult result) {
                    JsonResponse jr = JsonResponse.parse(context, result.getContent());
                   if(jr.isSuccess()) {
                       // A success response without data still yields a non-null default UserInfo,
                       // so getConfig never returns null after a successful load.
                       appConfig = jr.getData(UserInfo.class);
                       if(appConfig == null) {
                           appConfig = new UserInfo(AppManager.this.context);
                       }
                       // Empty values leave the current server root and web root untouched.
                       if(context.util().str().isNotEmpty(appConfig.getServerUrl())) {
                           ServerConfig.serverUrl = appConfig.getServerUrl();
                       }
                       if(context.util().str().isNotEmpty(appConfig.getWebPath())) {
                           // webUrl is rebuilt from the base URL plus the path rather than
                           // appended to the old value, so repeated loads do not stack paths.
                           UrlConfig.webUrl = UrlConfig.getBaseUrl() + appConfig.getWebPath();
                       }
                       callBackSuccess(callback, appConfig);
                   } else {
                       // appConfig stays null on failure, so the next loadConfig call sends the
                       // request again.
                       callBackError(callback, jr.getMessage());
                   }
                }
            });
        } else {
            callBackSuccess(callback, appConfig);
        }
    }

    /**
     * With reset false this behaves exactly like loadConfig and returns any cached value; with
     * reset true it forces a fresh request.
     */
    public void reloadConfig(boolean reset, ResultCallback callback) {
        if (reset) {
            appConfig = null;
        }
        loadConfig(callback);
    }

    public UserInfo getConfig() {
        return appConfig;
    }

    public String loadDetailData() {
        // Reads the bundled asset and decrypts it with the framework crypto service; any exception
        // is printed and an empty string is returned.
        String detail = context.assetsFile("detail.data");
        try {
            return max.main.Framework.getInstance().crypto().decrypt(detail, "YOUR_KEY");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public void loadConfigAndHandle(ResultCallback callback) {
              // Chains two requests: the config supplies the user id, then payment info is fetched
              // for that id. If the config fails, uid stays empty and the payment request is still
              // sent.
              this.loadConfig(res->{
                  String uid = "";
                  if(res.isSuccess()) {
                    UserInfo userInfo = res.getData(UserInfo.class);
                    uid = userInfo.getUid();
                  }
                  String url = UrlHelper
                          .getInstance()
                          .build(UrlConfig.paymentInfoUrl, uid);
                  // Cached payment info may reach the callback right away; the flag recording that
                  // is handed to handleResult together with the network result.
                  boolean cacheDelivered = loadCache(callback, PaymentInfoModel.class, url);
                  httpGet(url, new HttpManager.ResultCallbackEx() {
                      @Override
                      public void onError(HttpManager.HttpResult result) {
                          callBackHttpError(callback);
                      }
                      @Override
                      public void onResult(HttpManager.HttpResult result) {
                          handleResult(callback, PaymentInfoModel.class, url, cacheDelivered, result);
                      }
                  });
              });
    }

    public String getAppVersion() {
        return context.appVersion();
    }

    /**
     * Returns 0 when there is no update, 1 for an optional update and 2 for a mandatory one. The
     * minimum version is only checked after isVersionLower reports the current version against the
     * newest one, and null info always gives 0.
     */
    public int checkUpdateState(UserInfo info) {
        if (info != null) {
            String appVersionNew = info.getNewVersion();
            String appVersionMin = info.getMinVersion();
            String appVersion = context.appVersion();
            if (info.isVersionLower(appVersion, appVersionNew)) {
                if (info.isVersionLower(appVersion, appVersionMin)) {
                    return 2; // 必更
                }
                return 1; // 非必更
            }
        }
        return 0;
    }

    public boolean isRooted() {
        // Looks for an su file in each of these fixed directories; the first one that exists
        // returns true.
        String binPath = "/system/bin/";
        String xBinPath = "/system/xbin/";
        String sBinPath = "/sbin/";
        String sdXBinPath = "/system/sd/xbin/";
        String dataLocalXBinPath = "/data/local/xbin/";
        String[] paths = {binPath, xBinPath, sBinPath, sdXBinPath, dataLocalXBinPath};
        for (String path : paths) {
            File file = new File(path + "su");
            if(file.exists()) {
                return true;
            }
        }
        return false;
    }

    public boolean isEmulator() {
        return EmulatorDetectUtil.isEmulator(context.getContext());
    }

    public void checkQqInstalled(Runnable runnable) {
        // Asks for consent before the installed-package list is read. Confirming runs
        // QqInstallChecker with the runnable, and cancelling does nothing.
        context.confirm("为了判断QQ是否安装，需要读取应用的安装列表，是否继续？", new QqInstallChecker(this, runnable), new Dialogs.OnClickListener() {
            @Override
            public void onClick() {

            }
        });

    }

    public void openPrivacyPolicy(boolean extra) {
        // extra true opens the page in the system browser; extra false opens the same page in the
        // in-app browser with extra query flags appended.
        if (extra) {
            openExternalUrl("https://www.portal-site.example/portal/page/privacyby?by=ofhz&v=104");
        } else{
            openWebPage("https://www.portal-site.example/portal/page/privacyby?by=ofhz&v=104" + "&disablePull=1&loading=1");

        }
    }

    public void openPrivacyPolicyDefault() {
        openPrivacyPolicy(false);
    }

    public void openCollectionList() {
        openWebPage("https://www.portal-site.example/portal/page/collectionlist?type=4002&v=104&disablePull=1&loading=1");

    }


    public void openExternalUrl(String url) {
        // The URL is always logged, but an empty one is then ignored without opening anything.
        context.util().log().debug(AppManager.class, url);
        if (context.util().str().isNotEmpty(url)) {
            Intent intent = new Intent();
            intent.setData(Uri.parse(url));//Url 就是你要打开的网址
            intent.setAction(Intent.ACTION_VIEW);
            context.getActivity().startActivity(intent); //启动浏览器
        }
    }

    public void openWebPage(String url) {
        Intent intent = new Intent(context.getContext(), WebBrowserActivity.class);
        intent.putExtra("STRING_EXTRA_URL", url);
        context.getActivity().startActivity(intent);
    }

    /**
     * Uses the same external or in-app split as openPrivacyPolicy, for the user privacy page.
     */
    public void openUserPrivacy(boolean extra) {
        if (extra) {
            openExternalUrl("https://www.portal-site.example//portal/page/privacyby?by=ofhz_user&v=104");
        } else {
            openWebPage("https://www.portal-site.example//portal/page/privacyby?by=ofhz_user&v=104" + "&disablePull=1&loading=1");

        }
    }

    public void openUserPrivacyDefault() {
        openUserPrivacy(false);
    }

    public void openCollectionFree() {
        openWebPage("https://www.portal-site.example/portal/page/collectionlist?type=4001&v=104&disablePull=1&loading=1");
    }

    public void openVipOfficePrivacy () {
        openWebPage("https://www.portal-site.example/portal/page/privacyby?by=vip_office&v=104" + "&disablePull=1&loading=1");
    }

    public void requestPermissions(String[] permissions, ResultCallback callback) {
        // The listener is registered before the request so the result has a handler. Only request
        // code 100, the code used below, reaches the callback.
        context.getActivity(FrameworkActivity.class).setActivityRequestPermissionsResult(new FrameworkActivity.PermissionResultListener() {
            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                if (requestCode == 100) {
                    ApiResult result;
                    // A single denial fails the whole request; an empty result array, which
                    // Android delivers when the request is interrupted, gives a separate error.
                    if (grantResults != null && grantResults.length > 0) {
                        boolean hasReject = false;
                        for (int grantResult : grantResults) {
                            if (grantResult == PackageManager.PERMISSION_DENIED) {
                                hasReject = true;
                                break;
                            }
                        }
                        if (hasReject) {
                            result = ApiResult.error("被拒绝");
                        } else {
                            result = ApiResult.success();
                        }
                    } else {
                        result = ApiResult.error("未知操作");
                    }
                    callback.onResult(result);
                }
            }
        });
        // Below API 23 permissions are granted at install time, so success is reported at once
        // without asking.
        if(Build.VERSION.SDK_INT >= 23) {
            context.requestPermission(permissions, 100);
        } else {
            callback.onResult(ApiResult.success());
        }
    }
}
