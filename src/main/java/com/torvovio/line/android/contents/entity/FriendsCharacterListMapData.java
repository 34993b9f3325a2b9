/*
 * Splits items into five arrays of FriendData, one for each JSON key: gif, image, movie, store and
 * wallpaper. All five share one item type, so each element offers the same accessors whatever its
 * group. An array is null when its key is absent rather than empty, so callers must check before
 * taking its length or iterating.
 */
package com.torvovio.line.android.contents.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FriendsCharacterListMapData implements Serializable
{
    @SerializedName("gif")
    FriendData[] gifs;

    @SerializedName("image")
    FriendData[] images;

    @SerializedName("movie")
    FriendData[] movies;

    @SerializedName("store")
    FriendData[] stores;

    @SerializedName("wallpaper")
    FriendData[] wallpapers;

    public FriendData[] getGifs() {
        return this.gifs;
    }

    public FriendData[] getImages() {
        return this.images;
    }

    public FriendData[] getMovies() {
        return this.movies;
    }

    public FriendData[] getStores() {
        return this.stores;
    }

    public FriendData[] getWallpapers() {
        return this.wallpapers;
    }

    public void setGifs(FriendData[] gifs) {
        this.gifs = gifs;
    }

    public void setImages(FriendData[] images) {
        this.images = images;
    }

    public void setMovies(FriendData[] movies) {
        this.movies = movies;
    }

    public void setStores(FriendData[] stores) {
        this.stores = stores;
    }

    public void setWallpapers(FriendData[] wallpapers) {
        this.wallpapers = wallpapers;
    }
}
