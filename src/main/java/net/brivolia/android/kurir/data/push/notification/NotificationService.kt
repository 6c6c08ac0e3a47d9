/*
 * Receives push payloads either as raw JSON text or as key-value maps.
 */
package net.brivolia.android.kurir.data.push.notification

interface NotificationService {

    fun onDataReceived(jsonData: String)

    fun onDataReceived(data: Map<String, String>)
}
