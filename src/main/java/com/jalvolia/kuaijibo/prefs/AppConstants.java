package com.jalvolia.kuaijibo.prefs;

/**
 * Named where the preferences file is used (ZhangHuManagent, InvoiceActivity); it holds nothing
 * they read.
 */
public class AppConstants {
}
