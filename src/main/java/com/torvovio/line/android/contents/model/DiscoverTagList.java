/*
 * Serializable holder of the recommended DiscoverTag list, read through getRecommendedTags.
 */
package com.torvovio.line.android.contents.model;

import java.io.Serializable;
import java.util.List;

public class DiscoverTagList implements Serializable {
    private List<DiscoverTag> recommendedTags;

    public List<DiscoverTag> getRecommendedTags() {
        return recommendedTags;
    }
}
