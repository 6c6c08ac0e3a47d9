/*
 * Implements the date abstraction with the system clock, read through Calendar, and computes
 * whole-day differences with millisecond arithmetic.
 */
package net.brivolia.android.kurir.data.managers.date;

import java.util.Calendar;
import java.util.Date;

import timber.log.Timber;

public class DateManagerProvider implements DateManager {

    @Override
    public long differenceBetweenDatesInDays(Date oldDate, Date newDate) {
        int difFactor = 1000 * 60 * 60 * 24;
        long oldTime = oldDate.getTime();
        long newTime = newDate.getTime();
        // Integer division truncates toward zero, so dates 36 hours apart give 1, and a newDate 36
        // hours before oldDate gives -1.
        long dif = (newTime - oldTime) / difFactor;

        Timber.tag("dates").d(String.valueOf(dif));

        return dif;
    }

    @Override
    public Date getCurrentTime() {
        Calendar cal = Calendar.getInstance();
        return cal.getTime();
    }


    @Override
    public long getCurrentTimeInMilisec() {
        Calendar cal = Calendar.getInstance();
        return cal.getTime().getTime();
    }
}
