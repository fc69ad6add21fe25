/*
 * Shows the wallet point balance and offers two actions: redeem and top up. onCreateView inflates
 * the layout and fills the balance from the shared Commonclass.addcart_Available_points string.
 * The redeem button opens HomePage_Activity, and the top-up button opens a dialog. In that dialog,
 * the pay button copies the typed amount into Commonclass.addcart_Total and sets
 * Commonclass.wallet_iconclick before launching PayPal_SampleActivity, which can read those shared
 * values. Cancel only closes the dialog.
 */
package com.cylarel.gottahaveit;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cylarel.Helperclass.Commonclass;

import org.json.JSONObject;

public class PointsWallet_Fragment extends Fragment{


	Button redeem_button_relay,topup_btn;
	RelativeLayout points_wallet_relay;
	TextView walletpoints_Text;
	TextView noteHeading,note_text;
	// Store instance variables
	protected ProgressDialog Dialog,Dialog_cart;
	JSONObject json,jsonCart;
	// Creates a new fragment; the activity argument is not used
	public static PointsWallet_Fragment newInstance(PointsWallet_Activity context) {
		return new PointsWallet_Fragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.pointwallet_fragment, container, false);
		// The balance TextView goes into the static Commonclass field rather than this fragment's
		// own walletpoints_Text, so code outside the fragment can reach it once the view exists.
		Commonclass.walletpoints_Text = (TextView) rootView.findViewById(R.id.wallettotal_points_text);
		Commonclass.walletpoints_Text.setText(Commonclass.addcart_Available_points);
		note_text=(TextView) rootView.findViewById(R.id.note_text);
		noteHeading=(TextView) rootView.findViewById(R.id.note_text1);
		note_text.setText("20 points will be SGD 1");
		redeem_button_relay = (Button)  rootView.findViewById(R.id.redeem_btn_relay);
		points_wallet_relay = (RelativeLayout)  rootView.findViewById(R.id.points_wallet_relay);
		redeem_button_relay.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				Toast.makeText(getActivity(), "Please Wait...", Toast.LENGTH_LONG).show();
				Intent i = new Intent (getActivity(), HomePage_Activity.class);
				startActivity(i);
			}
		});
		topup_btn = (Button)  rootView.findViewById(R.id.topup_btn_relay);
		topup_btn.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {
				// A new Dialog is built on each tap, and the listeners below close over this
				// instance and its EditText.
				final Dialog dialog = new Dialog(getActivity());
				dialog.setContentView(R.layout.activity_main);
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
				final Button Pay_Button = (Button) dialog.findViewById(R.id.buyItBtn);
				Button Cancel_Button = (Button) dialog.findViewById(R.id.cancelItBtn);
				final EditText editTxt_topup = (EditText) dialog.findViewById(R.id.editText_topup);
				Pay_Button.setOnClickListener(new OnClickListener(){
						public void onClick(View v) {
							Commonclass.addcart_Total = editTxt_topup.getText().toString();
							// Only a fully empty string is rejected; input such as " " or "abc"
							// passes and is stored in addcart_Total as typed.
							if((Commonclass.addcart_Total != "")&&(!Commonclass.addcart_Total.isEmpty())){
								// The pressed view and the wallet flag are stored before
								// startActivity, so the next activity finds them already set.
								Commonclass.view_pressed = v;
								Commonclass.wallet_iconclick = true;
								Intent i = new Intent (getActivity(), PayPal_SampleActivity.class);
								startActivity(i);
								dialog.dismiss();
							}
							else{
								Toast.makeText(getActivity(), "Please enter the amount to top up", Toast.LENGTH_LONG).show();
								// Clearing the flag on empty input keeps a value left over from an
								// earlier top-up from carrying into later screens.
								Commonclass.wallet_iconclick = false;
							}
							// This runs on both branches, so the dialog closes whether or not an
							// amount was accepted.
							dialog.dismiss();
						}
				});
				Cancel_Button.setOnClickListener(new OnClickListener(){
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		});
		return rootView;
	}
}
