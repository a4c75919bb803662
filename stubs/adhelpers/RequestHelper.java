/*
 * Stand-in for the ad library's helper (ad services are not rebuilt here): a plain service object that AdServices holds.
 */
package adhelpers;

public class RequestHelper {
}
