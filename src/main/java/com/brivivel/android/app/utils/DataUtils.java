/*
 * Groups static helpers for model data and cannot be instantiated.
 */
package com.brivivel.android.app.utils;

import com.brivivel.android.app.model.features.base.Feature;

import java.util.Comparator;

public final class DataUtils {

    private DataUtils() {
    }

    /**
     * Orders features by priority, lowest first.
     */
    public static class PriorityComparator implements Comparator<Feature> {
        @Override
        public int compare(Feature first, Feature second) {
            // Integer.compare avoids the overflow that subtraction would hit with extreme
            // priorities. For example, priorities 3, 1, 2 sort as 1, 2, 3.
            return Integer.compare(first.priority(), second.priority());
        }
    }
}
