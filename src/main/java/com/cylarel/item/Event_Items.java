/*
 * Holds one event's name, dates, description, id, thumbnail and redeem value as raw strings, with
 * no parsing of the dates. The fields have no initializer, so unlike the other item classes here,
 * each getter returns null until its setter is called.
 */
package com.cylarel.item;

public class Event_Items {

	String event_name;
	String event_start_date;
	String event_end_date;
	String event_description;
	String event_id;
	String event_imageThumbnail;
	String event_redeem;
	public String getevent_name() {
		return event_name;
	}
	public void setevent_name(String event_name) {
		this.event_name = event_name;
	}
	public String getevent_start_date() {
		return event_start_date;
	}
	/**
	 * The start and end dates are stored as given, so comparing or ordering them depends on the
	 * format the caller supplies.
	 */
	public void setevent_start_date(String event_start_date) {
		this.event_start_date = event_start_date;
	}
	public String getevent_end_date() {
		return event_end_date;
	}
	public void setevent_end_date(String event_end_date) {
		this.event_end_date = event_end_date;
	}
	public String getevent_description() {
		return event_description;
	}
	public void setevent_description( String event_description) {
		this.event_description = event_description;
	}
	public String getevent_id() {
		return event_id;
	}
	public void setevent_id( String event_id) {
		this.event_id = event_id;
	}
	public String getevent_imageThumbnail() {
		return event_imageThumbnail;
	}
	public void setevent_imageThumbnail( String event_imageThumbnail) {
		this.event_imageThumbnail = event_imageThumbnail;
	}
	public String getevent_redeem() {
		return event_redeem;
	}
	public void setevent_redeem( String event_redeem) {
		this.event_redeem = event_redeem;
	}



}
