package com.jalvolia.kuaijibo.ui.jiaoshi.pdfview.util;

public class MathUtils {

    /**
     * Limits a given value to the range between a minimum and a maximum.
     * @param value the value to limit
     * @param min the minimum integer
     * @param max the maximum integer
     * @return min if value is not above it, max if value is not below it, otherwise value
     */
    public static int limit(int value, int min, int max) {
        // min is checked first, so when min exceeds max the result is min.
        if (value <= min) return min;
        if (value >= max) return max;
        else return value;
    }

}
