/*
 * Binds a list of Product records to home-page list rows and turns taps on a row into network
 * calls. getView fills each recycled row from its Product (sold-out and redeem labels, star
 * rating, points, title, picture) and attaches three click listeners. Each listener acts only
 * while both Commonclass click flags are false. A tap on the row body, or on the cart icon of a
 * product with a size, colour or event, runs DownloadWebPageTask, which loads the product's
 * details into Commonclass and opens Beverage_items_Activity. A cart tap on a product with none of
 * those runs DownloadWebPageTask1 to add it, and on success that task starts DownloadWebPageTask2
 * to reload the cart and refill the cart panel views handed to the constructor.
 */
package com.cylarel.gottaadapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cylarel.Helperclass.Commonclass;
import com.cylarel.Helperclass.RoundImage;
import com.cylarel.connection.GetJSON;
import com.cylarel.connection.ParseJSON;
import com.cylarel.gottahaveit.Beverage_items_Activity;
import com.cylarel.gottahaveit.HomePage_Activity;
import com.cylarel.gottahaveit.R;
import com.cylarel.item.Comments_Item;
import com.cylarel.item.Event_Items;
import com.cylarel.item.Product;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps references to the hosting screen's cart panel views so the async tasks can update them
 * after a cart change; the same views are passed on to Addcart_Adapter when the cart list is
 * rebuilt.
 */
public class Homepage_Adapter extends BaseAdapter {

    /**
     * Light typeface loaded once in the constructor and applied to the points, title and
     * description text of every bound row.
     */
    Typeface customFont2;
    /**
     * Child views of one row, found once when the row is inflated and stored as the row's tag so a
     * recycled row reuses them without searching the layout again.
     */
    public static class ViewHolder {
        TextView title;
        ImageView image_items;
        RelativeLayout selectedItem_Relay;
        ImageView addcart_Icon;
        RelativeLayout allitem_relay;
        ImageView fav_Icon1, fav_Icon2, fav_Icon3, fav_Icon4, fav_Icon5;
        TextView product_points_txt, product_pointshint_text, title_Description;
        ImageView share_icon;
        ImageView redeemLabel;
        ImageView soldout_label;

    }

    /**
     * Static, so all instances share one inflater; each constructor call replaces it with the
     * inflater of its own activity.
     */
    private static LayoutInflater inflater = null;
    RoundImage roundimage;
    RelativeLayout profile_Linear;

    Bitmap icon;
    /**
     * Product id sent by DownloadWebPageTask; a click listener sets it just before starting the
     * task, so it holds the most recently tapped product.
     */
    int productitems_Val;
    ImageView fav_Icon1, fav_Icon2, fav_Icon3, fav_Icon4, fav_Icon5;
    ImageView soldout_label;
    boolean mTimeout = false;
    Bitmap bitmap;
    String path;
    String pos;
    String imageURL;

    /**
     * jsoncart holds the view-cart reply, written in DownloadWebPageTask2's background step and
     * read in its onPostExecute.
     */
    JSONObject jsoncart, jsonshare;
    TextView addcart_AddIconText;
    ListView addcart_items;
    /**
     * Reply slot shared by DownloadWebPageTask and DownloadWebPageTask1: each writes it in
     * doInBackground and reads it back in onPostExecute.
     */
    JSONObject json;

    /**
     * Cart panel views owned by the hosting screen; DownloadWebPageTask2 writes the point totals
     * into them.
     */
    TextView total_Text, availablepoits_Text, balancepoints_Text, subtotalPoint;
    TextView shippingpointtotal_text, promotionsubtotalpoint_text, promotionshippingtotal_text,promotiontotalpoint_text;
    TextView header_Text;
    String headingString;

    RelativeLayout addcart_iconrelay, addcart_Relay;

    Activity mActivity;

    ArrayList<Product> mListProduct;
    /**
     * mDialog belongs to DownloadWebPageTask, progress to DownloadWebPageTask1 and addtaskprogress
     * to DownloadWebPageTask2; each task creates a fresh dialog in onPreExecute.
     */
    protected ProgressDialog shareDialog, progress, mDialog, pDialog, addtaskprogress;
    ImageLoaderConfiguration config;
    DisplayImageOptions options;
    ArrayList<String> content = new ArrayList<String>();

    /**
     * Stores the row data and cart views, sets up the image loader and font, and clears the two
     * Commonclass click flags so the row listeners start out enabled.
     */
    @SuppressWarnings("deprecation")
    public Homepage_Adapter(Activity activity, ArrayList<Product> listFetureProduct, TextView addcart_AddIconText,
                            ListView addcart_items, TextView total_Text, TextView availablepoits_Text,
                            TextView balancepoints_Text, RelativeLayout addcart_iconrelay, RelativeLayout addcart_Relay,
                            RelativeLayout profile_Linear, ArrayList<String> content,
                            TextView subtotalpoint_text, TextView shippingpointtotal_text2, TextView promotionsubtotalpoint_text2, TextView promotionshippingtotal_text2, TextView promotiontotalpoint_text2,TextView header_Text, String headingString) {
        this.addcart_AddIconText = addcart_AddIconText;
        this.addcart_items = addcart_items;
        this.total_Text = total_Text;
        this.availablepoits_Text = availablepoits_Text;
        this.balancepoints_Text = balancepoints_Text;
        this.addcart_iconrelay = addcart_iconrelay;
        this.addcart_Relay = addcart_Relay;
        this.content = content;
        mListProduct = listFetureProduct;
        mActivity = activity;
        inflater = (LayoutInflater) mActivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Images are cached in memory and on disk and decoded as RGB_565, which takes two bytes
        // per pixel instead of four and so halves the memory of each row picture.
        options = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        // The disk cache is capped at 100 * 1024 * 1024 = 104,857,600 bytes; WeakMemoryCache holds
        // bitmaps through weak references, so the garbage collector may reclaim them.
        config = new ImageLoaderConfiguration.Builder(mActivity)
                .defaultDisplayImageOptions(options)
                .memoryCache(new WeakMemoryCache()).discCacheSize(100 * 1024 * 1024).build();
        // ImageLoader is a process-wide singleton configured here; the same options object is also
        // passed explicitly on every displayImage call in getView.
        ImageLoader.getInstance().init(config);
        customFont2 = Typeface.createFromAsset(mActivity.getAssets(),
                "OpenSans-Light_0.ttf");
        // Both flags gate every click listener in getView; clearing them here lets taps work as
        // soon as the adapter is created.
        Commonclass.open_click = false;
        Commonclass.addcart_iconClick = false;
        subtotalPoint=subtotalpoint_text;
        shippingpointtotal_text = shippingpointtotal_text2;
        promotionsubtotalpoint_text = promotionsubtotalpoint_text2;
        promotionshippingtotal_text = promotionshippingtotal_text2;
        promotiontotalpoint_text = promotiontotalpoint_text2;
        this.header_Text = header_Text;
        this.headingString = headingString;
    }

    @Override
    public int getCount() {
        // Returns the size of the caller's list, which the adapter keeps by reference rather than
        // copying.
        return mListProduct.size();
    }

    @Override
    public Object getItem(int position) {
        return mListProduct.get(position);
    }

    @Override
    public long getItemId(int arg0) {

        // Every position reports id 0, so ids cannot tell products apart; the click listeners
        // identify the product by the captured position instead.
        return 0;
    }

    @Override
    @SuppressLint({"InlinedApi", "InflateParams"})
    public View getView(final int position, View convertView, ViewGroup parent) {

        View vi = convertView;
        ViewHolder holder;
        if (convertView == null) {
            vi = inflater.inflate(R.layout.gotta_mainpage_adapter, null, false);
            holder = new ViewHolder();
            // Set only when a new row is inflated, so Commonclass.product_Ids ends up holding the
            // id of the product whose row was created last, not of the row currently being bound.
            Commonclass.product_Ids = mListProduct.get(position).getId();

            holder.image_items = (ImageView) vi.findViewById(R.id.center_imageicon);
            holder.fav_Icon1 = (ImageView) vi.findViewById(R.id.mainpage_fav_icon1);
            holder.fav_Icon2 = (ImageView) vi.findViewById(R.id.mainpage_fav_icon2);
            holder.fav_Icon3 = (ImageView) vi.findViewById(R.id.mainpage_fav_icon3);
            holder.fav_Icon4 = (ImageView) vi.findViewById(R.id.mainpage_fav_icon4);
            holder.fav_Icon5 = (ImageView) vi.findViewById(R.id.mainpage_fav_icon5);

            holder.soldout_label = (ImageView) vi.findViewById(R.id.soldout_image);

            holder.title = (TextView) vi.findViewById(R.id.title_text);

            holder.selectedItem_Relay = (RelativeLayout) vi.findViewById(R.id.itemselected_relay);
            holder.addcart_Icon = (ImageView) vi.findViewById(R.id.addcart_iconmainpage);
            holder.product_points_txt = (TextView) vi.findViewById(R.id.product_points_text);
            holder.product_pointshint_text = (TextView) vi.findViewById(R.id.product_pointshint_text);
            holder.share_icon = (ImageView) vi.findViewById(R.id.share_icon);
            holder.title_Description = (TextView) vi.findViewById(R.id.title_description);
            holder.redeemLabel = (ImageView) vi.findViewById(R.id.redeemicon_image);

            // Stored so the else branch can recover the holder when this view comes back as
            // convertView.
            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }

        // The quantity field holds the image path of the sold-out label, if any
        if (mListProduct.get(position).getLabel_image_url().toString().equals("") || mListProduct.get(position).getLabel_image_url().toString().equals("null")) {
            // Hiding the view for a blank path or the literal text "null" keeps a reused row from
            // showing the label of the product it displayed before.
            holder.soldout_label.setVisibility(View.GONE);
        } else {
            holder.soldout_label.setVisibility(View.VISIBLE);
            // The label path is relative and is appended to the url_image string resource to form
            // the full address; the listeners have empty bodies, so load progress and failures are
            // not acted on.
            ImageLoader.getInstance().displayImage(mActivity.getResources().getString(R.string.url_image) + mListProduct.get(position).getLabel_image_url(), holder.soldout_label, options, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                }
            }, new ImageLoadingProgressListener() {
                @Override
                public void onProgressUpdate(String imageUri, View view, int current, int total) {
                }
            });
        }

        // Only the exact string "Yes" shows the redeem badge; "yes" or any other value hides it.
        if (mListProduct.get(position).getredeem().toString().equals("Yes")) {
            holder.redeemLabel.setVisibility(View.VISIBLE);
            holder.redeemLabel.setImageResource(R.drawable.redeem);
        } else {
            holder.redeemLabel.setVisibility(View.GONE);
        }

        // A rating of "1" to "5" colours that many stars orange, counting from the first; the
        // rest stay gray, also on a reused row.
        holder.fav_Icon1.setBackgroundResource(R.drawable.star_gray);
        holder.fav_Icon2.setBackgroundResource(R.drawable.star_gray);
        holder.fav_Icon3.setBackgroundResource(R.drawable.star_gray);
        holder.fav_Icon4.setBackgroundResource(R.drawable.star_gray);
        holder.fav_Icon5.setBackgroundResource(R.drawable.star_gray);
        // The match is on exact text, so a value such as "4.5" or " 4" falls to the final branch
        // and leaves all five stars gray, while "3" lights stars one to three.
        if (mListProduct.get(position).getRating().toString().equals("1")) {
            holder.fav_Icon1.setBackgroundResource(R.drawable.star_orange);
        } else if (mListProduct.get(position).getRating().toString().equals("2")) {
            holder.fav_Icon1.setBackgroundResource(R.drawable.star_orange);
            holder.fav_Icon2.setBackgroundResource(R.drawable.star_orange);
        } else if (mListProduct.get(position).getRating().toString().equals("3")) {
            holder.fav_Icon1.setBackgroundResource(R.drawable.star_orange);
            holder.fav_Icon2.setBackgroundResource(R.drawable.star_orange);
            holder.fav_Icon3.setBackgroundResource(R.drawable.star_orange);
        } else if (mListProduct.get(position).getRating().toString().equals("4")) {
            holder.fav_Icon1.setBackgroundResource(R.drawable.star_orange);
            holder.fav_Icon2.setBackgroundResource(R.drawable.star_orange);
            holder.fav_Icon3.setBackgroundResource(R.drawable.star_orange);
            holder.fav_Icon4.setBackgroundResource(R.drawable.star_orange);
        } else if (mListProduct.get(position).getRating().toString().equals("5")) {
            holder.fav_Icon1.setBackgroundResource(R.drawable.star_orange);
            holder.fav_Icon2.setBackgroundResource(R.drawable.star_orange);
            holder.fav_Icon3.setBackgroundResource(R.drawable.star_orange);
            holder.fav_Icon4.setBackgroundResource(R.drawable.star_orange);
            holder.fav_Icon5.setBackgroundResource(R.drawable.star_orange);
        } else {
            holder.fav_Icon1.setBackgroundResource(R.drawable.star_gray);
            holder.fav_Icon2.setBackgroundResource(R.drawable.star_gray);
            holder.fav_Icon3.setBackgroundResource(R.drawable.star_gray);
            holder.fav_Icon4.setBackgroundResource(R.drawable.star_gray);
            holder.fav_Icon5.setBackgroundResource(R.drawable.star_gray);
        }

        // A value such as "250 Points" is split on spaces: "250" goes in the main text and the
        // hint shows "Points". A value without the word, such as "Free", is shown whole and the
        // hint is hidden. The word must follow a space, because "250Points" splits into one
        // element and writing index 1 throws.
        if (mListProduct.get(position).getProduct_points().contains("Points")) {
            String[] separatedProductPoints = mListProduct.get(position).getProduct_points().toString().split(" ");
            holder.product_points_txt.setTypeface(customFont2);
            holder.product_points_txt.setText(separatedProductPoints[0]);
            holder.product_pointshint_text.setVisibility(View.VISIBLE);
            holder.product_pointshint_text.setTypeface(customFont2);
            // The hint is forced to "Points" whatever the second word was, so "250 Points each"
            // still shows "Points" beneath "250".
            separatedProductPoints[1] = "Points";
            holder.product_pointshint_text.setText(separatedProductPoints[1]);
        } else {
            holder.product_points_txt.setTypeface(customFont2);
            holder.product_points_txt.setText(mListProduct.get(position).getProduct_points());
            holder.product_pointshint_text.setVisibility(View.GONE);
        }


        holder.title.setTypeface(customFont2);
        holder.title_Description.setTypeface(customFont2);

        holder.title.setText(mListProduct.get(position).getTitle());
        holder.title_Description.setText(mListProduct.get(position).getTitle_description());

        // Overwrites a shared static with this row's full image address on each bind, so it holds
        // the address of whichever row was bound last.
        Commonclass.image_thumb_details_one = mActivity.getResources().getString(R.string.url_image)
                + mListProduct.get(position).getImage_one().toString();

        // Any exception while building or starting the image load is swallowed, so a bad image
        // field still returns a row, without the picture a reused row had.
        holder.image_items.setImageDrawable(null);
        try {
            // Loading starts only when the thumbnail field is non-empty, yet the picture requested
            // comes from getImage_one(); a null field makes toString() throw, which lands in the
            // empty catch below.
            if (mListProduct.get(position).getImage_one().toString() != null
                    && !mListProduct.get(position).getImage_url_thumb().toString()
                    .isEmpty()) {

                ImageLoader.getInstance().displayImage(mActivity.getResources().getString(R.string.url_image) +
                                mListProduct.get(position).getImage_one(),
                        holder.image_items, options, new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            }
                        }, new ImageLoadingProgressListener() {
                            @Override
                            public void onProgressUpdate(String imageUri, View view, int current, int total) {
                            }
                        });

            }
        } catch (Exception e) {
        }

        // A new listener replaces the old one on every bind and captures this call's final
        // position, so a recycled row acts on the product it now shows.
        holder.addcart_Icon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (Commonclass.open_click == false && Commonclass.addcart_iconClick == false) {
                    String pos = mListProduct.get(position).getId();
                    // Stored statically for DownloadWebPageTask1, which reads it in its background
                    // step; the id must be a decimal integer string, since Integer.valueOf throws
                    // NumberFormatException otherwise.
                    Commonclass.addcart_Id = Integer.valueOf(pos);

                    // Products without size, colour or event go straight to the cart; others open the details page
                    if (mListProduct.get(position).getSize().equals("0") && mListProduct.get(position).getColor().equals("0") && mListProduct.get(position).getEvent().equals("0")) {
                        // The cart badge container is shown before the add request returns;
                        // DownloadWebPageTask1 hides it again if the count comes back as "0".
                        addcart_iconrelay.setVisibility(View.VISIBLE);
                        DownloadWebPageTask1 task1 = new DownloadWebPageTask1();
                        task1.execute();
                    } else if (!mListProduct.get(position).getSize().equals("0")) {
                        Commonclass.pos = mListProduct.get(position).getId();
                        productitems_Val = Integer.valueOf(Commonclass.pos);
                        DownloadWebPageTask task = new DownloadWebPageTask();
                        task.execute();
                    } else if (!mListProduct.get(position).getColor().equals("0")) {
                        Commonclass.pos = mListProduct.get(position).getId();
                        productitems_Val = Integer.valueOf(Commonclass.pos);
                        DownloadWebPageTask task = new DownloadWebPageTask();
                        task.execute();
                    } else if (!mListProduct.get(position).getEvent().equals("0") && mListProduct.get(position).getSize().equals("0") && mListProduct.get(position).getColor().equals("0")) {
                        Commonclass.pos = mListProduct.get(position).getId();
                        productitems_Val = Integer.valueOf(Commonclass.pos);
                        DownloadWebPageTask task = new DownloadWebPageTask();
                        task.execute();
                    }
                }
            }
        });

        // Builds the full image address the same way as the row picture and passes title, address
        // and product id to HomePage_Activity.shareProduct, a static method, so no reference to
        // the activity instance is needed.
        holder.share_icon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (Commonclass.open_click == false
                        && Commonclass.addcart_iconClick == false) {
                    String pos = mListProduct.get(position).getId();
                    String productTitle = mListProduct.get(position).getTitle();
                    String imageURL = mActivity.getResources().getString(
                            R.string.url_image)
                            + mListProduct.get(position).getImage_one();
                    HomePage_Activity.shareProduct(productTitle, imageURL, pos);

                }
            }
        });

        // Tapping the row body opens this product's details page through DownloadWebPageTask,
        // subject to the same two Commonclass flags as the other listeners.
        holder.selectedItem_Relay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (Commonclass.open_click == false
                        && Commonclass.addcart_iconClick == false) {
                    Commonclass.pos = mListProduct.get(position).getId();
                    productitems_Val = Integer.valueOf(Commonclass.pos);
                    DownloadWebPageTask task = new DownloadWebPageTask();
                    task.execute();

                }
            }
        });

        return vi;
    }

    /**
     * Fetches one product's details for productitems_Val, copies them into Commonclass static
     * fields and lists, then starts Beverage_items_Activity, which reads them from there. A modal,
     * non-cancelable dialog blocks taps until onPostExecute dismisses it.
     */
    @SuppressWarnings("deprecation")
    class DownloadWebPageTask extends AsyncTask<String, Void, String> {

        @SuppressWarnings("deprecation")
        @Override
        protected void onPreExecute() {
            mDialog = new ProgressDialog(mActivity);
            mDialog.setMessage("Please Wait...");
            mDialog.setCancelable(false);

            mDialog.show();

        }

        @Override
        protected String doInBackground(String... arg0) {
            // The address is the category_details resource, then the token, then "&product_id="
            // and the id; for id 42 it ends in "&product_id=42". The returned string is not used,
            // since onPostExecute reads the shared json field.
            json = GetJSON.getData(mActivity.getResources().getString(R.string.category_details)
                    + Commonclass.token + "&product_id=" + productitems_Val);
            return "Success";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                // A missing "status" or "products" key throws JSONException, which the catch below
                // handles by dismissing the dialog and showing a toast instead of opening the
                // details page.
                String status = json.getString("status");
                JSONArray productArray = json.getJSONArray("products");

                // The lists are replaced before the status check, so even a reply without
                // "success" clears the previous product's sizes, colours, events and nutrition
                // entries.
                Commonclass.event_Array = new ArrayList<String>();
                Commonclass.event_ID = new ArrayList<String>();
                Commonclass.nutritious_Array = new ArrayList<String>();
                Commonclass.size_Name = new ArrayList<String>();
                Commonclass.size_ID = new ArrayList<String>();
                Commonclass.colour_Name = new ArrayList<String>();
                Commonclass.colour_ID = new ArrayList<String>();
                Commonclass.comments_Array = new JSONArray();
                Commonclass.event_jsonArray = new JSONArray();

                if (status.equals("success")) {
                    // The scalar fields and the comment and event item lists are reset on each
                    // pass, so with several products they end up describing the last one, while
                    // size, colour, event and nutrition entries accumulate across all of them.
                    for (int i = 0; i < productArray.length(); i++) {

                        Commonclass.comment_ListItems = new ArrayList<Comments_Item>();
                        Commonclass.event_val1 = new ArrayList<Event_Items>();

                        Commonclass.beverageheader_text = productArray.getJSONObject(i).getString("category_name");
                        Commonclass.title = productArray.getJSONObject(i).getString("title");
                        Commonclass.title_description = productArray.getJSONObject(i).getString("title_description");
                        Commonclass.description = productArray.getJSONObject(i).getString("description");
                        Commonclass.image_thumbnail = mActivity.getResources().getString(R.string.url_image) + productArray.getJSONObject(i).getString("image1");
                        // eventImage is appended to here and not recreated in this method, so it
                        // gains one address each time a product's details are loaded.
                        Commonclass.eventImage.add(Commonclass.image_thumbnail);
                        Commonclass.product_Points = productArray.getJSONObject(i).getString("product_points");
                        Commonclass.details_Rating = productArray.getJSONObject(i).getString("rating");

                        Commonclass.comments_Array = productArray.getJSONObject(i).getJSONArray("comments");
                        Commonclass.event_jsonArray = productArray.getJSONObject(i).getJSONArray("event");

                        for (int x = 0; x < Commonclass.comments_Array.length(); x++) {
                            Comments_Item items = new Comments_Item();

                            items.setcomment(Commonclass.comments_Array.getJSONObject(x).getString("comment"));
                            items.setcomment_profile_image(Commonclass.comments_Array.getJSONObject(x).getString("profile_image"));
                            items.setcomment_firstName(Commonclass.comments_Array.getJSONObject(x).getString("firstName"));
                            items.setcomment_createdDate(Commonclass.comments_Array.getJSONObject(x).getString("createdDate"));

                            Commonclass.comment_ListItems.add(items);
                        }

                        // Each event object must carry all six keys read below; one missing key
                        // aborts the whole parse through JSONException.
                        for (int y = 0; y < Commonclass.event_jsonArray.length(); y++) {
                            Event_Items items = new Event_Items();

                            items.setevent_name(Commonclass.event_jsonArray.getJSONObject(y).getString("event_name"));
                            items.setevent_start_date(Commonclass.event_jsonArray.getJSONObject(y).getString("event_start_date"));
                            items.setevent_end_date(Commonclass.event_jsonArray.getJSONObject(y).getString("event_end_date"));
                            items.setevent_description(Commonclass.event_jsonArray.getJSONObject(y).getString("event_description"));
                            items.setevent_id(Commonclass.event_jsonArray.getJSONObject(y).getString("event_id"));
                            items.setevent_redeem(Commonclass.event_jsonArray.getJSONObject(y).getString("redeem"));

                            Commonclass.event_val1.add(items);
                        }

                        // Each product must carry size, color, event and nutrious arrays, even if
                        // empty, because getJSONArray throws when a key is absent.
                        JSONArray size_array = productArray.getJSONObject(i).getJSONArray("size");
                        JSONArray colour_array = productArray.getJSONObject(i).getJSONArray("color");
                        JSONArray event_array = productArray.getJSONObject(i).getJSONArray("event");
                        JSONArray nutrious_array = productArray.getJSONObject(i).getJSONArray("nutrious");

                        // Ids and names are added in step, so index k of size_ID matches index k
                        // of size_Name; colours and events keep the same pairing.
                        for (int s = 0; s < size_array.length(); s++) {
                            Commonclass.size_ID.add(size_array.getJSONObject(s).getString("size_id"));
                            Commonclass.size_Name.add(size_array.getJSONObject(s).getString("size_name"));
                        }

                        for (int c = 0; c < colour_array.length(); c++) {
                            Commonclass.colour_ID.add(colour_array.getJSONObject(c).getString("color_id"));
                            Commonclass.colour_Name.add(colour_array.getJSONObject(c).getString("color_name"));
                        }

                        for (int e = 0; e < event_array.length(); e++) {
                            Commonclass.event_Array.add(event_array.getJSONObject(e).getString("event_name"));
                            Commonclass.event_ID.add(event_array.getJSONObject(e).getString("event_id"));
                        }

                        for (int n = 0; n < nutrious_array.length(); n++) {
                            Commonclass.nutritious_Array.add(nutrious_array.getJSONObject(n).getString("nutritious"));
                        }
                    }
                    // The details screen opens only on "success"; any other status just closes the
                    // dialog without a message.
                    Intent intent = new Intent(mActivity, Beverage_items_Activity.class);
                    mActivity.startActivity(intent);
                }
                mDialog.dismiss();
            } catch (JSONException e) {
                mDialog.dismiss();
                Toast.makeText(mActivity.getApplicationContext(), "Some Network Error Occurred", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds Commonclass.addcart_Id to the cart, updates the badge from the reply and, on success,
     * starts DownloadWebPageTask2 to reload the full cart.
     */
    @SuppressWarnings("deprecation")
    class DownloadWebPageTask1 extends AsyncTask<String, Void, String>{

        @SuppressWarnings("deprecation")
        @Override
        protected void onPreExecute() {
            progress = new ProgressDialog(mActivity);
            progress.setMessage("Please Wait...");
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected String doInBackground(String... arg0) {

            // The address is the Add_cart resource, the token and "&product_id=" followed by the
            // id stored by the cart-icon listener.
            json = GetJSON
                    .getData(mActivity.getResources().getString(R.string.Add_cart) + Commonclass.token + "&product_id=" + Commonclass.addcart_Id);

            return "Success";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                String status = json.getString("status");
                if (status.equals("success")) {

                    Toast.makeText(mActivity, json.getString("message"), Toast.LENGTH_SHORT).show();

                    // The reply's "message" text serves both as the toast and as the cart count,
                    // so the badge shows whatever that field holds; a value of "0" hides both the
                    // container and the count text.
                    Commonclass.addcart_Count  = json.getString("message");
                    // This list is parsed again from the view-cart reply in DownloadWebPageTask2,
                    // which replaces it.
                    Commonclass.addcart_Itemlist = ParseJSON.getAddcartProduct(json.toString());

                    if (Commonclass.addcart_Count.equals("0")) {
                        addcart_iconrelay.setVisibility(View.GONE);
                        addcart_AddIconText.setVisibility(View.GONE);
                    } else {
                        addcart_iconrelay.setVisibility(View.VISIBLE);
                        addcart_AddIconText.setText(Commonclass.addcart_Count);

                    }

                    // Started after the badge update so the cart panel is rebuilt from a fresh
                    // view-cart call; its own dialog appears while this task's dialog is closed
                    // just after.
                    DownloadWebPageTask2 task2 = new DownloadWebPageTask2();
                    task2.execute();

                } else {
                    Toast.makeText(mActivity, json.getString("message"), Toast.LENGTH_SHORT).show();

                    // On a non-success status the stored addcart_Count is left unchanged, so the
                    // badge reflects the count from the last successful reply.
                    if (Commonclass.addcart_Count.equals("0")) {
                        addcart_iconrelay.setVisibility(View.GONE);
                        System.out.println("CHECK IF");
                    } else {
                        addcart_iconrelay.setVisibility(View.VISIBLE);
                        addcart_AddIconText.setText(Commonclass.addcart_Count);
                        System.out.println("CHECK ELSE");
                    }
                }
                progress.dismiss();
            } catch (JSONException e) {
                progress.dismiss();
                Toast.makeText(mActivity.getApplicationContext(), "Some Network Error Occurred", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }

        }
    }

    /**
     * Reloads the whole cart for the current token and refreshes the cart panel: a new
     * Addcart_Adapter for the list and text for every totals field. Any exception while handling
     * the reply ends in a toast and a dismissed dialog.
     */
    private class DownloadWebPageTask2 extends AsyncTask<String, Void, String> {
        @SuppressWarnings("deprecation")
        @SuppressLint("NewApi")
        @Override
        protected void onPreExecute() {
            addtaskprogress = new ProgressDialog(mActivity);
            addtaskprogress.setMessage("Please Wait...");
            addtaskprogress.setCancelable(false);
            addtaskprogress.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // The address is the view_cart resource followed directly by the token, with no
            // product id.
            String addcartUrl = mActivity.getResources().getString(R.string.view_cart) + Commonclass.token;
            jsoncart = GetJSON.getData(addcartUrl);
            return "Success";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                String status = jsoncart.getString("status");

                if (status.equals("success")) {

                    Commonclass.addcart_Itemlist = ParseJSON.getAddcartProduct(jsoncart.toString());

                    // A count of "0" slides the cart panel down, hides it and the profile view,
                    // resets the cart icon, clears addcart_iconClick so row taps work again, and
                    // restores the heading passed to the constructor.
                    if (Commonclass.addcart_Count.equals("0")) {
                        Animation animAl = AnimationUtils.loadAnimation(mActivity, R.anim.slide_down);
                        addcart_Relay.startAnimation(animAl);
                        Commonclass.profile_Linear.setVisibility(View.GONE);
                        addcart_Relay.setVisibility(View.GONE);
                        addcart_iconrelay.setVisibility(View.GONE);
                        Commonclass.addcart_iconnew.setImageResource(R.drawable.cart);
                        Commonclass.addcart_iconClick = false;
                        header_Text.setText(headingString);
                    } else {
                        addcart_iconrelay.setVisibility(View.VISIBLE);
                        addcart_AddIconText.setText(Commonclass.addcart_Count);
                    }

                    // A new adapter is built on every refresh and receives the same panel views,
                    // so Addcart_Adapter can update them in turn.
                    Addcart_Adapter addcart_Adapter = new Addcart_Adapter(mActivity, Commonclass.addcart_Itemlist, addcart_items, addcart_AddIconText, total_Text,
                            availablepoits_Text, balancepoints_Text, addcart_iconrelay, addcart_Relay, Commonclass.profile_Linear,
                            subtotalPoint, shippingpointtotal_text, promotionsubtotalpoint_text, promotionshippingtotal_text, promotiontotalpoint_text,header_Text, headingString);
                    addcart_items.setAdapter(addcart_Adapter);

                    // The same totals fill both sets of fields: with addcart_Total "120" the
                    // points field reads "120 Pts" and the promotion field "$120".
                    total_Text.setText(Commonclass.addcart_Total + " Pts");
                    availablepoits_Text.setText(Commonclass.addcart_Available_points + " Pts");
                    balancepoints_Text.setText(Commonclass.addcart_Balance_points + " Pts");
                    subtotalPoint.setText(Commonclass.addcart_subtotalpoint+" Pts");
                    shippingpointtotal_text.setText(Commonclass.addcart_shippingpoint+" Pts");
                    promotionsubtotalpoint_text.setText("$"+Commonclass.addcart_subtotalpoint);
                    promotionshippingtotal_text.setText("$"+Commonclass.addcart_shippingpoint);
                    promotiontotalpoint_text.setText("$"+Commonclass.addcart_Total);
                    addtaskprogress.dismiss();
                } else {
                    // On a non-success status the server's message is shown and the badge follows
                    // the stored count, the same way as in DownloadWebPageTask1.
                    Toast.makeText(mActivity, jsoncart.getString("message").toString(), Toast.LENGTH_SHORT).show();

                    if (Commonclass.addcart_Count.equals("0")) {
                        addcart_iconrelay.setVisibility(View.GONE);
                        addcart_AddIconText.setVisibility(View.GONE);
                    } else {
                        addcart_iconrelay.setVisibility(View.VISIBLE);
                        addcart_AddIconText.setText(Commonclass.addcart_Count);
                    }
                    addtaskprogress.dismiss();
                }
                addtaskprogress.dismiss();

            } catch (Exception e) {
                // Reached for JSON errors and also for any other exception while handling the
                // reply; the dialog is dismissed so the screen does not stay blocked.
                Toast.makeText(mActivity, "Netconnection Error", Toast.LENGTH_SHORT).show();
                addtaskprogress.dismiss();
            }
        }
    }

    /**
     * Returns false for any input; the uri argument is not read.
     */
    protected boolean appInstalledOrNot(String uri) {
        return false;
    }

}
