/*
 * Handles the confirm button from checkQqInstalled: it scans the installed package list for either
 * QQ client package and runs the given action when one is found, or shows a toast otherwise. A
 * list that looks restricted leads instead to a retry prompt that reopens the consent dialog
 * through RetryPermissionClick, or to a plain alert when there is no action.
 */
package com.valsanor.officeedu.manager.app;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.List;

import dialog.Dialogs;

class QqInstallChecker implements Dialogs.OnClickListener {

    final Runnable runnable;
    final AppManager appManager;

    QqInstallChecker(AppManager appManager, Runnable runnable) {
        this.appManager = appManager;
        this.runnable = runnable;
    }

    @Override
    public void onClick() {
        final PackageManager packageManager =
                appManager.context.getContext().getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        // Two or fewer packages is taken to mean that listing installed apps was denied, so the
        // user gets the permission prompt rather than a "not installed" toast.
        if (pinfo != null && pinfo.size() > 2) {
            boolean installed = false;
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                // The first matching package ends the scan, so the runnable runs at most once.
                if (pn.equalsIgnoreCase("com.tencent.qqlite")
                        || pn.equalsIgnoreCase("com.tencent.mobileqq")) {
                    if (runnable != null) {
                        runnable.run();
                    }
                    installed = true;
                    break;
                }
            }
            if (!installed) {
                appManager.context.toast("抱歉，您没有安装QQ应用");
            }
        } else {
            // Retry is offered only when there is an action to run; cancel does nothing.
            if (runnable != null) {
                appManager.context.confirm("提示：",
                        "您需要允许读取已安装列表权限，您可在设置 > 应用 > 搜索本应用 > 其他权限 > 选择允许读取已安装应用列表"
                        ,"重试", "取消",  new RetryPermissionClick(this), new Dialogs.OnClickListener() {
                    @Override
                    public void onClick() {
                        
                    }
                });
            } else {
                appManager.context.alert("您需要允许读取已安装列表权限，您可在设置 > 应用 > 搜索本应用 > 其他权限 > 选择允许读取已安装应用列表");
            }

        }
    }
}
