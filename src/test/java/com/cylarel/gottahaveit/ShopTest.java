/*
 * Robolectric tests that start from a freshly signed-up account and walk through the home grids,
 * sharing, product details, the cart, the wallet and FAQ lists, and search, checking what each
 * screen shows. Each test signs up under its own address, moves between screens with follow, and
 * acts through click, type, setText and performItemClick. Results are read from views, from the
 * static lists and counters in Commonclass, and from Robolectric shadows. Results that may arrive
 * later are polled with waitFor or waitForToast instead of being asserted at once.
 */
package com.cylarel.gottahaveit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ListView;

import com.cylarel.Helperclass.Commonclass;
import com.cylarel.gottaadapter.Viewpager_adapter;
import com.cylarel.item.CirclePageIndicator;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 4 to 11: home, share, details, cart, checkout and search. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest extends AppDriver {

    @Test
    public void homeShowsEachCategorysGridAndSlider() throws Exception {
        HomePage_Activity home = signUp("grid@example.com", "pw");
        // The index picks a category by its position in the home pager: 0 holds the snack products
        // and 2 the store products, and three snacks are expected.
        List<View> snacks = gridCells(home, 0);
        assertEquals(3, snacks.size());
        assertEquals("CHOCO BAR", text(snacks.get(0), R.id.title_text));
        assertEquals("40", text(snacks.get(0), R.id.product_points_text));
        // The first snack is in stock and the second is not, so only the second cell shows the
        // sold-out image.
        assertEquals(View.GONE, snacks.get(0).findViewById(R.id.soldout_image).getVisibility());
        assertEquals(View.VISIBLE, snacks.get(1).findViewById(R.id.soldout_image).getVisibility());
        // A fresh account has redeemed nothing, so the first cell hides its redeemed mark.
        assertEquals(View.GONE, snacks.get(0).findViewById(R.id.redeemicon_image).getVisibility());

        List<View> store = gridCells(home, 2);
        assertEquals("LOGO T-SHIRT", text(store.get(0), R.id.title_text));

        // Any page indicator under the pager will do, since the test only needs one to exist.
        CirclePageIndicator dots = find(home.findViewById(R.id.pager_home), CirclePageIndicator.class, d -> true);
        assertTrue(dots != null);
        // The pager and the slider are both ViewPagers, so the slider is told apart by its adapter
        // type.
        ViewPager slider = find(home.findViewById(R.id.pager_home), ViewPager.class, v -> v.getAdapter() instanceof Viewpager_adapter);
        assertEquals(2, slider.getAdapter().getCount());

        // A grid cell that showed five stars, reused for a product rated three, shows three.
        Commonclass.content_values.get(0).get(0).setRating("5");
        Commonclass.content_values.get(0).get(1).setRating("3");
        // The grid is chosen by its first item being the exact object just changed, so this
        // adapter is known to read the two re-rated products.
        GridView grid = find(home.findViewById(R.id.pager_home), GridView.class,
                g -> g.getAdapter().getItem(0) == Commonclass.content_values.get(0).get(0));
        // Position 0 is built with no old view and shows five stars. That cell is then passed back
        // as convertView for position 1, so the adapter reuses it and must reset the stars rather
        // than only switch them on.
        View reused = grid.getAdapter().getView(1, grid.getAdapter().getView(0, null, grid), grid);
        // With a rating of 3 the third star is orange and the fourth grey; a leftover from the
        // five-star cell would leave the fourth orange.
        assertEquals(R.drawable.star_orange, star(reused, R.id.mainpage_fav_icon3));
        assertEquals(R.drawable.star_gray, star(reused, R.id.mainpage_fav_icon4));

        // After a rotation the new screen shows the grids again; closed, its slideshows stop.
        HomePage_Activity rotated = recreate(home);
        assertEquals("CHOCO BAR", text(gridCells(rotated, 0).get(0), R.id.title_text));
        // The number of live timer threads is taken before closing. Waiting until it drops shows
        // that closing the screen cancels at least one slideshow timer.
        int slideshows = slideshows();
        close(rotated);
        waitFor("the slideshows to stop", () -> slideshows() < slideshows);
    }

    private static int star(View cell, int id) {
        // Robolectric's shadow gives the resource id the background drawable was created from, so
        // star colours are compared as drawable resource ids.
        return shadowOf(cell.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /** The slideshow timers still running. */
    private static int slideshows() {
        int running = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // java.util.Timer threads are named "Timer-" plus a serial number by default, so this
            // counts every such timer in the process. That is why callers only compare a count
            // before and after.
            if (thread.getName().startsWith("Timer-") && thread.isAlive()) {
                running++;
            }
        }
        return running;
    }

    @Test
    public void shareOpensAChooserWithTheProduct() throws Exception {
        HomePage_Activity home = signUp("share@example.com", "pw");
        View cell = gridCells(home, 0).get(0);
        click(cell, R.id.share_icon);
        // getNextStartedActivity hands back the intent the home screen asked to start, without
        // launching it.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text must carry both the product title and its image path.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("CHOCO BAR"));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("/uploads/choco_bar.png"));
    }

    @Test
    public void detailsFromAGridCellShowTheProductAndItsPickers() throws Exception {
        HomePage_Activity home = signUp("details@example.com", "pw");
        // details takes a category position and then a product position within that category.
        Beverage_items_Activity choco = details(home, 0, 0);
        assertEquals("CHOCO BAR", text(choco, R.id.productlist_text1));
        assertEquals("Milk chocolate bar", text(choco, R.id.productlist_text2));
        // Point-priced products show "N Points" on the details page, while their grid cell shows
        // the bare number.
        assertEquals("40 Points", text(choco, R.id.productlist_points_text));
        assertEquals("Snacks", text(choco, R.id.heading_text));
        // A product with nutrition facts shows the nutrition button and no size or colour picker,
        // and its two facts land in Commonclass.nutritious_Array.
        assertEquals(View.VISIBLE, choco.findViewById(R.id.beverageneutritious_button).getVisibility());
        assertEquals(View.GONE, choco.findViewById(R.id.sizecolour_layout).getVisibility());
        assertEquals(2, Commonclass.nutritious_Array.size());

        Beverage_items_Activity wine = details(home, 1, 0);
        assertEquals("RED WINE", text(wine, R.id.productlist_text1));
        assertEquals(View.VISIBLE, wine.findViewById(R.id.event_button).getVisibility());
        ListView events = (ListView) wine.findViewById(R.id.event_listitems);
        assertEquals(2, events.getAdapter().getCount());
        // While the event panel is open the menu button stays disabled. The panel must be closed
        // through close_event_relay before the menu works again, and the cart icon stays usable
        // throughout.
        click(wine, R.id.event_button);
        assertFalse(wine.findViewById(R.id.menuButton).isEnabled());
        click(wine, R.id.close_event_relay);
        assertTrue(wine.findViewById(R.id.menuButton).isEnabled());
        assertTrue(wine.findViewById(R.id.addcart_icon).isEnabled());

        Beverage_items_Activity shirt = details(home, 2, 0);
        // Store products are priced in dollars, offer the size and colour picker, and label their
        // sample button Buy Now.
        assertEquals("$15", text(shirt, R.id.productlist_points_text));
        assertEquals(View.VISIBLE, shirt.findViewById(R.id.sizecolour_layout).getVisibility());
        assertEquals("Buy Now", text(shirt, R.id.beveragesample_button));
    }

    @Test
    public void addToCartFromTheGridAndFromDetailsWithAnEvent() throws Exception {
        HomePage_Activity home = signUp("cart@example.com", "pw");
        addFromGrid(home, 0, 0);
        // The cart badge reads 1 after one add, and its container is now visible.
        assertEquals("1", text(home, R.id.addcart_addicontext));
        List<View> snacks = gridCells(home, 0);
        assertEquals(View.VISIBLE, home.findViewById(R.id.addcart_iconrelay).getVisibility());

        // The second snack is sold out, so adding it is answered with the "No stack" message.
        click(snacks.get(1), R.id.addcart_iconmainpage);
        waitForToast("No stack");

        Beverage_items_Activity wine = addWineWithEvent(home);
        // The event chosen while adding the wine is named on its details page, and the badge moves
        // to 2.
        assertEquals("Harvest Party", text(wine, R.id.event_beveragesnametext));
        assertEquals("2", text(wine, R.id.addcart_addicontext));
    }

    @Test
    public void detailsFromCartRowsShowTheRowsProductAndAddIt() throws Exception {
        HomePage_Activity home = signUp("rows@example.com", "pw");
        // The order of adding fixes the cart rows. Row 0 is the second liquor product, row 1 the
        // first snack, and row 2 the wine with its event.
        addFromGrid(home, 1, 1);
        addFromGrid(home, 0, 0);
        addWineWithEvent(home);

        click(home, R.id.redeem_icon);
        PointsWallet_Activity wallet = follow(home, PointsWallet_Activity.class);
        click(wallet, R.id.addcart_icon);
        ListView cart = (ListView) wallet.findViewById(R.id.addcart_items);
        // performItemClick with a null view still runs the list's item click listener for that
        // position, which opens the row's product.
        cart.performItemClick(null, 0, 0);
        Beverage_items_Activity beer = follow(wallet, Beverage_items_Activity.class);
        assertEquals("CRAFT BEER", text(beer, R.id.productlist_text1));
        assertEquals("Liquor", text(beer, R.id.heading_text));
        assertEquals("60 Points", text(beer, R.id.productlist_points_text));
        // The beer has no events, so its event button is hidden.
        assertEquals(View.GONE, beer.findViewById(R.id.event_button).getVisibility());

        cart.performItemClick(null, 1, 0);
        Beverage_items_Activity bar = follow(wallet, Beverage_items_Activity.class);
        assertEquals("CHOCO BAR", text(bar, R.id.productlist_text1));
        // The sample button adds the product again. The count goes from 3 to 4, and the new row,
        // appended last at index 3, is a second choco bar.
        click(bar, R.id.beveragesample_button);
        waitFor("a second bar", () -> "4".equals(Commonclass.addcart_Count));
        assertEquals("CHOCO BAR", Commonclass.addcart_Itemlist.get(3).getaddcartItem_Name());

        ((ListView) home.findViewById(R.id.listMenu)).performItemClick(null, 8, 0);
        Faq_Activity faq = follow(home, Faq_Activity.class);
        ((ListView) faq.findViewById(R.id.addcart_items)).performItemClick(null, 2, 0);
        Beverage_items_Activity wine = follow(faq, Beverage_items_Activity.class);
        ListView events = (ListView) wine.findViewById(R.id.event_listitems);
        View redeemed = events.getAdapter().getView(1, null, events);
        // No event has been redeemed yet, so the second event row hides its redeemed mark. The
        // heading comes from the row's product, not from the screen it was opened from.
        assertEquals(View.GONE, redeemed.findViewById(R.id.redeemeventicon_image).getVisibility());
        assertEquals("Liquor", text(wine, R.id.heading_text));
    }

    @Test
    public void searchSuggestsNamesOnceAndOpensThePickedProduct() throws Exception {
        HomePage_Activity home = signUp("search@example.com", "pw");
        // A cart row is added first so the search screen's cart list has a row to click later.
        addFromGrid(home, 0, 0);
        click(home, R.id.search_icon);
        Search_Item_class search = follow(home, Search_Item_class.class);
        AutoCompleteTextView box = (AutoCompleteTextView) search.findViewById(R.id.search_box);
        // The text is typed in two steps so any repeated adding of suggestions would show. After
        // "TEA" exactly one name must remain.
        box.setText("TE");
        box.setText("TEA");
        assertEquals(1, box.getAdapter().getCount());
        assertEquals("GREEN TEA", box.getAdapter().getItem(0));
        // Setting the full product name opens its details without any click on a suggestion.
        box.setText("GREEN TEA");
        Beverage_items_Activity tea = follow(search, Beverage_items_Activity.class);
        assertEquals("GREEN TEA", text(tea, R.id.productlist_text1));
        assertEquals("900 Points", text(tea, R.id.productlist_points_text));

        // A cart row opens its own product, not the one searched last.
        ((ListView) search.findViewById(R.id.addcart_items)).performItemClick(null, 0, 0);
        Beverage_items_Activity bar = follow(search, Beverage_items_Activity.class);
        assertEquals("CHOCO BAR", text(bar, R.id.productlist_text1));
    }
}
