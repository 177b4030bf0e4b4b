package com.jalvolia.kuaijibo.ui.xuangou;

import android.support.v4.app.Fragment;

/**
 * The product page's comment tab; the app holds no comments, so it shows nothing.
 */
public class ProductCommentFragment extends Fragment {
}
