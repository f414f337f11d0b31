package com.garvevan.hydra.data.model.activation;

/**
 * Answer of the activation-code service, read with Gson; status 100 or 101 means success.
 */
public class ActivationResponse {

    /**
     * Integer, not int, so a missing status reads as null; unboxing it into an int comparison
     * throws.
     */
    private Integer status;

    private String message;

    private String username;

    private String password;

    private String token;

    public Integer getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getToken() {
        return token;
    }
}
