// Stand-in for HiPermission (me.weyye.hipermission, not served by Maven Central): only the members this app calls.
package me.weyye.hipermission;

/** A permission to ask for, with the name and icon a prompt would show. */
public class PermissionItem {
    final String permission;
    final String name;
    final int icon;

    public PermissionItem(String permission, String name, int icon) {
        this.permission = permission;
        this.name = name;
        this.icon = icon;
    }
}
