package net.brivolia.android.kurir.model;

/**
 * One exchange rate: the currency code, the day it holds for (seconds since the epoch), the number
 * of units it is quoted for and the rate in dinars for those units.
 */
public class Currency {

    private final String currency;
    private final long dateTs;
    private final int unit;
    private final double rate;

    public Currency(String currency, long dateTs, int unit, double rate) {
        this.currency = currency;
        this.dateTs = dateTs;
        this.unit = unit;
        this.rate = rate;
    }

    public String getCurrency() {
        return currency;
    }

    public double getRate() {
        return rate;
    }
}
