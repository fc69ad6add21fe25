package com.cylarel.gottaadapter;

/**
 * Faq_Activity declares a field of this type but never builds or calls it: the FAQ is the CMS
 * page shown in the WebView.
 */
public class Faq_Adapter {
}
