package com.cylarel.gottahaveit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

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
        type(login, R.id.login_username, "someone@example.com");
        click(login, R.id.userbt_login);
        assertEquals("Please Enter All Fields", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
