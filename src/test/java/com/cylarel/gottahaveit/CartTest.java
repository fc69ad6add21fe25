package com.cylarel.gottahaveit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.cylarel.Helperclass.Commonclass;
import com.cylarel.paypal.PaidPayPal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 8 to 10: the cart panel and both checkouts. */
@RunWith(RobolectricTestRunner.class)
public class CartTest extends AppDriver {

    @Test
    public void cartPanelShowsItemsAndTotalsAndRemovesAnItem() throws Exception {
        HomePage_Activity home = signUp("panel@example.com", "pw");
        addFromGrid(home, 0, 0);
        addFromGrid(home, 1, 1);
        assertEquals("2", text(home, R.id.addcart_addicontext));
        ListView cart = openCart(home);
        assertEquals(2, cart.getAdapter().getCount());
        View row = cart.getAdapter().getView(1, null, cart);
        assertEquals("CRAFT BEER", text(row, R.id.addcart_text1));
        // After deleting row 0 below, the total drops to 60, so the first product costs 40. The
        // total is 40 + 60 = 100, and the balance is 500 - 100 = 400.
        assertEquals("60 Pts", text(row, R.id.del_text_num));
        assertEquals("100 Pts", text(home, R.id.total_text));
        assertEquals("400 Pts", text(home, R.id.balance_pointstext));
        assertEquals(View.VISIBLE, home.findViewById(R.id.bottomdetails).getVisibility());

        // Deleting asks for confirmation; the removal happens only when the dialog's positive
        // button is pressed.
        click(cart.getAdapter().getView(0, null, cart), R.id.del_button);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // waitForToast idles the main looper until the toast appears, so the totals below are read
        // only after the removal has finished.
        waitForToast("Item removed from cart");
        assertEquals("60 Pts", text(home, R.id.total_text));
        assertEquals("1", text(home, R.id.addcart_addicontext));
    }

    @Test
    public void checkoutWithPointsAsksForAnAddressThenRedeems() throws Exception {
        HomePage_Activity home = signUp("redeem@example.com", "pw");
        addFromGrid(home, 0, 0);
        openCart(home);
        click(home, R.id.addcart_checkbutton);
        // The first checkout runs before the account has an address, so checkout shows the address
        // prompt instead of redeeming.
        waitFor("the address prompt",
                () -> home.findViewById(R.id.UpdateAddressRelay).getVisibility() == View.VISIBLE);
        click(home, R.id.UpdateAddressButton);
        follow(home, Profile_Activity.class);

        // The address is stored straight through GetJSON with the current token, not typed into
        // the profile screen opened above.
        setAddress("1 Main Street");
        click(home, R.id.addcart_checkbutton);
        waitForToast("Redeemed successfully");
        waitFor("the cart emptied", () -> "0".equals(Commonclass.addcart_Count));
        // Redeeming the 40-point product leaves 500 - 40 = 460. The empty cart then hides the cart
        // icon.
        assertEquals("460", Commonclass.addcart_Available_points);
        assertEquals(View.GONE, home.findViewById(R.id.addcart_iconrelay).getVisibility());
        assertEquals("1", Commonclass.reedeem_count);

        // A product this account has already redeemed is refused with a toast and is not added
        // again.
        click(gridCells(home, 0).get(0), R.id.addcart_iconmainpage);
        waitForToast("Already Redeem");
        addFromGrid(home, 0, 2);
        click(home, R.id.addcart_checkbutton);
        // This cart holds only the tab-0 product at position 2, and the account has 460 points, so
        // checkout is refused. The two asserts after it show that the points and the one-item cart
        // are left untouched.
        waitForToast("You need 900 points but have 460");
        assertEquals("460", Commonclass.addcart_Available_points);
        assertEquals("1", text(home, R.id.addcart_addicontext));
        HomePage_Activity again = logIn("redeem@example.com", "pw");
        // A new login rebuilds the grid from the backend, and the redeemed icon on the first cell
        // shows that the redemption was stored there.
        assertEquals(View.VISIBLE, gridCells(again, 0).get(0).findViewById(R.id.redeemicon_image).getVisibility());
    }

    @Test
    public void promotionCartIsPaidThroughPayPalOnlyWhenPaid() throws Exception {
        signUp("promo@example.com", "pw");
        // The address is saved with the sign-up's token. The login that follows then builds a new
        // home screen for the same account.
        setAddress("2 Side Road");
        HomePage_Activity home = logIn("promo@example.com", "pw");
        addFromGrid(home, 2, 1);
        openCart(home);
        assertEquals(View.VISIBLE, home.findViewById(R.id.promotion_bottomdetails).getVisibility());
        // The product at tab 2, position 1 is priced in dollars, so the cart shows the promotion
        // totals instead of the points totals.
        assertEquals("$13", text(home, R.id.promotiontotalpoint_text));

        // AppDriver's setup calls PaidPayPal.set(false), so the PayPal screen finishes at once
        // without completing the payment.
        click(home, R.id.addcart_checkbutton);
        PayPal_SampleActivity unpaid = follow(home, PayPal_SampleActivity.class);
        assertTrue(unpaid.isFinishing());
        assertEquals("Payment was not completed", ShadowToast.getTextOfLatestToast());
        // Home checks the payment result when it resumes. An unpaid return clears paypalClick and
        // leaves the one item in the cart.
        resume(home);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Commonclass.paypalClick);
        assertEquals("1", text(home, R.id.addcart_addicontext));
        openCart(home);

        PaidPayPal.set(true);
        click(home, R.id.addcart_checkbutton);
        PayPal_SampleActivity paid = follow(home, PayPal_SampleActivity.class);
        assertTrue(paid.isFinishing());
        assertEquals("SGD", Commonclass.currency_code);
        resume(home);
        waitForToast("Payment received");
        waitFor("the cart emptied", () -> "0".equals(Commonclass.addcart_Count));

        // A different account that signs up after logout gets the address prompt, so the previous
        // account's address does not carry over.
        logOut(home);
        HomePage_Activity next = signUp("next@example.com", "pw");
        addFromGrid(next, 2, 1);
        openCart(next);
        click(next, R.id.addcart_checkbutton);
        assertEquals(View.VISIBLE, next.findViewById(R.id.UpdateAddressRelay).getVisibility());
    }
}
