/*
 * An ArrayAdapter of Currency for the converter's spinners. getView and getDropDownView both go
 * through bind, so the closed spinner and its drop-down show the same row: the currency code and
 * the flag drawable named after it. The row layout is the one given to the constructor.
 */
package net.brivolia.android.kurir.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.model.Currency;

/**
 * Currency choices of the converter's spinners: the flag (drawable flag_<code>) and the code, in the
 * closed spinner and in its drop-down alike.
 */
public class CurrencySpinnerAdapter extends ArrayAdapter<Currency> {

    private final int layoutId;

    public CurrencySpinnerAdapter(Context context, int layoutId, Currency[] currencies) {
        // The layout is also passed to super, but the views ArrayAdapter would build are never
        // used, because both overrides go through bind.
        super(context, layoutId, currencies);
        this.layoutId = layoutId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bind(position, convertView, parent);
    }

    private View bind(int position, View row, ViewGroup parent) {
        // Reuses a recycled row when there is one and inflates only when there is none.
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        }
        String code = getItem(position).getCurrency();
        ((TextView) row.findViewById(R.id.cl_row_currency)).setText(code);
        // Looks the drawable up by name; for example, "EUR" gives "flag_eur". getIdentifier
        // returns 0 when no drawable has that name.
        int flag = getContext().getResources().getIdentifier("flag_" + code.toLowerCase(), "drawable", getContext().getPackageName());
        ((ImageView) row.findViewById(R.id.cl_row_flag)).setImageResource(flag);
        return row;
    }
}
