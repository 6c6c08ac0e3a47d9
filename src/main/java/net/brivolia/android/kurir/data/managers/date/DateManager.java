/*
 * Abstraction over date arithmetic and current-time reads, returning Date or epoch milliseconds.
 */
package net.brivolia.android.kurir.data.managers.date;

import java.util.Date;

public interface DateManager {
    long differenceBetweenDatesInDays(Date oldDate, Date newDate);

    Date getCurrentTime();

    long getCurrentTimeInMilisec();
}
