// Stand-in for HiPermission (me.weyye.hipermission, not served by Maven Central): only the members this app calls.
package me.weyye.hipermission;

/** Outcome of {@link HiPermission#checkMutiPermission}. */
public interface PermissionCallback {
    /**
     * Never called by this stub.
     */
    void onClose();

    void onFinish();

    void onDeny(String permission, int position);

    void onGuarantee(String permission, int position);
}
