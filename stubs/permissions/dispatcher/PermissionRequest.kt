// Stands for PermissionsDispatcher's PermissionRequest (not served here): handed to a rationale
// callback, proceed() goes on to ask the system for the permissions.
package permissions.dispatcher

interface PermissionRequest {
    fun proceed()
}
