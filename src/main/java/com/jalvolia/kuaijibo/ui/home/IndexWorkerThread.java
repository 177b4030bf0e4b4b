package com.jalvolia.kuaijibo.ui.home;

/**
 * Does nothing beyond Thread.run.
 */
class IndexWorkerThread extends Thread {
	final IndexActivity activity;

    IndexWorkerThread(IndexActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		super.run();
	}
}
