/*
 * Background thread that sleeps one second, then sends empty message 0 to the course page's
 * payResultHandler; an interrupt skips the message.
 */
package com.jalvolia.kuaijibo.ui.xuangou;

class PaySuccessTask extends Thread {
	
	final KeChengActivity activity;
	
	PaySuccessTask(KeChengActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		try {
			Thread.sleep(1000);  
			activity.payResultHandler.sendEmptyMessage(0);	
		} catch (InterruptedException e) {
			e.printStackTrace();
		} 
	}

}
