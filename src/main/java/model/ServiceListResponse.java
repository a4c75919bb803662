/*
 * Pairs a status number with the ServiceItem list of one tracking reply.
 */
package model;

import java.util.List;

public class ServiceListResponse {
    private int status;
    private List<ServiceItem> items;

    public int getStatus() {
        return status;
    }

    public List<ServiceItem> getItems() {
        return items;
    }
}
