package com.cylarel.paypal;

import java.util.UUID;

/**
 * STAND-IN for the PayPal payment service, which is a billing service that can't be had here.
 * It never charges anything: by default every payment stays unpaid. Only test code, in this
 * package among the tests, sets approved so that a payment completes.
 */
public final class PayPalPayment {

	static boolean approved = false;

	private PayPalPayment() {
	}

	/** The transaction id of a completed payment, or null when it was not paid. */
	public static String pay(String amount, String currencyCode) {
		if (!approved) {
			return null;
		}
		return "PAY-" + UUID.randomUUID();
	}
}
