package com.cylarel.paypal;

/** Test code only: makes the PayPal stand-in complete (or again refuse) the next payments. */
public final class PaidPayPal {

    private PaidPayPal() {
    }

    public static void set(boolean paid) {
        PayPalPayment.approved = paid;
    }
}
