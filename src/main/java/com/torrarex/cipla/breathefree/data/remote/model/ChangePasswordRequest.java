/*
 * Holds a username with an old and a new password, each password kept as a char array. The getters
 * return the stored arrays themselves, so changing a returned array changes the request.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

public class ChangePasswordRequest{
    private char[] oldPassword;

    private char[] newPassword;

    private String username;

    public char[] getNewPassword() {
        return newPassword;
    }

    public char[] getOldPassword() {
        return oldPassword;
    }

    public String getUsername() {
        return username;
    }

    public void setNewPassword(char[] newPassword) {
        this.newPassword = newPassword;
    }

    public void setOldPassword(char[] oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
