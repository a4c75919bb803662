/*
 * Holds the server's common answer as Gson fills it from JSON. code and message tell whether a
 * call was accepted, and items carry named string values that callers read by key.
 */
package model;

import java.util.List;

/**
 * The server's common answer: a code, a message and key/value items.
 */
public class ApiResponse {
    private Integer code;
    private String message;
    private List<Item> items;

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<Item> getItems() {
        return items;
    }

    /**
     * One key/value pair; LoginActivity matches key against the user keys it stores.
     */
    public static class Item {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
