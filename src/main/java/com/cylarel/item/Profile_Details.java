/*
 * Holds a user's profile as strings, including contact details, name, image URL, gender, date of
 * birth and several point and count values. Each field starts as "", so unset values read as empty
 * text. The class only stores what it is given and does no conversion or checks.
 */
package com.cylarel.item;

public class Profile_Details {
	String phone="";
	String Address="";
	String Country="";
	String First_Name="";
	String Last_Name="";
	String Image_url="";
	/**
	 * points and available_points are two separate fields with their own accessors. Setting one
	 * does not change the other.
	 */
	String points="";
	String email="";
	String cart_count="";
	String count_reedeem="";
	String available_points="";
	String genderItemString="";
	String dob="";
	/**
	 * getDob and setDob lack the profile_ prefix used by most accessors here, so searches for that
	 * prefix will miss them.
	 */
	public String getDob() {
		return dob;
	}

	public void setDob(String dob) {
		this.dob = dob;
	}

	public String getprofile_phone() {
		return phone;
	}

	public void setprofile_phone(String phone) {
		this.phone = phone;
	}
	public String getprofile_Address() {
		return Address;
	}

	public void setprofile_Address(String Address) {
		this.Address = Address;
	}
	public String getprofile_Country() {
		return Country;
	}

	public void setprofile_Country(String Country) {
		this.Country = Country;
	}
	public String getprofile_First_Name() {
		return First_Name;
	}

	public void setprofile_First_Name(String First_Name) {
		this.First_Name = First_Name;
	}
	
	public String getprofile_Image_url() {
		return Image_url;
	}

	public void setprofile_Image_url(String Image_url) {
		this.Image_url = Image_url;
	}
	public String getprofile_points() {
		return points;
	}

	public void setprofile_points(String points) {
		this.points = points;
	}
	public String getprofile_email() {
		return email;
	}

	public void setprofile_email(String email) {
		this.email = email;
	}
	public String getprofile_cart_count() {
		return cart_count;
	}

	public void setprofile_cart_count(String cart_count) {
		this.cart_count = cart_count;
	}
	public String getprofile_count_reedeem() {
		return count_reedeem;
	}

	public void setprofile_count_reedeem(String count_reedeem) {
		this.count_reedeem = count_reedeem;
	}
	public String getprofile_available_points() {
		return available_points;
	}

	public void setprofile_available_points(String available_points) {
		this.available_points = available_points;
	}
	/**
	 * Gender is stored as free text, and the class does not limit it to any set of values.
	 */
	public String getgenderItemString() {
		return genderItemString;
	}

	public void setgenderItemString(String genderItemString) {
		this.genderItemString = genderItemString;
	}
}
