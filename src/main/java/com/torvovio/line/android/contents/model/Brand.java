/*
 * Serializable brand record with name, timestamps, an image and its Character list, all read
 * through getters.
 */
package com.torvovio.line.android.contents.model;

import java.io.Serializable;
import java.util.List;

public class Brand implements Serializable {
    private int seq;
    private String name;
    private String createdAt;
    private String updated_at;
    private Image image_info;
    /**
     * Character here is this package's model class, not java.lang.Character, because same-package
     * types shadow java.lang.
     */
    private List<Character> characters;

    public List<Character> getCharacters() {
        return characters;
    }

    public Image getImage() {
        return image_info;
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
}
