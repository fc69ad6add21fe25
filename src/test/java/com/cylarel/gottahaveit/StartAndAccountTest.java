/*
 * Robolectric tests of the launch, log-in and sign-up screens. They check what each screen refuses
 * before sending anything, which backend refusals it shows as toasts, and what the home screen and
 * Commonclass hold once an account gets in. A refusal is confirmed both by its toast text and by
 * no further activity having been started.
 */
package com.cylarel.gottahaveit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylarel.Helperclass.Commonclass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1 to 3: the start, sign-up and log-in. */
@RunWith(RobolectricTestRunner.class)
public class StartAndAccountTest extends AppDriver {

    @Test
    public void launcherLeadsToLoginWhichRefusesAnEmptyField() throws Exception {
        Activity start = launch();
        Login_Activity login = follow(start, Login_Activity.class);
        // Only the user name is filled in, so the empty-field check fires and no screen is
        // started.
        type(login, R.id.login_username, "someone@example.com");
        click(login, R.id.userbt_login);
        assertEquals("Please Enter All Fields", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void signUpReachesHomeWithOneTabPerCategory() throws Exception {
        HomePage_Activity home = signUp("new@example.com", "secret");
        // One pager page and one tab per category, in the order Snacks, Liquor, Store.
        assertEquals(3, ((ViewPager) home.findViewById(R.id.pager_home)).getAdapter().getCount());
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.indicator_home)).getChildAt(0);
        assertEquals("Snacks", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("Liquor", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals("Store", ((TextView) tabs.getChildAt(2)).getText().toString());
        // A new account starts with 500 points.
        assertEquals("500", Commonclass.addcart_Available_points);
    }

    @Test
    public void signUpShowsTheBackendsRefusalAndRefusesAnEmptyField() throws Exception {
        // This earlier sign-up takes the address, so the attempt below can be refused as a
        // duplicate.
        signUp("taken@example.com", "secret");
        Login_Activity login = follow(launch(), Login_Activity.class);
        click(login, R.id.signup_btn);
        Signup_Activity signup = follow(login, Signup_Activity.class);
        type(signup, R.id.emailaddress_text, "taken@example.com");
        type(signup, R.id.password_text, "secret");
        // The repeat-password field is still empty, so the screen refuses locally with the same
        // message as the log-in screen.
        click(signup, R.id.signup_button);
        assertEquals("Please Enter All Fields", ShadowToast.getTextOfLatestToast());

        // With every field filled the request goes out, and the duplicate address is refused in a
        // toast that is awaited because it arrives later.
        type(signup, R.id.repassword_text, "secret");
        click(signup, R.id.signup_button);
        waitForToast("This e-mail is already registered");

        // With a fresh address but unequal passwords, the refusal is about the mismatch instead.
        type(signup, R.id.emailaddress_text, "other@example.com");
        type(signup, R.id.repassword_text, "different");
        click(signup, R.id.signup_button);
        waitForToast("Passwords do not match");
        assertNull(shadowOf(signup).getNextStartedActivity());
    }

    @Test
    public void logInReachesHomeWithTheUsersPointsAndAWrongPasswordIsRefused() throws Exception {
        signUp("user@example.com", "secret");
        Login_Activity login = follow(launch(), Login_Activity.class);
        type(login, R.id.login_username, "user@example.com");
        type(login, R.id.login_password, "wrong");
        click(login, R.id.userbt_login);
        waitForToast("Invalid e-mail or password");
        assertNull(shadowOf(login).getNextStartedActivity());

        // The points are cleared first, so the 500 seen afterwards must have been set again by the
        // log-in.
        Commonclass.addcart_Available_points = "";
        HomePage_Activity home = logIn("user@example.com", "secret");
        assertEquals("500", Commonclass.addcart_Available_points);
        assertEquals(3, Commonclass.CONTENT.size());
        assertEquals("Home", text(home, R.id.heading_text));

        // Launching again after a log-in, the login screen goes on to home by itself, so the
        // log-in was kept. The flag check then reads the application's backup setting.
        Login_Activity saved = follow(launch(), Login_Activity.class);
        follow(saved, HomePage_Activity.class);
        assertEquals("the saved login stays out of backups",
                0, saved.getApplicationInfo().flags & ApplicationInfo.FLAG_ALLOW_BACKUP);
    }
}
