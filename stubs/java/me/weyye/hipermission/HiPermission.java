// Stand-in for HiPermission (me.weyye.hipermission, not served by Maven Central): only the members this app calls.
package me.weyye.hipermission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.List;

/**
 * Checks a list of permissions with the context, without a prompt: each granted one is reported
 * with onGuarantee and then onFinish follows; the first denied one is reported with onDeny and the
 * check stops there. The title, message and style are kept for a prompt and not shown.
 */
public class HiPermission {
    private final Context context;
    private String title;
    private String msg;
    private int style;
    private List<PermissionItem> permissions;

    private HiPermission(Context context) {
        this.context = context;
    }

    public static HiPermission create(Context context) {
        return new HiPermission(context);
    }

    public HiPermission title(String title) {
        this.title = title;
        return this;
    }

    public HiPermission msg(String msg) {
        this.msg = msg;
        return this;
    }

    public HiPermission permissions(List<PermissionItem> permissions) {
        this.permissions = permissions;
        return this;
    }

    public HiPermission style(int style) {
        this.style = style;
        return this;
    }

    public void checkMutiPermission(PermissionCallback callback) {
        if (permissions != null) {
            for (int i = 0; i < permissions.size(); i++) {
                String permission = permissions.get(i).permission;
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    // The denied permission is reported without being requested, and onFinish is
                    // not called; the library asks the user first.
                    callback.onDeny(permission, i);
                    return;
                }
                callback.onGuarantee(permission, i);
            }
        }
        callback.onFinish();
    }
}
