/*
 * Turns server JSON response strings into lists of item objects, and also fills shared static
 * fields in Commonclass that screens read later. Each method parses the top-level object, reads
 * its "status", and walks one array only when the status is "success". Any parse exception is
 * caught, so a method never throws; instead it returns whatever it had built so far, and
 * Commonclass may be left partly updated. Callers should use both the return value and the
 * Commonclass fields that the method sets.
 */
package com.cylarel.connection;

import com.cylarel.Helperclass.Commonclass;
import com.cylarel.item.Addcart_Item;
import com.cylarel.item.Ordered_History;
import com.cylarel.item.Product;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ParseJSON {

    JSONObject json, json_allproducts, json_all, allproducts_List, json_beverage;

    /**
     * Builds one Product list per category and appends each one to Commonclass.content_values.
     * Only the last category's list is returned, and the result is null when the status is not
     * "success", the category array is empty, or the first category fails to parse.
     */
    public static ArrayList<Product> getListProduct(String response) {
        ArrayList<Product> listProduct = null;

        try {
            // The shared lists are replaced on every call, so they hold only this response.
            // CONTENT, indexId, content_values and slider_ImageArray get one entry per category in
            // the same order, so with two categories index 1 refers to the second category in each
            // of them.
            Commonclass.CONTENT = new ArrayList<String>();
            Commonclass.indexId = new ArrayList<String>();
            Commonclass.content_values = new ArrayList<ArrayList<Product>>();
            Commonclass.slider_ImageArray = new ArrayList<ArrayList<String>>();
            Commonclass.product_list=new ArrayList<String>();
            Commonclass.product_id = new ArrayList<String>();

            JSONObject obj = new JSONObject(response);

            String status = obj.getString("status");
            if (status.equals("success")) {
                JSONArray array = obj.getJSONArray("category");

                for (int i = 0; i < array.length(); i++) {

                    Commonclass.confectionary_array = new ArrayList<String>();

                    Commonclass.beverage_array = new ArrayList<String>();

                    // A new list is made for each category so that every content_values entry is
                    // its own list rather than one shared list.
                    listProduct = new ArrayList<Product>();

                    ArrayList<String> slider_image = new ArrayList<String>();

                    String id;
                    JSONObject allproducts_List = array.getJSONObject(i);
                    id = allproducts_List.getString("id");

                    String item_Name = allproducts_List.getString("name");

                    // Name and id are added before the product loop, so a missing key further down
                    // leaves CONTENT and indexId one entry longer than content_values.
                    Commonclass.CONTENT.add(item_Name);

                    Commonclass.indexId.add(id);

                    JSONArray product_Array = allproducts_List.getJSONArray("product");

                    JSONArray slider_Array = allproducts_List.getJSONArray("slider");

                    for (int j = 0; j < product_Array.length(); j++) {
                        Product product = new Product();
                        JSONObject obj1 = product_Array.getJSONObject(j);
                        product.setTitle(obj1.getString("title"));
                        Commonclass.product_list.add(obj1.getString("title"));
                        product.setTitle_description(obj1.getString("title_description"));
                        product.setImage_one(obj1.getString("image1"));
                        product.setImage_two(obj1.getString("image2"));
                        product.setImage_url_thumb(obj1.getString("image_thumbnail"));
                        product.setId(obj1.getString("id"));
                        Commonclass.product_id.add(obj1.getString("id"));
                        product.setProduct_points(obj1.getString("product_points"));
                        // Size, color and event are stored as counts of array entries, not their
                        // contents, so a "size" array with 3 entries becomes "3".
                        product.setSize(String.valueOf(obj1.getJSONArray("size").length()));
                        product.setColor(String.valueOf(obj1.getJSONArray("color").length()));
                        product.setEvent(String.valueOf(obj1.getJSONArray("event").length()));
                        product.setRating(obj1.getString("rating"));
                        product.setLabel_image_url(obj1.getString("label_image_url"));
                        product.setredeem(obj1.getString("redeem"));

                        listProduct.add(product);
                  }

                    for (int k = 0; k < slider_Array.length(); k++) {
                        JSONObject obj2 = slider_Array.getJSONObject(k);

                        String slider_Name = obj2.getString("name");

                        slider_image.add(slider_Name);
                    }

                    // Lists are appended only after both inner loops finish, so a category that
                    // fails partway through is never added.
                    Commonclass.content_values.add(listProduct);
                    Commonclass.slider_ImageArray.add(slider_image);

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return listProduct;

    }

    /**
     * Returns a non-null list, which is empty on any failure. The count is reset to "0" first, so
     * it stays "0" if parsing fails before the cart array is read.
     */
    public static ArrayList<Addcart_Item> getAddcartProduct(String response) {
        ArrayList<Addcart_Item> addcart_Product = null;

        try {
            addcart_Product = new ArrayList<Addcart_Item>();

            Commonclass.addcartproduct_Id = new ArrayList<String>();

            Commonclass.addcart_Count="0";

            JSONObject obj = new JSONObject(response);

            String status = obj.getString("status");

            // These totals are stored before the status is checked, so a non-success response that
            // has these keys still updates them.
            Commonclass.addcart_Total = obj.getString("total");

            Commonclass.addcart_Available_points = obj.getString("available_points");

            Commonclass.addcart_Balance_points = obj.getString("balance_points");

            Commonclass.addcart_subtotalpoint = obj.getString("subtotal");

            Commonclass.addcart_shippingpoint = obj.getString("shipingcharge");

            Commonclass.promotionStatus =obj.getString("promotion");

            JSONArray array = obj.getJSONArray("cartItems");

            // The count is the length of cartItems whatever the status, even when no items are
            // added to the returned list.
            Commonclass.addcart_Count=String.valueOf(array.length());

            if (status.equals("success")) {

                for (int i = 0; i < array.length(); i++) {
                    Addcart_Item item = new Addcart_Item();

                    item.setaddcartItem_Name(array.getJSONObject(i).getString("name"));

                    item.setaddcartItem_Title(array.getJSONObject(i).getString("title_description"));

                    item.setcartImage_url_thumb(array.getJSONObject(i).getString("image_thumbnail"));

                    item.setaddcartItem_Productpoints(array.getJSONObject(i).getString("product_points"));

                    item.setcartId(array.getJSONObject(i).getString("cart_id"));

                    // Kept in step with the returned list, so index i here matches item i, unless
                    // a later key in that entry is missing.
                    Commonclass.addcartproduct_Id.add(array.getJSONObject(i).getString("product_id"));

                    item.setaddcartproduct_Id(array.getJSONObject(i).getString("product_id"));

                    addcart_Product.add(item);

                }
            }
        } catch (Exception e) {

        }
        return addcart_Product;

    }

    /*---- ORDERED HISTORY VALUE ---*/
    public static ArrayList<Ordered_History> getorderedHistory(String response) {
        // Returns an empty list when parsing fails or the status is not "success".
        ArrayList<Ordered_History> ordered_history = null;
        try {
            ordered_history = new ArrayList<Ordered_History>();

            JSONObject obj = new JSONObject(response);

            String status = obj.getString("status");

            // order_list is read before the status check, so a response without it yields an empty
            // list even when the status is "success".
            JSONArray array = obj.getJSONArray("order_list");

            if (status.equals("success")) {
                for (int i = 0; i < array.length(); i++) {

                    Ordered_History history_item=new Ordered_History();

                     history_item.setorder_status(array.getJSONObject(i).getString("order_status"));

                     history_item.setordered_product_name(array.getJSONObject(i).getString("product_name"));

                     history_item.setordered_createdDate(array.getJSONObject(i).getString("createdDate"));

                    ordered_history.add(history_item);
                }
            }
        } catch (Exception e) {

        }
        return ordered_history;

    }



    /*------ USE REGIST USER OR  CUSTOMER LOGIN CHECK -----*/
    public static List<String> registUserORLogin(String response) {

        // On success the result is ["success", token, uuid], and on failure it is ["failed",
        // message]. Any other status or a parse error gives an empty list. If "token" is missing,
        // the exception leaves just ["success"], so callers should check the size before reading
        // the later entries.
        List<String> result = new ArrayList<String>();

        try {
            JSONObject obj = new JSONObject(response);


            if (obj.getString("status").equals("success")) {


                result.add("success");

                result.add(obj.getString("token"));

                result.add(obj.getString("uuid"));

            } else if (obj.getString("status").equals("failed")) {

                result.add("failed");

                result.add(obj.getString("message"));

            }

        } catch (Exception e) {

        }

        return result;

    }




}
