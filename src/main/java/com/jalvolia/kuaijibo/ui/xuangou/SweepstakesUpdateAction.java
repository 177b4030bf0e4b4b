/*
 * Refreshes the sweepstakes screen from the sign values the callback stored on the activity: it
 * shows the lottery layout, hides the win layout and fills the day, count and sign-type texts.
 */
package com.jalvolia.kuaijibo.ui.xuangou;

import android.view.View;

import com.jalvolia.kuaijibo.prefs.Action;

class SweepstakesUpdateAction extends Action {
	
	final SweepstakesDataCallback holder;
	
	SweepstakesUpdateAction(SweepstakesDataCallback holder){
		this.holder = holder;
	}

	@Override
	public void onAction() {
		// Appending "" turns the ints into text, because setText with a plain int would be read as
		// a string resource id.
		holder.activity.dayText.setText(holder.activity.signDays + "");
		holder.activity.signLotteryLayout.setVisibility(View.VISIBLE);
		holder.activity.signWinLayout.setVisibility(View.GONE);
		holder.activity.haveDayText.setText(holder.activity.dayValue(holder.activity.signType, holder.activity.signDays) + "");
		holder.activity.continuousSignText.setText(holder.activity.getSignType(holder.activity.signType) + "");
		// The start button is enabled only when getSweepBtn accepts light.
		holder.activity.startButton.setEnabled(holder.activity
				.getSweepBtn(holder.activity.light));
	}

}
