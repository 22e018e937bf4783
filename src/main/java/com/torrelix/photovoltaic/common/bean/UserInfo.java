/*
 * Extends BaseDataBean of itself, so getData returns another UserInfo holding the user's token,
 * name, number and role. Fields missing from the JSON stay null.
 */
package com.torrelix.photovoltaic.common.bean;

/**
 * The login answer; its data is the signed-in user.
 */
public class UserInfo extends BaseDataBean<UserInfo> {
    private String token;
    private String userName;
    private String userNo;
    private String roleName;

    public String getToken() {
        return token;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserNo() {
        return userNo;
    }

    public String getRoleName() {
        return roleName;
    }
}
