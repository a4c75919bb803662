/*
 * Stand-in for the ad library's client information (ad services are not rebuilt here): the one default client information.
 */
package adclient;

public final class DefaultClientInfo implements ClientInfo {
    private static final DefaultClientInfo INSTANCE = new DefaultClientInfo();

    private DefaultClientInfo() {
    }

    public static ClientInfo getInstance() {
        return INSTANCE;
    }
}
