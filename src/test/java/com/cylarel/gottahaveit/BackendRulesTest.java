package com.cylarel.gottahaveit;

import static org.junit.Assert.assertEquals;

import com.cylarel.Helperclass.Commonclass;
import com.cylarel.connection.GetJSON;
import com.cylarel.connection.ParseJSON;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The backend's rules that the jobs rest on, through the app's own client. */
@RunWith(RobolectricTestRunner.class)
public class BackendRulesTest extends AppDriver {

    private static String url(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static String register(String email) throws Exception {
        return GetJSON.postregister(url(R.string.register_url), email, "1", "pw", "pw", "", "")
                .getString("token");
    }

    private static JSONObject add(String token, String productId) {
        return GetJSON.getData(url(R.string.Add_cart) + token + "&product_id=" + productId
                + "&size_id=&color_id=&event_id=");
    }

    @Test
    public void anUnknownTokenIsRefusedWithTheKeysTheAppReadsFirst() throws Exception {
        JSONObject cart = GetJSON.getData(url(R.string.view_cart) + "nobody");
        assertEquals("failed", cart.getString("status"));
        assertEquals(0, ParseJSON.getAddcartProduct(cart.toString()).size());
        assertEquals("0", Commonclass.addcart_Count);
        assertEquals("failed", GetJSON.getData(url(R.string.ordered_history) + "nobody").getString("status"));
        assertEquals(0, ParseJSON.getorderedHistory(
                GetJSON.getData(url(R.string.ordered_history) + "nobody").toString()).size());
    }

    @Test
    public void aRefusedRedeemLeavesPointsAndCartAlone() throws Exception {
        String token = register("rules@example.com");
        add(token, "103");
        GetJSON.postupdate(url(R.string.update_profile) + token, "", "Ann", "1", "Street 1", "Japan", "", "", "");
        JSONObject cart = GetJSON.getData(url(R.string.view_cart) + token);
        String cartId = cart.getJSONArray("cartItems").getJSONObject(0).getString("cart_id");
        JSONObject redeem = GetJSON.postreedeem(url(R.string.reedeem) + token,
                new JSONArray().put("103"), new JSONArray().put(cartId), "900", "500");
        assertEquals("You need 900 points but have 500", redeem.getString("message"));
        cart = GetJSON.getData(url(R.string.view_cart) + token);
        assertEquals("1", cart.getString("cart_count"));
        assertEquals("500", cart.getString("available_points"));
        assertEquals("-400", cart.getString("balance_points"));
    }

    @Test
    public void storeAndPointsProductsDoNotShareACartAndStoreCartsAddShipping() throws Exception {
        String token = register("mix@example.com");
        assertEquals("1", add(token, "302").getString("message"));
        JSONObject mixed = add(token, "101");
        assertEquals("failed", mixed.getString("status"));
        JSONObject cart = GetJSON.getData(url(R.string.view_cart) + token);
        assertEquals("Yes", cart.getString("promotion"));
        assertEquals("8", cart.getString("subtotal"));
        assertEquals("5", cart.getString("shipingcharge"));
        assertEquals("13", cart.getString("total"));
        assertEquals("2", add(token, "302").getString("message"));
        assertEquals("3", add(token, "302").getString("message"));
        assertEquals("No stack", add(token, "302").getString("message"));
    }
}
