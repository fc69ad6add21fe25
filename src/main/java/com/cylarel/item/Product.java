/*
 * Holds one product's data as plain strings. Every field starts as an empty string, so a getter
 * returns "" rather than null until its setter runs. A setter stores whatever it is given, null
 * included. Points and rating stay text, so any caller that needs a number must parse it and
 * handle a blank value.
 */
package com.cylarel.item;

/**
 * One product of a category, as ParseJSON reads it from the category list. Size, color and event
 * hold the number of choices as text; label_image_url holds the sold-out label image name.
 */
public class Product {
	/**
	 * The fields are package-private, so other classes in com.cylarel.item can read and write them
	 * directly without going through the accessors.
	 */
	String id="";
	String title="";
	String title_description="";
	String image_one="";
	String image_two="";
	String image_url_thumb="";
	String product_points="";
	String size="";
	String color="";
	String event="";
	String rating="";
	String label_image_url="";
	String redeem="";

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle_description() {
		return title_description;
	}

	public void setTitle_description(String title_description) {
		this.title_description = title_description;
	}

	public String getImage_one() {
		return image_one;
	}

	public void setImage_one(String image_one) {
		this.image_one = image_one;
	}

	public void setImage_two(String image_two) {
		this.image_two = image_two;
	}

	public String getImage_url_thumb() {
		return image_url_thumb;
	}

	public void setImage_url_thumb(String image_url_thumb) {
		this.image_url_thumb = image_url_thumb;
	}

	public String getProduct_points() {
		return product_points;
	}

	public void setProduct_points(String product_points) {
		this.product_points = product_points;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getEvent() {
		return event;
	}

	public void setEvent(String event) {
		this.event = event;
	}

	public String getRating() {
		return rating;
	}

	public void setRating(String rating) {
		this.rating = rating;
	}

	public String getLabel_image_url() {
		return label_image_url;
	}

	public void setLabel_image_url(String label_image_url) {
		this.label_image_url = label_image_url;
	}

	/**
	 * Unlike the other accessors, these two are written in lower case after get and set. Callers
	 * must use getredeem and setredeem exactly as spelled.
	 */
	public String getredeem() {
		return redeem;
	}

	public void setredeem(String redeem) {
		this.redeem = redeem;
	}
}
