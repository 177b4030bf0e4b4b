package com.jalvolia.kuaijibo.ui.xuangou;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The product page's detail tab: the description of the product shown.
 */
public class ProductDetailFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView text = new TextView(getActivity());
		// chosenProduct is static and must be set before this tab is created; the text is fixed at
		// creation.
		text.setText(ProductDescActivity.chosenProduct.getDesc());
		return text;
	}
}
