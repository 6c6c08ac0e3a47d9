/*
 * Plain holder that pairs a response Status with a message string.
 */
package net.brivolia.android.kurir.data.models;

public class ApiResponse {
    public Status status;
    public String message;
}
