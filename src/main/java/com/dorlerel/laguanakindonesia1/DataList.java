/*
 * Holds four strings for a song entry: title, description, and image and song resource identifiers
 * kept as text. Getters and setters read and replace them without any checks.
 */
package com.dorlerel.laguanakindonesia1;

public class DataList {
    private String title ;
    private String imgUrl ;
    private String desc ;
    private String imgResId;
    private String songResId;
    public String getDesc() {
        return desc;
    }
    public String getImgResId() {
        return imgResId;
    }
    public String getSongResId() {
        return songResId;
    }
    /**
     * Arguments come image id first, then title, description and song id, which differs from the
     * field order above.
     */
    public DataList(String imgResId, String title,String desc,String songResId ) {
        super();
        this.imgResId = imgResId ;
        this.title = title;
        this.desc = desc;
        this.songResId = songResId;
    }
    public String getTitle() {
        return title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
    public void setImgResId(String imgResId) {
        this.imgResId = imgResId;
    }
    public void setSongResId(String songResId) {
        this.songResId = songResId;
    }
    public void setTitle(String title) {
        this.title = title;
    }



}
