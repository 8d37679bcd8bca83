package app.permission;

/**
 * Marks who asks for permissions through a PermissionRequest; it has no members.
 */
public interface PermissionCallback {
}
