/*
 * Shows the network error log kept in the app's disk cache and offers two actions: sending it as
 * an email attachment through a chooser, or deleting it. The text view is filled once when the
 * view is created and is reset to the default message after clearing.
 */
package net.brivolia.android.kurir.debug;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;

import java.io.File;
import java.io.IOException;

import net.brivolia.android.kurir.R;
import net.brivolia.android.kurir.utils.FileUtils;

public class DebugNetworkFragment extends SherlockFragment{
	
	private static final String 	DEFAULT_MSG = "THERE IS NO DEBUG LOGS SO FAR";
	private static final String 	REPORTS_EMAIL 	= "debugreports@mail.example";
	
	private TextView	mLogText;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.debug_network_fragment, container,false);
		
		// Stays the default message if reading the cached log throws.
		String logMessage = DEFAULT_MSG;
		
		try {
			// Reads the same debug directory and logs.txt name that DebugUtils.getNetworkLogFile
			// points at.
			logMessage =  FileUtils.parseCachedFileToString(getActivity(), "debug", "logs.txt");
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		mLogText = (TextView) view.findViewById(R.id.tv_log_text);
		mLogText.setText(logMessage);
		
		Button btnSendReport = (Button) view.findViewById(R.id.btn_send_report);
		btnSendReport.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				sendReport();
			}
		});
		
		Button btnClearLogs = (Button) view.findViewById(R.id.btn_clear_logs);
		btnClearLogs.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				clearLogs();
			}
		});
		
		return view;
	}

	private void sendReport() {
		final Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_EMAIL, new String[]{REPORTS_EMAIL});
		intent.putExtra(Intent.EXTRA_SUBJECT, "Kurir network report");
		intent.putExtra(Intent.EXTRA_TEXT, "In email attachment there is log file with logged network errors.");
		
		File file = DebugUtils.getNetworkLogFile();
		
		// The chooser opens only when the log file is present and readable; otherwise a toast says
		// there is nothing to send.
		if(file.exists() && file.canRead()) {
			Uri uri = Uri.parse("file://" + file.getAbsolutePath());
			intent.putExtra(Intent.EXTRA_STREAM, uri);
			startActivity(Intent.createChooser(intent, "Send email..."));
		}
		else {
			Toast.makeText(getActivity(), "There is no log file", Toast.LENGTH_SHORT).show();
		}
		
	}
	
	private void clearLogs() {
		File file = DebugUtils.getNetworkLogFile();
		
		if(file != null && file.exists()) {
			// Deleting the file is all the clearing does; the text view is reset whether or not a
			// file existed.
			file.delete();
		}
		
		mLogText.setText(DEFAULT_MSG);
	}
	
}
