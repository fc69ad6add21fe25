/*
 * Holds one past order's number, status, product name and creation date as strings, each starting
 * as "" so that an unset field reads as empty text, not null.
 */
package com.cylarel.item;

public class Ordered_History {
	String ordered_no="";
	String order_status="";
	String ordered_product_name="";
	String ordered_createdDate="";
	public String getordered_no() {
			return ordered_no;
		}
	
		public void setordered_no(String ordered_no) {
			this.ordered_no = ordered_no;
		}
		public String getorder_status() {
			return order_status;
		}

		public void setorder_status(String order_status) {
			this.order_status = order_status;
		}
		public String getordered_product_name() {
			return ordered_product_name;
		}

		public void setordered_product_name(String ordered_product_name) {
			this.ordered_product_name = ordered_product_name;
		}
		public String getordered_createdDate() {
			return ordered_createdDate;
		}

		public void setordered_createdDate(String ordered_createdDate) {
			this.ordered_createdDate = ordered_createdDate;
		}
}
