/*
 * Holds one cart entry as plain strings: name, title, thumbnail URL, points and ids. Every field
 * starts as "", so getters return empty text, not null, until a setter stores something else.
 */
package com.cylarel.item;

public class Addcart_Item {
	String addcartItem_Name=""; 	
	String addcartItem_Title="";
	String image_url_thumb="";
	String id = "";
	String addcartItem_Productpoints="";
	String product_Id="";
	/**
	 * This field has no getter or setter, so it stays "" unless other code in this package writes
	 * to it directly.
	 */
	String promotion_CheckString = "";
	/**
	 * This returns the cart entry's own id, which is separate from the product_Id returned by
	 * getaddcartproduct_Id.
	 */
	public String getcartId() {
		return id;
	}
	public void setcartId(String id) {
		this.id = id;
	}
	public String getaddcartItem_Name() {
		return addcartItem_Name;
	}
	public void setaddcartItem_Name(String addcartItem_Name) {
		this.addcartItem_Name = addcartItem_Name;
	}
	public String getaddcartItem_Title() {
		return addcartItem_Title;
	}
	public void setaddcartItem_Title(String addcartItem_Title) {
		this.addcartItem_Title = addcartItem_Title;
	}
	public String getcartImage_url_thumb() {
		return image_url_thumb;
	}
	public void setcartImage_url_thumb(String image_url_thumb) {
		this.image_url_thumb = image_url_thumb;
	}
	public String getaddcartItem_Productpoints() {
		return addcartItem_Productpoints;
	}
	public void setaddcartItem_Productpoints(String addcartItem_Productpoints) {
		this.addcartItem_Productpoints = addcartItem_Productpoints;
	}
	public String getaddcartproduct_Id() {
		return product_Id;
	}
	public void setaddcartproduct_Id(String product_Id) {
		this.product_Id = product_Id;
	}
}
