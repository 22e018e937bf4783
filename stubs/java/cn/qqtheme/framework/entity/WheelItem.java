// Stand-in for AndroidPicker 1.5.x (cn.qqtheme.framework, not served by Maven Central): only the members this app calls.
package cn.qqtheme.framework.entity;

/** An item a picker shows by its name. */
public interface WheelItem {
    String getName();
}
