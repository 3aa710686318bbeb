/*
 * Holds one catalogue entry: a numeric id with title, cover and rate strings. Each setter returns
 * this, so an entry can be filled in one chained expression.
 */
package com.garreza.peach.entity;

import java.io.Serializable;

public class DoubanVodEntity implements Serializable {
  private int id;
  /**
   * Kept as text, not a number, so sorting or comparing ratings needs parsing first.
   */
  private String rate;
  private String title;
  private String cover;

  public int getId() {
    return id;
  }

  public DoubanVodEntity setId(int id) {
    this.id = id;
    return this;
  }

  public String getRate() {
    return rate;
  }

  public DoubanVodEntity setRate(String rate) {
    this.rate = rate;
    return this;
  }

  public String getTitle() {
    return title;
  }

  public DoubanVodEntity setTitle(String title) {
    this.title = title;
    return this;
  }

  public String getCover() {
    return cover;
  }

  public DoubanVodEntity setCover(String cover) {
    this.cover = cover;
    return this;
  }
}
