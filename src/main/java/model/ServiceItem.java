/*
 * Holds the details of one tracked parcel as plain strings: who sends and receives it, its number,
 * service type, weight, postage, dates and latest state. There are no setters or constructor, so
 * the fields are only filled from outside the class, and a field that is never set reads null.
 */
package model;

/**
 * One tracked parcel. history is a JSON array of entries with date, state and desc.
 */
public class ServiceItem {
    private String receiverName;
    private String parcelNumber;
    private String serviceType;
    /**
     * Weight and postage are text, so a number arrives as digits in a string rather than as an
     * int.
     */
    private String weight;
    private String postage;
    private String acceptDate;
    private String sendDate;
    private String description;
    private String lastDate;
    private String lastDescription;
    private String receiverAddress;
    private String senderName;
    private String senderAddress;
    /**
     * Kept as raw JSON text; nothing in this class parses it into entries.
     */
    private String history;

    public String getReceiverName() {
        return receiverName;
    }

    public String getParcelNumber() {
        return parcelNumber;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getWeight() {
        return weight;
    }

    public String getPostage() {
        return postage;
    }

    public String getAcceptDate() {
        return acceptDate;
    }

    public String getSendDate() {
        return sendDate;
    }

    public String getDescription() {
        return description;
    }

    public String getLastDate() {
        return lastDate;
    }

    public String getLastDescription() {
        return lastDescription;
    }

    public String getReceiverAddress() {
        return receiverAddress;
    }

    public String getSenderName() {
        return senderName;
    }

    public String getSenderAddress() {
        return senderAddress;
    }

    public String getHistory() {
        return history;
    }
}
