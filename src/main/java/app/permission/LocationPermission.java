/*
 * Enum with just two constants, FINE_LOCATION and COARSE_LOCATION, and no fields or methods.
 */
package app.permission;

public enum LocationPermission {
    FINE_LOCATION,
    COARSE_LOCATION
}
