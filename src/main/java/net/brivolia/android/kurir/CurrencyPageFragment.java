/*
 * Converts amounts between dinars and the currencies of a fetched exchange rate list. onCreateView
 * builds a list whose header holds two spinners and two amount fields, then asks ServiceApi for
 * rates. The response fills the shared rates and units lists and the adapters, with dinars placed
 * at index 0, so a spinner position is also an index into both lists. Typing in either field runs
 * a CurrencyWatcher that writes the converted amount into the other field, and changing a spinner
 * recomputes the output field from the input field.
 */
package net.brivolia.android.kurir;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.android.volley.VolleyError;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.brivolia.android.kurir.adapters.CurencyPageAdapter;
import net.brivolia.android.kurir.adapters.CurrencySpinnerAdapter;
import net.brivolia.android.kurir.model.Currency;
import net.brivolia.android.kurir.server.ServiceApi;
import net.brivolia.android.kurir.server.ServiceResponseListener;
import net.brivolia.android.kurir.utils.DateManager;
import net.brivolia.android.kurir.utils.FontHolder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class CurrencyPageFragment extends SherlockFragment {

	private ListView listView;
	private Spinner spnInput;
	private EditText inputText, outputText;
	private Spinner spnOutput;
	private View progressBar;

    private TextWatcher inputTextWatcher;
    private TextWatcher outputTextWatcher;
    private enum SpinnerSelected {
        INPUT_SPINNER, OUTPUT_SPINNER
    }

    /**
     * Parallel lists indexed by spinner position: index 0 holds dinars with rate 1.0 and unit 1,
     * and index i+1 holds the i-th fetched currency. Both stay empty until the first successful
     * response.
     */
    private List<Double> rates = new ArrayList<Double>();
    private List<Integer> units = new ArrayList<Integer>();
    
    /**
     * Spinner positions last reported by the spinner listener; they start at 1, the first fetched
     * currency, matching the initial input selection.
     */
    private Integer lastSelectedInput, lastSelectedOutput;
    
    private InputMethodManager imm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    	lastSelectedInput = 1;
    	lastSelectedOutput = 1;
        View v = setupViews(inflater, container);
        ServiceApi.requestExchangeRates(mResponseListener);
        return v;
    }

    @Override
    public void onResume() {
        inputText.clearFocus();
        super.onResume();
    }
    @Override
    public void onPause() {
        imm.hideSoftInputFromWindow(inputText.getWindowToken(), 0);
        super.onPause();
    }

    private View setupViews(LayoutInflater inflater, ViewGroup container) {
    	View v = inflater.inflate(R.layout.currency_list, container, false);

        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        
        listView = (ListView) v.findViewById(R.id.cl_list);
        listView.setDividerHeight(0);
    	progressBar = (View) v.findViewById(R.id.progressbar);

        // The header, with date, source, spinners and fields, scrolls as the first row of the
        // list.
        View header = inflater.inflate(R.layout.currency_list_header, listView, false);
        TextView date = (TextView) header.findViewById(R.id.cl_date);
        TextView source = (TextView) header.findViewById(R.id.cl_source);
        spnInput = (Spinner) header.findViewById(R.id.cl_btn_input);
        spnOutput = (Spinner) header.findViewById(R.id.cl_btn_output);

        spnInput.setSelection(1);

        spnInput.setOnItemSelectedListener(createSpinnerListener(SpinnerSelected.INPUT_SPINNER));
        spnOutput.setOnItemSelectedListener(createSpinnerListener(SpinnerSelected.OUTPUT_SPINNER));

        outputText = (EditText) header.findViewById(R.id.cl_output);
        inputText = (EditText) header.findViewById(R.id.cl_input);

        // Each watcher takes its own field's spinner as the source and the other spinner as the
        // target, and it writes into the other field, so one class serves both directions.
        inputTextWatcher = new CurrencyWatcher(spnInput, spnOutput, outputText);
        outputTextWatcher = new CurrencyWatcher(spnOutput, spnInput, inputText);

        inputText.addTextChangedListener(inputTextWatcher);
        outputText.addTextChangedListener(outputTextWatcher);

        inputText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                imm.hideSoftInputFromWindow(inputText.getWindowToken(), 0);
                // Returning false leaves the editor action unhandled, so the default behavior
                // still runs after the keyboard is hidden.
                return false;
            }
        });

        outputText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                imm.hideSoftInputFromWindow(outputText.getWindowToken(), 0);
                return false;
            }
        });

        // Below API level 13 the fields and header labels get the regular typeface from
        // FontHolder; newer versions keep the layout's font.
        if (Build.VERSION.SDK_INT < 13) {
        	inputText.setTypeface(FontHolder.getInstance().getRegular(getSherlockActivity()));
            outputText.setTypeface(FontHolder.getInstance().getRegular(getSherlockActivity()));
        	date.setTypeface(FontHolder.getInstance().getRegular(getSherlockActivity()));
        	source.setTypeface(FontHolder.getInstance().getRegular(getSherlockActivity()));
        }

        // The header shows the device's current date as the day name plus dd.MM.yyyy, not a date
        // taken from the rate data.
        Date today = new Date();
        String dayName = DateManager.getDayName(today, getSherlockActivity());
        String dateString = DateManager.getDateFormatted(today, "dd.MM.yyyy");

        date.setText(dayName + ", " + dateString);

        // The header is added here, before handleResponse sets any adapter, which older platform
        // versions require for addHeaderView.
        listView.addHeaderView(header);

        return v;
    }

    private AdapterView.OnItemSelectedListener createSpinnerListener(final SpinnerSelected spinnerSelected) {
        AdapterView.OnItemSelectedListener spinnerListener = new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Only the changed spinner's stored position is updated; the other spinner keeps
                // its last value.
                if (spinnerSelected == SpinnerSelected.INPUT_SPINNER)  lastSelectedInput = position;
                else if (spinnerSelected == SpinnerSelected.OUTPUT_SPINNER) lastSelectedOutput = position;

                String fieldText = inputText.getText().toString();
                Double inputeValue;
                // An empty or unparsable input field, including the '-' placeholder, counts as 0,
                // which the formatter writes as 0.
                if (fieldText == null || TextUtils.isEmpty(fieldText)) inputeValue = 0.0;
                else {
                    try {
                        inputeValue = Double.parseDouble(fieldText);
                    } catch (NumberFormatException e) {
                        inputeValue = 0.0;
                    }
                }

                // Nothing is computed before rates arrive. Focusing the input first matters: the
                // output field's own watcher then sees the input focused and does not write back
                // into it.
                if (units.size() > 0 && rates.size() > 0) {
                    inputText.requestFocus();
                    outputText.setText(calculateCurrency(
                        inputeValue,
                        rates.get(lastSelectedInput), units.get(lastSelectedInput),
                        rates.get(lastSelectedOutput), units.get(lastSelectedOutput)
                            ));
                    }

                }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        };
        return spinnerListener;
    }

    /**
     * Converts through dinars: divide by the input unit and multiply by its rate, then divide by
     * the output rate and multiply by the output unit. For example, 100 of a currency at rate
     * 117.5 per unit, into dinars (rate 1, unit 1), gives 100/1*117.5/1*1 = 11750. Likewise, 1000
     * dinars into a currency at rate 50 per 100 units gives 1000*1/50*100 = 2000. The result keeps
     * at most two decimals, and trailing zeros are dropped.
     */
    private String calculateCurrency(double in, double rateIn, double unitIn, double rateOut, double unitOut) {
        double result = (in/unitIn) * rateIn / rateOut;
        DecimalFormat resultToTwoDecimals = new DecimalFormat("#.##");
        return resultToTwoDecimals.format(result * unitOut);
    }

    private ServiceResponseListener mResponseListener = new ServiceResponseListener() {

        @Override
        public void onResponse(JSONObject result) {
            handleResponse(result);
            // The progress bar is hidden after either outcome; on error the lists and fields keep
            // their previous contents.
            if (progressBar != null) progressBar.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onError(VolleyError error) {
            if (progressBar != null) progressBar.setVisibility(View.INVISIBLE);
        }

    };

    private void handleResponse(JSONObject result) {
        try {
            // Data is used only when the status field equals OK and the fragment is still
            // attached, since the adapters need an activity context.
            if (result != null && result.getString("status").equals("OK") && getActivity() != null) {
                Log.v("TEST", result.toString());
                JSONArray data = result.getJSONArray("data");
                Currency[] currenciesList = new Currency[data.length()];
                // The spinner array has one more slot than the list array, because slot 0 holds
                // dinars, which the list does not show.
                Currency[] currenciesSpinner = new Currency[data.length() + 1];
                currenciesSpinner[0] = new Currency("DIN", 0, 0, 0);
                // Clearing before refilling keeps a repeated response from appending a second
                // copy. With three entries in data, rates and units get four items, and spinner
                // position 2 maps to data[1].
                rates.clear();
                units.clear();
                rates.add(1.0);
                units.add(1);
                for (int i = 0; i < data.length(); i++) {
                    JSONObject o = data.getJSONObject(i);
                    Currency currency = new Currency(o.getString("currency"), o.getLong("date_ts"), o.getInt("unit"), o.getDouble("rate"));
                    currenciesList[i] = currency;
                    currenciesSpinner[i+1] = currency;
                    rates.add(o.getDouble("rate"));
                    units.add(o.getInt("unit"));
                }
                
                if (getActivity()==null) {
                    Timber.d("Fragment is detached");
                }
                else {
                    ArrayAdapter<Currency> listAdapter = new CurencyPageAdapter(getActivity(), R.layout.currency_list_row, currenciesList);
                    CurrencySpinnerAdapter spnAdapter = new CurrencySpinnerAdapter(getActivity(), R.layout.currency_list_spinner_row, currenciesSpinner);

                    listView.setAdapter(listAdapter);
                    // Both spinners share one adapter, so their positions map to the same indices.
                    // After the adapter is set, the input spinner is moved to position 1, the
                    // first fetched currency.
                    spnInput.setAdapter(spnAdapter);
                    spnInput.setSelection(1);
                    spnOutput.setAdapter(spnAdapter);
                }
                

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private class CurrencyWatcher implements TextWatcher {

        Spinner spnIn;
        Spinner spnOut;
        EditText output;

        public CurrencyWatcher(Spinner spnIn, Spinner spnOut, EditText output) {
            super();
            this.spnIn = spnIn;
            this.spnOut = spnOut;
            this.output = output;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {};

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {};

        @Override
        public void afterTextChanged(Editable s) {
            double number = 0;
            // "-" is the other watcher's mark for no value and reads like the empty field.
            if (s.toString().equals("") || s.toString().equals("-"))
                number = 0;
            else try {
                // A parse failure shows a long toast and leaves number at 0, so the other field
                // then shows '-'.
                number = Double.parseDouble(s.toString());
            } catch (NumberFormatException e) {
                Toast.makeText(getSherlockActivity(), "Molimo Vas koristite tačku za decimalne vrednosti.", Toast.LENGTH_LONG).show();
                Timber.d("Failed to parse input number");
                e.printStackTrace();
            }
            
            if (number == 0) {
            	// The other field is never written while it has focus, which stops the two
            	// watchers from updating each other in a loop. It is also not rewritten when it
            	// already shows '-'.
            	if (!output.hasFocus() && !output.getText().toString().equalsIgnoreCase("-")) output.setText("-");
            	return;
            }

            int posIn = spnIn.getSelectedItemPosition();
            int posOut = spnOut.getSelectedItemPosition();

            // rates are not loaded yet or nothing is selected
            if (posIn < 0 || posOut < 0 || posIn >= rates.size() || posOut >= rates.size()) return;

            String newValue = calculateCurrency(number, rates.get(posIn), units.get(posIn), rates.get(posOut), units.get(posOut));
            // The equality check skips a setText that would only re-fire the other watcher with
            // the same text.
            if (!output.hasFocus() && !output.getText().toString().equalsIgnoreCase(newValue))
            	output.setText(newValue);            

        }
    };


}
