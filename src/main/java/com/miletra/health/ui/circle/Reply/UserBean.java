package com.miletra.health.ui.circle.Reply;

/**
 * The author of a square comment, or the user it answers: the id and the nickname shown in the
 * comment row.
 */
public class UserBean {
    private int userId;
    private String userName;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
