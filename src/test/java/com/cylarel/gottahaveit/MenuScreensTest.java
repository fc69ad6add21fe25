package com.cylarel.gottahaveit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cylarel.Helperclass.Commonclass;
import com.cylarel.paypal.PaidPayPal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 12 to 19: wallet, reviews, orders, profile, notifications, pages, navigation, logout. */
@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest extends AppDriver {

    /**
     * performItemClick is passed a null view, so the menu's click handler must depend only on the
     * position. follow then waits until that screen has been started.
     */
    private Activity fromMenu(Activity screen, int position, Class<? extends Activity> target) {
        ((ListView) screen.findViewById(R.id.listMenu)).performItemClick(null, position, 0);
        return follow(screen, target);
    }

    /** Signs up, gives the account an address and redeems a CHOCO BAR; returns home. */
    private HomePage_Activity redeemedABar(String email) throws Exception {
        // The address must be set before checkout, or checkout shows the address prompt instead of
        // redeeming. Afterwards the account holds 500 - 40 = 460 points.
        HomePage_Activity home = signUp(email, "pw");
        setAddress("1 Main Street");
        addFromGrid(home, 0, 0);
        openCart(home);
        click(home, R.id.addcart_checkbutton);
        waitForToast("Redeemed successfully");
        return home;
    }

    /**
     * This fills the top-up dialog and presses buy. With an empty amount, the wallet shows a toast
     * instead of starting PayPal.
     */
    private void topUp(PointsWallet_Activity wallet, String amount) {
        click(wallet, R.id.topup_btn_relay);
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog, R.id.editText_topup, amount);
        dialog.findViewById(R.id.buyItBtn).performClick();
    }

    /** Picks 17 May of the year as the date of birth. */
    private static void pickDate(Activity profile, int year) {
        click(profile, R.id.dateofbirth_details_text);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(year, 4, 17);
        date.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * This overload exists because AppDriver's type only looks up views in an Activity, not in a
     * Dialog.
     */
    private static void type(Dialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }

    @Test
    public void walletShowsPointsTopsUpOnlyWhenPaidAndListsHistory() throws Exception {
        HomePage_Activity home = signUp("wallet@example.com", "pw");
        click(home, R.id.redeem_icon);
        PointsWallet_Activity wallet = follow(home, PointsWallet_Activity.class);
        // The test waits until the points view exists, since the wallet screen finishes loading
        // after it starts.
        waitFor("my points", () -> wallet.findViewById(R.id.wallettotal_points_text) != null);
        assertEquals("500", text(wallet, R.id.wallettotal_points_text));

        topUp(wallet, "");
        assertEquals("Please enter the amount to top up", ShadowToast.getTextOfLatestToast());

        topUp(wallet, "5");
        follow(wallet, PayPal_SampleActivity.class);
        // The wallet checks the PayPal result when it resumes. With PaidPayPal still false, the
        // points stay at 500.
        resume(wallet);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("500", text(wallet, R.id.wallettotal_points_text));

        PaidPayPal.set(true);
        topUp(wallet, "5");
        follow(wallet, PayPal_SampleActivity.class);
        resume(wallet);
        // Paying SGD 5 adds 100 points, that is 20 points per dollar, which takes 500 to 600.
        waitForToast("100 points added");
        assertEquals("600", text(wallet, R.id.wallettotal_points_text));

        click(home, R.id.redeem_icon);
        PointsWallet_Activity again = follow(home, PointsWallet_Activity.class);
        waitFor("the history", () -> {
            ListView history = (ListView) again.findViewById(R.id.histor_list_items);
            return history != null && history.getAdapter() != null && history.getAdapter().getCount() == 2;
        });
        ListView history = (ListView) again.findViewById(R.id.histor_list_items);
        // Row 0 of the history is the top-up, so the newest entry is listed first.
        View topUp = history.getAdapter().getView(0, null, history);
        assertEquals("Top up SGD 5", text(topUp, R.id.Transaction_text1));
        assertEquals("+100", text(topUp, R.id.points_text1));
    }

    @Test
    public void reviewARedeemedProductForPoints() throws Exception {
        HomePage_Activity home = redeemedABar("review@example.com");
        click(home, R.id.fav_icon);
        Review_Activity reviews = follow(home, Review_Activity.class);
        GridView list = (GridView) reviews.findViewById(R.id.review_items_list);
        // After redeemedABar, the review list holds exactly the one redeemed product, CHOCO BAR.
        waitFor("the review list", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("CHOCO BAR", text(row, R.id.review_center_text1));

        click(row, R.id.review_now_icon);
        assertEquals(View.VISIBLE, reviews.findViewById(R.id.review_center).getVisibility());
        // Sending a review before choosing any star is refused with the rating toast.
        click(reviews, R.id.review_popup_icon);
        waitForToast("Please give a rating from 1 to 5");

        click(reviews, R.id.review_fav_icon4);
        type(reviews, R.id.review_comment_text, "Tasty");
        click(reviews, R.id.review_popup_icon);
        waitForToast("Thanks for your review, 10 points added");
        // A review earns 10 points, so 460 becomes 470, and the reviewed product leaves the list.
        assertEquals("470", Commonclass.addcart_Available_points);
        waitFor("the list emptied", () -> list.getAdapter().getCount() == 0);

        Beverage_items_Activity bar = details(home, 0, 0);
        ListView comments = (ListView) bar.findViewById(R.id.comments_listitems);
        // The new comment then appears on that product's own details screen, which is tab 0,
        // position 0.
        assertEquals("Tasty", text(comments.getAdapter().getView(0, null, comments), R.id.comment_text3));
    }

    @Test
    public void orderHistoryListsTheRedeemedOrder() throws Exception {
        HomePage_Activity home = redeemedABar("orders@example.com");
        Activity orders = fromMenu(home, 5, Ordered_history_Activity.class);
        ListView list = (ListView) orders.findViewById(R.id.ordered_historylist);
        waitFor("the orders", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("CHOCO BAR", text(row, R.id.adapter_product_name));
        assertTrue(text(row, R.id.adapter_ordered_status).contains("Processing"));

        stopBackend();
        startBackend();
        Activity expired = fromMenu(home, 5, Ordered_history_Activity.class);
        waitForToast("Invalid token, please log in again");
        assertEquals(null, ((ListView) expired.findViewById(R.id.ordered_historylist)).getAdapter());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes pictures as a device does
    public void profileIsEditedWithPickersDateAndPhotoAndShownAgain() throws Exception {
        HomePage_Activity home = signUp("profile@example.com", "pw");
        Activity profile = fromMenu(home, 1, Profile_Activity.class);
        waitFor("the profile", () -> text(profile, R.id.email_details_text).equals("profile@example.com"));

        // The first click on the edit image enters edit mode. The second click tries to save, and
        // the empty phone field makes it fail with a toast.
        click(profile, R.id.edit_image);
        type(profile, R.id.name_details_text, "Ann");
        type(profile, R.id.phone_details_text, "");
        type(profile, R.id.address_details_text, "3 Hill Lane");
        click(profile, R.id.edit_image);
        assertEquals("Please Fill All Fields", ShadowToast.getTextOfLatestToast());

        type(profile, R.id.phone_details_text, "5551234");
        click(profile, R.id.country_details_text);
        ListView countries = (ListView) profile.findViewById(R.id.country_listitems);
        int japan = 0;
        // This searches the country adapter for "Japan" by position instead of assuming its index.
        while (!"Japan".equals(countries.getAdapter().getItem(japan))) {
            japan++;
        }
        countries.performItemClick(null, japan, 0);
        assertEquals(View.GONE, profile.findViewById(R.id.country_layout).getVisibility());

        click(profile, R.id.gender_selection);
        ListView genders = (ListView) profile.findViewById(R.id.gender_listitems);
        // Row 1 of the gender list is Female, which the label shows once the list is closed.
        click(genders.getAdapter().getView(1, null, genders), R.id.checkBox_size);
        click(profile, R.id.gender_backbutton);
        assertEquals("Female", text(profile, R.id.gender_selection));

        // The date is picked twice to show that a second choice replaces the first rather than
        // adding to it.
        pickDate(profile, 1999);
        pickDate(profile, 2000);
        assertEquals("5 - 17 - 2000 ", text(profile, R.id.dateofbirth_details_text));

        click(profile, R.id.person_icon);
        AlertDialog photo = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(photo).clickOnItem(0);
        Intent camera = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera result carries an 8 by 8 bitmap in the "data" extra, which the profile uses
        // as the new photo.
        shadowOf(profile).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        // A gallery picture that can't be read leaves the camera's photo to be saved.
        click(profile, R.id.person_icon);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        Intent gallery = shadowOf(profile).getNextStartedActivityForResult().intent;
        Uri unreadable = Uri.parse("content://com.example.gallery/images/7");
        // For the gallery result, this cursor reports a first row and column 0 for every name, and
        // its path points at a file that does not exist.
        shadowOf(profile.getContentResolver()).setCursor(unreadable, new BaseCursor() {
            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public int getColumnIndex(String column) {
                return 0;
            }

            @Override
            public String getString(int column) {
                return "/no/such/photo.jpg";
            }

            @Override
            public void close() {
            }
        });
        shadowOf(profile).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(unreadable));

        click(profile, R.id.edit_image);
        waitForToast("Profile updated successfully");
        Activity shown = fromMenu(home, 1, Profile_Activity.class);
        waitFor("the profile shown again", () -> text(shown, R.id.name_details_text).equals("Ann"));
        assertEquals("5551234", text(shown, R.id.phone_details_text));
        assertEquals("3 Hill Lane", text(shown, R.id.address_details_text));
        assertEquals("Japan", text(shown, R.id.location_name));
        assertEquals("Female", text(shown, R.id.gender_selection));
        assertEquals("5 - 17 - 2000 ", text(shown, R.id.dateofbirth_details_text));
        // The stored image address shows that the camera photo was uploaded along with the other
        // fields.
        assertTrue(Commonclass.profile_listItems.get(0).getprofile_Image_url().contains("/uploads/profile_"));
    }

    @Test
    public void notificationsComeFromTheBackendAndAPushShowsAtOnceAndOpensThem() throws Exception {
        HomePage_Activity home = redeemedABar("notes@example.com");
        Activity notes = fromMenu(home, 10, Notification_Activity.class);
        ListView list = (ListView) notes.findViewById(R.id.lblMessage);
        // After redeemedABar, the backend holds two notifications, and the redeem message is
        // listed first.
        waitFor("the notifications", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        String redeemed = "You redeemed 1 product(s) for 40 points";
        assertEquals(redeemed, text(list.getAdapter().getView(0, null, list), R.id.push_message));

        // The push service is built and given one message directly, so it runs synchronously. The
        // open screen then shows the push on top of the backend's two entries.
        Robolectric.buildIntentService(GCMIntentService.class, new Intent(notes, GCMIntentService.class)
                .putExtra(CommonUtilities.EXTRA_MESSAGE, "Your order has shipped")).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Your order has shipped", text(list.getAdapter().getView(0, null, list), R.id.push_message));

        Dialog shown = ShadowDialog.getLatestDialog();
        notes.onBackPressed();
        close(notes);
        // Closing the screen must not start another fetch, so the latest dialog has to stay the
        // one shown before closing.
        assertSame("no fetch as the screen closes", shown, ShadowDialog.getLatestDialog());

        NotificationManager manager = (NotificationManager) notes.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(manager).getAllNotifications().get(0);
        // The posted system notification's content intent opens the notifications screen.
        Intent open = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(Notification_Activity.class.getName(), open.getComponent().getClassName());
        Activity opened = Robolectric.buildActivity(Notification_Activity.class, open).setup().get();
        ListView reloaded = (ListView) opened.findViewById(R.id.lblMessage);
        // The reopened screen reloads from the backend, which still holds only its two entries, so
        // the pushed message is not among them.
        waitFor("the backend's list", () -> reloaded.getAdapter() != null && reloaded.getAdapter().getCount() == 2);
        assertEquals(redeemed, text(reloaded.getAdapter().getView(0, null, reloaded), R.id.push_message));
        waitFor("its fetches' dialogs closed",
                () -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    @Test
    public void theFivePagesShowTheBackendsContent() throws Exception {
        HomePage_Activity home = signUp("pages@example.com", "pw");
        // Each row lists the menu position, the screen class, the WebView id and the page heading.
        // Two screens each serve two menu entries.
        Object[][] pages = {{6, Howtouse_Activity.class, R.id.webviewhowtouse, "About Us"},
                {7, Howtouse_Activity.class, R.id.webviewhowtouse, "How To Use"},
                {8, Faq_Activity.class, R.id.webviewfaq, "FAQ"},
                {9, Faq_Activity.class, R.id.webviewfaq, "Terms & Conditions"},
                {12, PrivacyPolicyActivity.class, R.id.webviewaboutbarrz, "Privacy Policy"}};
        for (Object[] page : pages) {
            @SuppressWarnings("unchecked")
            Activity screen = fromMenu(home, (Integer) page[0], (Class<? extends Activity>) page[1]);
            WebView web = (WebView) screen.findViewById((Integer) page[2]);
            // The page counts as shown once the WebView has loaded HTML through
            // loadDataWithBaseURL and that HTML contains the heading.
            waitFor(page[3] + " shown", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null
                    && shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<h2>" + page[3] + "</h2>"));
        }
    }

    @Test
    public void menuBottomBarAndSearchOpenTheirScreens() throws Exception {
        HomePage_Activity home = signUp("nav@example.com", "pw");
        ListView menu = (ListView) home.findViewById(R.id.listMenu);
        click(home, R.id.menuButton);
        menu.performItemClick(null, 0, 0);
        // The share icon on a grid cell starts a chooser intent, not a screen inside the app.
        click(gridCells(home, 0).get(0), R.id.share_icon);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(home).getNextStartedActivity().getAction());

        Object[][] entries = {{1, Profile_Activity.class}, {2, PointsWallet_Activity.class},
                {4, Review_Activity.class}, {5, Ordered_history_Activity.class},
                {10, Notification_Activity.class}};
        // The menu has 14 rows, so 13, the last one, is logout.
        assertEquals(14, menu.getAdapter().getCount());
        for (Object[] entry : entries) {
            menu.performItemClick(null, (Integer) entry[0], 0);
            assertEquals(((Class<?>) entry[1]).getName(),
                    shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        // Row 11 opens an external link as a browsable VIEW intent.
        menu.performItemClick(null, 11, 0);
        Intent facebook = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, facebook.getAction());
        assertTrue(facebook.hasCategory(Intent.CATEGORY_BROWSABLE));

        menu.performItemClick(null, 3, 0);
        // The cart entry with an empty cart gives a toast instead of opening the panel.
        assertEquals("Please Add Items to Cart", ShadowToast.getTextOfLatestToast());

        click(home, R.id.fav_icon);
        Review_Activity reviews = follow(home, Review_Activity.class);
        click(reviews, R.id.home_icon);
        follow(reviews, HomePage_Activity.class);
        click(reviews, R.id.redeem_icon);
        follow(reviews, PointsWallet_Activity.class);
        // The item is added on the home screen, but the cart is shared through static Commonclass
        // state. That is why the search screen's cart entry at position 3 can then open a
        // non-empty panel.
        addFromGrid(home, 0, 0);
        click(reviews, R.id.search_icon);
        Search_Item_class search = follow(reviews, Search_Item_class.class);
        ((ListView) search.findViewById(R.id.listMenu)).performItemClick(null, 3, 0);
        assertEquals(View.VISIBLE, search.findViewById(R.id.addcart_itemsrelay).getVisibility());
    }

    @Test
    public void logOutClearsTheSessionAndASecondLoginShowsTheRightTabs() throws Exception {
        signUp("out@example.com", "pw");
        HomePage_Activity home = logIn("out@example.com", "pw");
        Activity orders = fromMenu(home, 5, Ordered_history_Activity.class);
        // Logging out from a screen other than home still restarts at Loginswiping_Fragment with
        // CLEAR_TASK. It also empties the token and the saved preferences.
        Intent start = logOut(orders);
        assertEquals(Loginswiping_Fragment.class.getName(), start.getComponent().getClassName());
        assertTrue((start.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("", Commonclass.token);
        assertTrue(orders.getSharedPreferences("your_prefs", Context.MODE_PRIVATE).getAll().isEmpty());

        logIn("out@example.com", "pw");
        // A fresh login after logout loads the home slider again, with three images.
        assertEquals(3, Commonclass.slider_ImageArray.size());
        assertEquals("[slider_liquor_1.png]", Commonclass.slider_ImageArray.get(1).toString());
    }
}
