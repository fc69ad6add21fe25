package com.cylarel.item;

/**
 * Pager adapter that supplies an icon resource for each page.
 */
public interface IconPagerAdapter {

	/**
	 * @return the number of pages
	 */
	int getCount();

	/**
	 * @return resource id of the icon for the page at the given position
	 */
	int getIconResId(int position);
}
