/*
 * Holds one comment with its author's first name, profile image and creation date, all as strings
 * defaulting to "".
 */
package com.cylarel.item;

public class Comments_Item {
	String comment="";
	String profile_image="";
	String firstName="";
	String createdDate="";
public String getcomment() {
		return comment;
	}

	public void setcomment(String comment) {
		this.comment = comment;
	}
	public String getcomment_profile_image() {
		return profile_image;
	}

	public void setcomment_profile_image(String profile_image) {
		this.profile_image = profile_image;
	}
	public String getcomment_firstName() {
		return firstName;
	}

	public void setcomment_firstName(String firstName) {
		this.firstName = firstName;
	}
	public String getcomment_createdDate() {
		return createdDate;
	}

	public void setcomment_createdDate(String createdDate) {
		this.createdDate = createdDate;
		// Each call prints the date to standard output as well as storing it.
		System.out.println("CREATED DATE VALUE"+createdDate);
	}
}
