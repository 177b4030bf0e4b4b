package com.jalvolia.kuaijibo.prefs;

/**
 * Named where InvoiceActivity uses the preferences file; it holds nothing that screen reads.
 */
public class AppConstants {
}
