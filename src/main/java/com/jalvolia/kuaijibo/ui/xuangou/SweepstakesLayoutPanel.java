package com.jalvolia.kuaijibo.ui.xuangou;

/**
 * The owner that SweepstakesAddViewTask names; the task reads none of its members.
 */
class SweepstakesLayoutPanel {
}
