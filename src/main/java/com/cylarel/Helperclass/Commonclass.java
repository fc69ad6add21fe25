package com.cylarel.Helperclass;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylarel.item.Addcart_Item;
import com.cylarel.item.Comments_Item;
import com.cylarel.item.Event_Items;
import com.cylarel.item.Ordered_History;
import com.cylarel.item.Product;
import com.cylarel.item.Profile_Details;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Every field is static, so a value lives as long as the process and any screen sees the last
 * write made from anywhere. No access to these fields is synchronized.
 */
public class Commonclass {

    public static int addcart_Id;

    /**
     * The flags start false and keep their last value until code sets them again.
     */
    public static boolean open_click=false,addcart_iconClick=false;

    public static GridView grid_list_items;

    public static View view_pressed;

    public static ImageView addcart_iconnew;

    public static RelativeLayout profileaddcart_Iconrelay,profile_Linear;

    public static TextView walletpoints_Text,profileaddcart_IconText;

    /**
     * These arrays start null, unlike most lists here, which start empty.
     */
    public static JSONArray product_Idarray,cartid_List,event_jsonArray,comments_Array;

    /**
     * productid starts null, so it must be assigned before it is read.
     */
    public static ArrayList<Product> productid;

    /**
     * ParseJSON.getListProduct swaps in a new list on each call and then adds one category name
     * per category, in response order. Index i of CONTENT, indexId and content_values names the
     * same category only when every category parsed fully.
     */
    public static ArrayList<String> CONTENT = new ArrayList<String>();

    public static ArrayList<String> indexId = new ArrayList<String>();

    /**
     * These strings start as "" rather than null, so equals can be called on them before any value
     * is loaded.
     */
    public static String social_network = "",link_id="",first_Name="",last_Name="",
            personPhotoUrl="",personGooglePlusProfile="",email="";

    public static boolean fb_Click=false,gplus_Click=false;
    public static ArrayList<String> viewscrolling_images=new ArrayList<String>();
    public static ArrayList<String> productitem_Id=new ArrayList<String>();
    /**
     * addcart_Count holds the cart size as text. It stays "0" until ParseJSON.getAddcartProduct
     * sets it from the length of cartItems, for example "2" for two items.
     */
    public static String title="", title_description="", description="", image_thumbnail="",pos="",addcart_Count="0",token="",
            details_Text="",size_Id="",colour_Id="",event_Id="";
    /**
     * The selection positions start at -1, which is never a valid list index. viewpagerposition
     * starts at the int default of 0.
     */
    public static int selected_position=-1,viewpagerposition,genderselected_position=-1,colorselected_position=-1,
            eventselected_position=-1,checkselected_position=-1;
    public static String product_Points="",reedeem_count="0";

    public static String cms_name="",cms_position="";

    public static String genderselected_string="",Countryselected_string="";

    /**
     * gcm_messages and device_id start null, unlike the string fields above, so check for null
     * before using them.
     */
    public static String gcm_messages;

    public static String device_id;

    /*PASSING ALL VIEW PAGER IMAGES IN ARRAY LIST*/
    public static ArrayList<ArrayList<Product>> content_values = new ArrayList<ArrayList<Product>>();
    /**
     * getListProduct adds one list of slider names for each category it parses, in category order.
     */
    public static ArrayList<ArrayList<String>> slider_ImageArray = new ArrayList<ArrayList<String>>();
    public static ArrayList<String> all_array = new ArrayList<String>();
    public static ArrayList<String> beverage_array = new ArrayList<String>();
    public static ArrayList<String> confectionary_array = new ArrayList<String>();
    public static ArrayList<String> databaseCartList=new ArrayList<String>();

    /*PASSING all ARRAY ITEMS IN ARRAY LIST*/
    public static ArrayList<Product> listProduct = new ArrayList<Product>();
    public static ArrayList<String> all_arrayList = new ArrayList<String>();
    public static ArrayList<String> beverage_arrayList = new ArrayList<String>();
    public static ArrayList<String> confectionary_arrayList = new ArrayList<String>();

    /*USING IN ADDCART SCREEN ADDCART ITEMS IN ARRAY LIST*/
    public static ArrayList<String> addcartItem_Name = new ArrayList<String>();
    public static ArrayList<String> addcartItem_Title = new ArrayList<String>();
    public static ArrayList<String> addcartItem_Imagethumbnail = new ArrayList<String>();
    public static ArrayList<String> addcartItem_Productpoints = new ArrayList<String>();
    public static ArrayList<Addcart_Item> addcart_Itemlist = new ArrayList<Addcart_Item>();

    /*ARRAY LIST FOR SIZE ID AND NAME*/
    public static ArrayList<String> size_ID = new ArrayList<String>();
    public static ArrayList<String> size_Name = new ArrayList<String>();

    /*ARRAY LIST FOR COLOUR ID AND NAME*/
    public static ArrayList<String> colour_ID = new ArrayList<String>();
    public static ArrayList<String> colour_Name = new ArrayList<String>();

    /*USING IN EVENTS SCREEN ORDER ITEM EVENT NAMES IN ARRAY LIST*/
    public static ArrayList<String> event_Array = new ArrayList<String>();

    public static ArrayList<String> event_startdate = new ArrayList<String>();

    public static ArrayList<String> event_enddate = new ArrayList<String>();

    public static ArrayList<String> event_description = new ArrayList<String>();

    /*ARRAY LIST FOR NUTRITIOUS NAME*/
    public static ArrayList<String> nutritious_Array = new ArrayList<String>();

    /*ARRAY LIST FOR ADDCART PRODUCT ID*/
    public static ArrayList<String> addcartproduct_Id = new ArrayList<String>();

    /*ARRAY LIST FOR EVENT ID ITEM EVENT NAMES IN ARRAY LIST*/
    public static ArrayList<String> event_ID = new ArrayList<String>();

    public static ArrayList<String> eventImage = new ArrayList<String>();

    public static ArrayList<Event_Items> event_val1=new ArrayList<Event_Items>();

    /*USING IN ADDCART SCREEN FOR GETTING CART POINTS*/
    public static String addcart_Total="",addcart_Available_points="",addcart_Balance_points="",
            addcart_subtotalpoint="",addcart_shippingpoint="";

    /*USING IN DETAILS SCREEN FOR GETTING RATING*/
    public static String details_Rating="";

    /*PASSING ALL PROFILE IMAGES IN ARRAY LIST*/
    public static ArrayList<String> profile_ImageArray = new ArrayList<String>();

    /*PASSING ALL PROFILE NAMES IN ARRAY LIST*/
    public static ArrayList<String> first_nameArray = new ArrayList<String>();

    /*PASSING ALL CREATED DATE IN ARRAY LIST*/
    public static ArrayList<String> created_Array = new ArrayList<String>();

    public static ArrayList<Comments_Item> comment_ListItems=new ArrayList<Comments_Item>();

    public static ArrayList<Profile_Details> profile_listItems=new ArrayList<Profile_Details>();
    /*PASSING ALL CREATED DATE WITHOUT GROUPAPPING IN ARRAY LIST*/
    public static ArrayList<String> createdDate_Array = new ArrayList<String>();

    public static ArrayList<String> type_Array = new ArrayList<String>();

    public static String profile_click="0",image_thumb_two="",image_thumb_details_one="";

    /*USING IN PROFILE SCREEN FOR GETTING TRANSACTION POINTS*/
    public static ArrayList<String> transction_point_Array  = new ArrayList<String>();

    /*USING IN COMMENT SCREEN FOR GETTING TITLE,TITLE DESCRIPTION,IMAGE_THUMBNAIL*/
    public static ArrayList<String> reviewtitle_Array = new ArrayList<String>();
    public static ArrayList<String> reviewtitle_description_Array = new ArrayList<String>();
    public static ArrayList<String> reviewImage_Array = new ArrayList<String>();
    public static ArrayList<String> review_Id = new ArrayList<String>();

    public static String review_imagethumbnail="";
    public static String review_productId="";
    public static String review_comment_textString="";

    /*USING IN FAV SCREEN FOR GETTING CART POINTS*/
    public static String fav_Count="",points_paypal="";

    //for image hold
    public static int home_position=0;
    /**
     * A Bitmap held in a static field stays in memory until this field is replaced or set back to
     * null.
     */
    public static Bitmap bitmap = null;

    public static ArrayList<Ordered_History> ordered_history_list = new ArrayList<Ordered_History>();

    public static String gcm_ID="",addcart_message="",transaction_id="",currency_code="";

    public static boolean paypalClick=false;

    public static ArrayList<String> notification_list = new ArrayList<String>();

    /**
     * getListProduct replaces this list and product_id on each call and fills both in step, across
     * all categories. Index i of each refers to the same product.
     */
    public static ArrayList<String> product_list = new ArrayList<String>();

    public static ArrayList<String> product_id = new ArrayList<String>();

    public static boolean review_iconclick=false,wallet_iconclick=false;

    public static String eventbeveragestartDate="",eventbeverageendDate="",eventbeverageTitle="",eventbeverageDescription="",beverageheader_text="";

    public static String searchpageClick="",promotionStatus="";

    public static int tabPosition=0;

    //EDIT ORDER DETAILS
    public static String headingString="",address="";

    /*EMAIL AND PASSWORD*/
    public static String Password="",UserName="";

    public static String product_Ids="";

    public static String deviceFlag="1";

}
