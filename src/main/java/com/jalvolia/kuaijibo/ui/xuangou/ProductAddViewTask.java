/*
 * Appends one prepared row to a container when run; since addView touches the view tree, it must
 * be executed on the UI thread.
 */
package com.jalvolia.kuaijibo.ui.xuangou;

import android.widget.LinearLayout;

class ProductAddViewTask implements Runnable {
	
	final ProductLayoutPanel owner;
	final LinearLayout container;
	final LinearLayout child;
	
	ProductAddViewTask(ProductLayoutPanel owner, LinearLayout container, LinearLayout child){
		this.owner = owner;
		this.container = container;
		this.child = child;
	}
	
    @Override
    public void run() {   
        container.addView(child);  
    }  
}
