/*
 * Reads the inherited message string from a push registration call. Statuses are compared
 * case-insensitively, so "Saved" and "SAVED" both count as a successful registration.
 */
package net.brivolia.android.kurir.data.models;

public class PushResponse extends ApiResponse {

    public interface PushStatus {
        String SAVED = "saved";
        String UPDATED = "updated";
        String UNREGISTERED = "unregistred";
    }

    public boolean isPushRegisterSuccessful() {
        return PushStatus.SAVED.equalsIgnoreCase(message) ||
                PushStatus.UPDATED.equalsIgnoreCase(message);
    }

    public boolean isPushUnregisterSuccessful() {
        return PushStatus.UNREGISTERED.equalsIgnoreCase(message);
    }
}
