package com.cylarel.gottahaveit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.app.AlertDialog;
import android.widget.ListView;

import com.cylarel.Helperclass.Commonclass;
import com.cylarel.gottaadapter.Viewpager_adapter;
import com.cylarel.item.CirclePageIndicator;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 4 to 11: home, share, details, cart, checkout and search. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest extends AppDriver {

    @Test
    public void homeShowsEachCategorysGridAndSlider() throws Exception {
        HomePage_Activity home = signUp("grid@example.com", "pw");
        List<View> snacks = gridCells(home, 0);
        assertEquals(3, snacks.size());
        assertEquals("CHOCO BAR", text(snacks.get(0), R.id.title_text));
        assertEquals("40", text(snacks.get(0), R.id.product_points_text));
        assertEquals(View.GONE, snacks.get(0).findViewById(R.id.soldout_image).getVisibility());
        assertEquals(View.VISIBLE, snacks.get(1).findViewById(R.id.soldout_image).getVisibility());
        assertEquals(View.GONE, snacks.get(0).findViewById(R.id.redeemicon_image).getVisibility());

        List<View> store = gridCells(home, 2);
        assertEquals("LOGO T-SHIRT", text(store.get(0), R.id.title_text));

        CirclePageIndicator dots = find(home.findViewById(R.id.pager_home), CirclePageIndicator.class, d -> true);
        assertTrue(dots != null);
        android.support.v4.view.ViewPager slider = find(home.findViewById(R.id.pager_home),
                android.support.v4.view.ViewPager.class, v -> v.getAdapter() instanceof Viewpager_adapter);
        assertEquals(2, slider.getAdapter().getCount());
    }

    @Test
    public void shareOpensAChooserWithTheProduct() throws Exception {
        HomePage_Activity home = signUp("share@example.com", "pw");
        View cell = gridCells(home, 0).get(0);
        click(cell, R.id.share_icon);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("CHOCO BAR"));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("/uploads/choco_bar.png"));
    }

    /** Opens the details of the grid cell at position of the home tab index. */
    private Beverage_items_Activity details(HomePage_Activity home, int index, int position) {
        click(gridCells(home, index).get(position), R.id.itemselected_relay);
        return follow(home, Beverage_items_Activity.class);
    }

    @Test
    public void detailsFromAGridCellShowTheProductAndItsPickers() throws Exception {
        HomePage_Activity home = signUp("details@example.com", "pw");
        Beverage_items_Activity choco = details(home, 0, 0);
        assertEquals("CHOCO BAR", text(choco, R.id.productlist_text1));
        assertEquals("Milk chocolate bar", text(choco, R.id.productlist_text2));
        assertEquals("40 Points", text(choco, R.id.productlist_points_text));
        assertEquals("Snacks", text(choco, R.id.heading_text));
        assertEquals(View.VISIBLE, choco.findViewById(R.id.beverageneutritious_button).getVisibility());
        assertEquals(View.GONE, choco.findViewById(R.id.sizecolour_layout).getVisibility());
        assertEquals(2, Commonclass.nutritious_Array.size());

        Beverage_items_Activity wine = details(home, 1, 0);
        assertEquals("RED WINE", text(wine, R.id.productlist_text1));
        assertEquals(View.VISIBLE, wine.findViewById(R.id.event_button).getVisibility());
        ListView events = (ListView) wine.findViewById(R.id.event_listitems);
        assertEquals(2, events.getAdapter().getCount());

        Beverage_items_Activity shirt = details(home, 2, 0);
        assertEquals("$15", text(shirt, R.id.productlist_points_text));
        assertEquals(View.VISIBLE, shirt.findViewById(R.id.sizecolour_layout).getVisibility());
        assertEquals("Buy Now", text(shirt, R.id.beveragesample_button));
    }

    @Test
    public void addToCartFromTheGridAndFromDetailsWithAnEvent() throws Exception {
        HomePage_Activity home = signUp("cart@example.com", "pw");
        List<View> snacks = gridCells(home, 0);
        click(snacks.get(0), R.id.addcart_iconmainpage);
        waitFor("badge 1", () -> "1".equals(text(home, R.id.addcart_addicontext)));
        assertEquals(View.VISIBLE, home.findViewById(R.id.addcart_iconrelay).getVisibility());

        click(snacks.get(1), R.id.addcart_iconmainpage);
        waitForToast("No stack");

        Beverage_items_Activity wine = details(home, 1, 0);
        click(wine, R.id.event_button);
        ListView events = (ListView) wine.findViewById(R.id.event_listitems);
        View row = events.getAdapter().getView(1, null, events);
        click(row, R.id.checkBox_size11);
        click(wine, R.id.event_backbutton);
        assertEquals("Harvest Party", text(wine, R.id.event_beveragesnametext));
        click(wine, R.id.beveragesample_button);
        AlertDialog age = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you above the legal age of 18 ?", shadowOf(age).getMessage().toString());
        age.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("badge 2", () -> "2".equals(text(wine, R.id.addcart_addicontext)));
    }
}
