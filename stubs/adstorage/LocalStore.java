/*
 * Stand-in for the ad library's storage (ad services are not rebuilt here): a plain service object that AdServices holds.
 */
package adstorage;

public class LocalStore {
}
