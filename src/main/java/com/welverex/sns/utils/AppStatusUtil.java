package com.welverex.sns.utils;

/**
 * Audit mode, set by the stored "audit_mode", hides paid entries while the app is reviewed.
 */
public class AppStatusUtil {

    public static boolean isAuditMode() {
        // Unset counts as "0"; any value but "1" means off.
        return "1".equals(SpUtil.getInstance().getString("audit_mode", "0"));
    }
}
