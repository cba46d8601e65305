/*
 * Mutable holder for one style row: its number, a hint, the rendered text, a favourite flag and
 * the id of its saved favourite row.
 */
package com.prisanex.Models;

public class DataInfo {
    private int id;
    private String styleHint;
    private String styleText;

    /**
     * Key of the matching favourite_item row. It stays 0 until it is set from a database read.
     */
    private int dbId;

    /**
     * Boxed, so it stays null after the no-arg constructor until setFav is called.
     */
    private Boolean isFav;

    public DataInfo(int id, String styleHint, String styleText, Boolean isFav) {
        this.id = id;
        this.styleHint = styleHint;
        this.styleText = styleText;
        this.isFav = isFav;
    }

    public DataInfo() {
    }

    public String getStyleHint() {
        return styleHint;
    }

    public void setStyleHint(String styleHint) {
        this.styleHint = styleHint;
    }

    public String getStyleText() {
        return styleText;
    }

    public void setStyleText(String styleText) {
        this.styleText = styleText;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Boolean getFav() {
        return isFav;
    }

    public void setFav(Boolean fav) {
        isFav = fav;
    }

    public int getDbId() {
        return dbId;
    }

    public void setDbId(int dbId) {
        this.dbId = dbId;
    }
}
