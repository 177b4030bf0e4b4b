package com.jalvolia.kuaijibo.ui.home;

import com.jalvolia.kuaijibo.data.ContentRepository;
import com.jalvolia.kuaijibo.network.FvtLoader;

/**
 * Stores the featured banners, recommendation and majors from the server's files, then tells the
 * refresh handler.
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
		ContentRepository repository = new ContentRepository(activity);
		repository.initLunBoTuData(FvtLoader.JING_XUAN_LUNBOTU_UP_FILENANE);
		repository.initLunBoTuData(FvtLoader.JING_XUAN_LUNBOTU_DWON_FILENANE);
		repository.initTuiJianData();
		repository.initZhuanYeData();
		activity.refreshHandler.sendEmptyMessage(0);
	}
}
