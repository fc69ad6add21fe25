/*
 * Loads the signed-in user's points transaction history and lists it. onCreateView styles the
 * header labels and starts HistoryTask. The task fetches JSON for Commonclass.token in the
 * background, then on the main thread rebuilds three parallel Commonclass lists of date, type and
 * points, where index i of each list belongs to the same entry, and hands them to History_Adapter.
 */
package com.cylarel.gottahaveit;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cylarel.Helperclass.Commonclass;
import com.cylarel.connection.GetJSON;
import com.cylarel.gottaadapter.History_Adapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class History_Fragment extends Fragment {

	ListView histor_list_items;
	TextView date_Text, transaction_Text, points_Text;
	protected ProgressDialog mDialog;
	JSONObject json, json_history, jsonreedeem;
	History_Adapter adapter;

	ArrayList<String> date_items = new ArrayList<String>();
	ArrayList<String> transaction_items = new ArrayList<String>();
	ArrayList<String> point_items = new ArrayList<String>();
	ArrayList<String> createdDate_Array = new ArrayList<String>();
	ArrayList<String> type_Array = new ArrayList<String>();
	ArrayList<String> transction_point_Array = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.history_fragment, container,
				false);

		histor_list_items = (ListView) rootView
				.findViewById(R.id.histor_list_items);

		date_Text = (TextView) rootView.findViewById(R.id.date_text);
		Typeface customFont1 = Typeface.createFromAsset(getActivity()
				.getAssets(), "OpenSans-Semibold.ttf");
		date_Text.setTypeface(customFont1);

		transaction_Text = (TextView) rootView
				.findViewById(R.id.Transaction_text);
		Typeface customFont2 = Typeface.createFromAsset(getActivity()
				.getAssets(), "OpenSans-Semibold.ttf");
		transaction_Text.setTypeface(customFont2);

		points_Text = (TextView) rootView.findViewById(R.id.points_text);
		Typeface customFont3 = Typeface.createFromAsset(getActivity()
				.getAssets(), "OpenSans-Semibold.ttf");
		points_Text.setTypeface(customFont3);

		System.out.println("ADAP====");

		// The request starts every time the view is created, so coming back to this fragment
		// fetches the history again.
		HistoryTask task = new HistoryTask();
		task.execute();

		return rootView;
	}

	/**
	 * Returns a fresh fragment with no arguments set.
	 */
	public static History_Fragment newInstance(PointsWallet_Activity context) {
		return new History_Fragment();
	}

	class HistoryTask extends AsyncTask<String, Void, String> {
		@Override
		protected void onPreExecute() {
			mDialog = new ProgressDialog(getActivity());
			mDialog.setMessage("Please Wait...");
			// Not cancelable, so the user cannot back out while the request runs; onPostExecute
			// dismisses it on both the normal and the JSONException path.
			mDialog.setCancelable(false);
			mDialog.show();
		}

		@Override
		protected String doInBackground(String... arg0) {
			// The endpoint is a string resource with the session token appended, so
			// Commonclass.token must already be set by login.
			String url = getResources().getString(R.string.transaction_history)
					+ Commonclass.token;
			json_history = GetJSON.getData(url);
			return "Success";
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				String status = json_history.getString("status");
				// The array is read before status is checked, so a response without history_list
				// goes to the JSONException branch and shows the network error toast whatever its
				// status.
				JSONArray array = json_history.getJSONArray("history_list");

				// Fresh lists are made on each run so an earlier load's entries are not appended
				// to; they are replaced even when status is not success, leaving the shared lists
				// empty then.
				Commonclass.createdDate_Array = new ArrayList<String>();
				Commonclass.type_Array = new ArrayList<String>();
				Commonclass.transction_point_Array = new ArrayList<String>();
				if (status.equals("success")) {
					for (int i = 0; i < array.length(); i++) {
						Commonclass.createdDate_Array.add(array.getJSONObject(i)
								.getString("createdDate"));
						Commonclass.type_Array.add(array.getJSONObject(i).getString(
								"type"));
						Commonclass.transction_point_Array.add(array.getJSONObject(i)
								.getString("transction_point"));
					}

					
					// The adapter is set only when entries exist; with an empty history the list
					// keeps whatever adapter it had, none on a first load.
					if (Commonclass.createdDate_Array.size() > 0 && Commonclass.type_Array.size() > 0 && Commonclass.transction_point_Array.size() > 0) {
						System.out.println("ADAP");
						adapter = new History_Adapter(getActivity(),
								Commonclass.createdDate_Array, Commonclass.type_Array, Commonclass.transction_point_Array);
						histor_list_items.setAdapter(adapter);
					}
				}
				mDialog.dismiss();
			} catch (JSONException e) {
				mDialog.dismiss();
				Toast.makeText(getActivity().getApplicationContext(),
						"Some Network Error Occurred", Toast.LENGTH_SHORT)
						.show();
				e.printStackTrace();
			}

		}
	}

}
