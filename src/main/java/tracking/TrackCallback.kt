/*
 * Logs the result of each event send under the MoaTracker tag: a logs "Event sent", and b logs the
 * Throwable.
 */
package tracking

import android.util.Log
import yc.F_2
import yc.d_2
import yc.f_2

class TrackCallback : f_2<Any> {
    override fun a(call: d_2<Any>, response: F_2<Any>) {
        Log.d("MoaTracker", "Event sent")
    }

    override fun b(call: d_2<Any>, t: Throwable) {
        Log.e("MoaTracker", "Error sending event", t)
    }
}
