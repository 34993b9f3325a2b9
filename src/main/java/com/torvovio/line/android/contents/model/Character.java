/*
 * Serializable character record with a mutable like count; its simple name shadows
 * java.lang.Character for code in this package.
 */
package com.torvovio.line.android.contents.model;

import java.io.Serializable;

public class Character implements Serializable {
    private int seq;
    private String name;
    private int like;
    private String description;
    private String createdAt;
    private String updated_at;
    private Brand brand;
    private Image image_info;

    /**
     * Adds the delta as is, so a negative value lowers the count and nothing clamps it at zero;
     * setLike instead overwrites it.
     */
    public void addLike(int add) {
        like += add;
    }

    public Brand getBrand() {
        return brand;
    }

    public String getDescription() {
        return description;
    }

    public Image getImage() {
        return image_info;
    }

    public int getLike() {
        return like;
    }

    public String getName() {
        return name;
    }

    public int getSeq() {
        return seq;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getcreatedAt() {
        return createdAt;
    }

    public void setLike(int i) {
        this.like = i;
    }
}
