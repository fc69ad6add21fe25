package com.cylarel.gottahaveit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.cylarel.Helperclass.Commonclass;
import com.cylarel.backend.ShopBackend;
import com.cylarel.connection.GetJSON;
import com.cylarel.paypal.PaidPayPal;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Base of the job tests: a fresh backend stand-in on the address the app's resources name, and
 * helpers that drive the real activities the way a user does.
 */
public abstract class AppDriver {

    protected ShopBackend backend;
    private final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();

    @Before
    public void startBackend() throws Exception {
        backend = new ShopBackend(Paths.get("stubs/backend")).start(ShopBackend.DEFAULT_PORT);
        PaidPayPal.set(false);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Starts the activity that the manifest marks as the launcher. */
    protected Activity launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        assertTrue("the manifest names a launcher", found.size() == 1);
        Class<? extends Activity> launcher = Class.forName(found.get(0).activityInfo.name)
                .asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, main).setup().get();
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits until from starts an activity of the given class, then starts it. */
    protected <T extends Activity> T follow(Activity from, Class<T> screen) {
        waitFor(screen.getSimpleName(), () -> {
            Intent next = shadowOf(from).peekNextStartedActivity();
            return next != null && next.getComponent() != null
                    && next.getComponent().getClassName().equals(screen.getName());
        });
        Intent next = shadowOf(from).getNextStartedActivity();
        ActivityController<T> controller = Robolectric.buildActivity(screen, next).setup();
        controllers.put(controller.get(), controller);
        return controller.get();
    }

    /** The user comes back to a screen: it is paused and resumed. */
    protected void resume(Activity screen) {
        controllers.get(screen).pause().resume();
    }

    /** The system builds the screen anew, as after a rotation; returns the new screen. */
    protected <T extends Activity> T recreate(T screen) {
        ActivityController<? extends Activity> controller = controllers.remove(screen);
        controller.recreate();
        controllers.put(controller.get(), controller);
        @SuppressWarnings("unchecked")
        T next = (T) controller.get();
        return next;
    }

    /** The screen is closed for good. */
    protected void close(Activity screen) {
        controllers.remove(screen).pause().stop().destroy();
    }

    protected static void waitForToast(String text) {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull(v);
        assertTrue(v.performClick());
    }

    protected static void click(View parent, int id) {
        assertTrue(parent.findViewById(id).performClick());
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Signs up a new account from the launcher and returns the home screen it reaches. */
    protected HomePage_Activity signUp(String email, String password) throws Exception {
        Login_Activity login = follow(launch(), Login_Activity.class);
        click(login, R.id.signup_btn);
        Signup_Activity signup = follow(login, Signup_Activity.class);
        type(signup, R.id.emailaddress_text, email);
        type(signup, R.id.password_text, password);
        type(signup, R.id.repassword_text, password);
        click(signup, R.id.signup_button);
        return home(signup);
    }

    /** Logs in from the launcher and returns the home screen it reaches. */
    protected HomePage_Activity logIn(String email, String password) throws Exception {
        Login_Activity login = follow(launch(), Login_Activity.class);
        type(login, R.id.login_username, email);
        type(login, R.id.login_password, password);
        click(login, R.id.userbt_login);
        return home(login);
    }

    /** Follows from to the home screen and waits for its cart to load. */
    private HomePage_Activity home(Activity from) {
        Commonclass.addcart_Count = "";
        HomePage_Activity home = follow(from, HomePage_Activity.class);
        waitFor("the cart loaded", () -> !Commonclass.addcart_Count.isEmpty());
        return home;
    }

    /** The laid-out grid cells of the home tab of category index (0 = the first tab). */
    protected static List<View> gridCells(HomePage_Activity home, int index) {
        ViewPager pager = (ViewPager) home.findViewById(R.id.pager_home);
        pager.setCurrentItem(index);
        List<View> cells = new ArrayList<>();
        waitFor("the grid of tab " + index, () -> {
            cells.clear();
            GridView grid = find(pager, GridView.class,
                    g -> g.getAdapter() != null && g.getAdapter().getCount() > 0
                            && g.getAdapter().getItem(0) == Commonclass.content_values.get(index).get(0));
            if (grid != null) {
                for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                    cells.add(grid.getAdapter().getView(i, null, grid));
                }
            }
            return !cells.isEmpty();
        });
        return cells;
    }

    /** The first view of the given type under root that matches, or null. */
    protected static <V extends View> V find(View root, Class<V> type, Predicate<V> match) {
        if (type.isInstance(root) && match.test(type.cast(root))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type, match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static String text(View cell, int id) {
        return ((TextView) cell.findViewById(id)).getText().toString();
    }

    /** Opens the details of the grid cell at position of the home tab index. */
    protected Beverage_items_Activity details(HomePage_Activity home, int index, int position) {
        click(gridCells(home, index).get(position), R.id.itemselected_relay);
        return follow(home, Beverage_items_Activity.class);
    }

    /** Adds the RED WINE with its second event from its details, answering the age question. */
    protected Beverage_items_Activity addWineWithEvent(HomePage_Activity home) {
        Beverage_items_Activity wine = details(home, 1, 0);
        String before = Commonclass.addcart_Count;
        click(wine, R.id.event_button);
        ListView events = (ListView) wine.findViewById(R.id.event_listitems);
        click(events.getAdapter().getView(1, null, events), R.id.checkBox_size11);
        click(wine, R.id.event_backbutton);
        click(wine, R.id.beveragesample_button);
        AlertDialog age = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you above the legal age of 18 ?", shadowOf(age).getMessage().toString());
        age.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the wine in the cart", () -> !before.equals(Commonclass.addcart_Count)
                && Commonclass.addcart_Count.equals(text(wine, R.id.addcart_addicontext)));
        return wine;
    }

    /** Adds the grid cells' products at these positions of home tab index to the cart. */
    protected void addFromGrid(HomePage_Activity home, int index, int... positions) {
        for (int position : positions) {
            String before = Commonclass.addcart_Count;
            click(gridCells(home, index).get(position), R.id.addcart_iconmainpage);
            ListView cart = (ListView) home.findViewById(R.id.addcart_items);
            waitFor("the cart to grow", () -> !Commonclass.addcart_Count.equals(before)
                    && text(home, R.id.addcart_addicontext).equals(Commonclass.addcart_Count)
                    && cart.getAdapter() != null
                    && String.valueOf(cart.getAdapter().getCount()).equals(Commonclass.addcart_Count));
        }
    }

    protected ListView openCart(Activity screen) {
        click(screen, R.id.addcart_icon);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.addcart_itemsrelay).getVisibility());
        return (ListView) screen.findViewById(R.id.addcart_items);
    }

    /** Logs out from the screen's side menu, confirming, and returns the start it leads to. */
    protected static Intent logOut(Activity screen) {
        ((ListView) screen.findViewById(R.id.listMenu)).performItemClick(null, 13, 0);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to logout application?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    protected void setAddress(String address) {
        GetJSON.postupdate(RuntimeEnvironment.getApplication().getString(R.string.update_profile)
                + Commonclass.token, "", "Ann",
                "555", address, "Japan", "", "2000-01-01", "Female");
    }

}
