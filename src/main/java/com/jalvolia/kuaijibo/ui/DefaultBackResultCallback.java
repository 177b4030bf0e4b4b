package com.jalvolia.kuaijibo.ui;

/**
 * BaseActivity's default BackResultCallback: a screen with no result to take back handles nothing.
 */
class DefaultBackResultCallback implements BaseActivity.BackResultCallback {
	final BaseActivity activity;

	DefaultBackResultCallback(BaseActivity activity) {
		this.activity = activity;
	}

	/**
	 * Ignores every result it receives.
	 */
	@Override
	public void OnBackResult(Object intent) {
	}
}
