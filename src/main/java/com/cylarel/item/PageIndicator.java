/*
 * Adds ViewPager binding, item selection, listener forwarding and data refresh to a page-change
 * listener, so an indicator can follow a pager.
 */
package com.cylarel.item;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
	

        public void setViewPager(ViewPager view);

        public void setViewPager(ViewPager view, int initialPosition);

        
        public void setCurrentItem(int item);

       
        public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

        public void notifyDataSetChanged();

      
}
