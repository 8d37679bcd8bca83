/*
 * Abstract class with no members, so it adds no state or behavior to subclasses.
 */
package app.permission;

public abstract class PermissionHandler {
}
