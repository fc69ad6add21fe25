package com.cylarel.gottahaveit;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.cylarel.Helperclass.Commonclass;
import com.cylarel.paypal.PayPalPayment;

/**
 * Pays Commonclass.addcart_Total through PayPal: a wallet top-up when
 * Commonclass.wallet_iconclick is set, else the promotion cart. A completed payment leaves its
 * transaction id and currency in Commonclass and sets paypalClick, so the calling screen's
 * onResume posts it to the backend. An uncompleted one clears both flags, so nothing is posted.
 */
public class PayPal_SampleActivity extends Activity {

	static final String CURRENCY_CODE = "SGD";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String transactionId = PayPalPayment.pay(Commonclass.addcart_Total,
				CURRENCY_CODE);
		if (transactionId != null) {
			Commonclass.transaction_id = transactionId;
			Commonclass.currency_code = CURRENCY_CODE;
			Commonclass.paypalClick = true;
		} else {
			Commonclass.paypalClick = false;
			Commonclass.wallet_iconclick = false;
			Toast.makeText(this, "Payment was not completed",
					Toast.LENGTH_SHORT).show();
		}
		finish();
	}
}
