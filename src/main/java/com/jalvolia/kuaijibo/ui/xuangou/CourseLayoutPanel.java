package com.jalvolia.kuaijibo.ui.xuangou;

/**
 * The owner that CourseAddViewTask names; the task reads none of its members.
 */
class CourseLayoutPanel {
}
