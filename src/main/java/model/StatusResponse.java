/*
 * A numeric code with a message text, read through two getters.
 */
package model;

public class StatusResponse {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
