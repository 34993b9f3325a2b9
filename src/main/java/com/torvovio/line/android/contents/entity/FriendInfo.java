/*
 * Wraps the single count read from the JSON key total_size, which is 0 when that key is missing.
 */
package com.torvovio.line.android.contents.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FriendInfo implements Serializable
{
  @SerializedName("total_size")
  int totalSize;

  public int getTotalSize()
  {
    return this.totalSize;
  }

  public void setTotalSize(int totalSize)
  {
    this.totalSize = totalSize;
  }
}
