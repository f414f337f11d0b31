package com.garvevan.hydra.data.model;

import com.google.gson.annotations.SerializedName;

/** The server's answer to player_api.php without an action: the account and the server. */
public class XtreamAuthResponse {

    @SerializedName("user_info")
    public UserInfo userInfo;
    @SerializedName("server_info")
    public ServerInfo serverInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public ServerInfo getServerInfo() {
        return serverInfo;
    }

    public static class UserInfo {
        public String username;
        public String password;
        public String message;
        public int auth;
        public String status;
        @SerializedName("exp_date")
        public String expDate;

        /** Signed in (auth 1) and the account's status is Active. */
        public boolean isActive() {
            // A null status counts as empty and never matches; " active " and "ACTIVE" both pass,
            // because the status is trimmed and compared ignoring case.
            return auth == 1 && "Active".equalsIgnoreCase(status == null ? "" : status.trim());
        }
    }

    public static class ServerInfo {
        public String timezone;
    }
}
