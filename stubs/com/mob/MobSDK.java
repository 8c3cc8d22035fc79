// Small stand-in for MobTech's MobSDK (com.mob.MobSDK), which is not served.
// It only records the privacy consent and the init call so tests can read them.
package com.mob;

import android.content.Context;

public class MobSDK {

    private static boolean policyGrant;
    private static boolean inited;

    public static void submitPolicyGrantResult(boolean granted) {
        policyGrant = granted;
    }

    public static void init(Context context) {
        // The context is ignored here, unlike the real init.
        inited = true;
    }

    public static boolean getPolicyGrant() {
        return policyGrant;
    }

    public static boolean isInited() {
        return inited;
    }
}
