/*
 * Restarts the QQ check from its consent dialog, reusing the original checker's manager and
 * action.
 */
package com.valsanor.officeedu.manager.app;

import dialog.Dialogs;

class RetryPermissionClick implements Dialogs.OnClickListener {

    final QqInstallChecker checker;

    RetryPermissionClick(QqInstallChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onClick() {
        checker.appManager.checkQqInstalled(checker.runnable);
    }
}
