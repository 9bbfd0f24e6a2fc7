package com.dravenex.kejibeidou.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A news item in the news lists (home page, channels, enterprise news, my collections).
 */
public class NewsEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;
    private String headline;
    private String typeName;
    private String source;
    private String checkTimeForm;
    /**
     * 0 no picture, 1 one picture, 3 three pictures.
     */
    private String imgState;
    /**
     * imgs holds the pictures imgState counts; imgState is a string, so compare it with "0", "1"
     * or "3".
     */
    private List<String> imgs;
    /**
     * 0 not yet read by the user.
     */
    private int read;

    public String getCode() {
        return code;
    }

    public String getHeadline() {
        return headline;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getSource() {
        return source;
    }

    public String getCheckTimeForm() {
        return checkTimeForm;
    }

    public String getImgState() {
        return imgState;
    }

    public List<String> getImgs() {
        return imgs;
    }

    /**
     * If nothing sets read, the default 0 shows the item as unread.
     */
    public int getRead() {
        return read;
    }
}
