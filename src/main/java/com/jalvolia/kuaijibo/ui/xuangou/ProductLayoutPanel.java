package com.jalvolia.kuaijibo.ui.xuangou;

/**
 * The owner that ProductAddViewTask names; the task reads none of its members.
 */
class ProductLayoutPanel {
}
