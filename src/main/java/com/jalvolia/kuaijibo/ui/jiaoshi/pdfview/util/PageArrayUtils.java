package com.jalvolia.kuaijibo.ui.jiaoshi.pdfview.util;

import java.util.ArrayList;
import java.util.List;

public class PageArrayUtils {

    /**
     * Remove duplicated pages from input array
     * @param pages a sorted array of pages
     * @return the pages without consecutive duplicates
     */
    public static int[] deleteDuplicatedPages(int[] pages) {
        List<Integer> list = new ArrayList<Integer>();
        // Starts at -1, so a leading -1 in the input is dropped as a duplicate.
        int lastInserted = -1;
        for (int page : pages) {
            // Only neighbouring repeats are removed, so unsorted input such as [1,1,2,1] gives
            // [1,2,1].
            if (lastInserted != page)
                list.add(page);
            lastInserted = page;
        }
        
        int[] pagesCopy = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            pagesCopy[i] = list.get(i);
        } 
        
        return pagesCopy;
    }
    
    /**
     * Offset indexes of input pages in a new array
     * DO NOT WORK WITH NON-SORTED PAGES
     * @param pages a sorted array of pages
     * @return indexes for input pages
     */
    public static int[] calculateIndexesInDuplicateArray(int[] pages) {
        int[] idxs = new int[pages.length];
        if (pages.length == 0)
            return idxs;
        idxs[0] = 0;
        int localIndex = 0;
        // Each later entry counts the distinct values seen before it; for example, [0,0,3,3] gives
        // [0,0,1,1].
        for (int i = 1; i < pages.length; i++) {
            if (pages[i] != pages[i-1])
                localIndex++;
            idxs[i] = localIndex;
        }
        return idxs;
    }


    /**
     * Textual representation of an array
     */
    public static String arrayToString(int[] array) {
        StringBuilder result = new StringBuilder();
        result.append("[");
        for (int i = 0; i < array.length; i++) {
            result.append(array[i]);
            // Commas go only between elements, so an empty array gives [].
            if (i != array.length-1)
                result.append(",");
        }
        result.append("]");
        return result.toString();
    }

}
