/*
 * Stand-in for the ad library's client information (ad services are not rebuilt here): what AdServices holds as the client information.
 */
package adclient;

public interface ClientInfo {
}
