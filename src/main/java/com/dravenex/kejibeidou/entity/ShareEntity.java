/*
 * Holds what is needed to share one item in public fields: id, picture, title, text, link and a
 * module type, in a class that implements Serializable. The TYPE enum lists the module kinds, and
 * isCard tells whether a type number is one of the user, card or enterprise kinds.
 */
package com.dravenex.kejibeidou.entity;

import java.io.Serializable;

public class ShareEntity implements Serializable {
    public String shareId;// 分享ID;
    public String sharePic;// 分享图片;
    public String shareTitle;// 分享标题;
    public String shareContent;// 分享内容;
    public String url;// 分享链接;
    public int type;// 标识是分享哪个模块的。

    private static final long serialVersionUID = 1L;

    public ShareEntity() {
        super();
        // 0 is the ordinal of SHARE_ADVISORY, so a new entity starts as that kind.
        this.type = 0;
    }

    public enum TYPE {
        SHARE_ADVISORY(0, "分享资讯"),
        SHARE_PROJECT(1, "分享项目"),
        SHARE_PAPER(2, "分享论文"),
        SHARE_PATENT(3, "分享专利"),
        SHARE_STORY(4, "分享故事"),
        SHARE_USER(5, "分享用户"),
        SHARE_CARD(6, "分享名片"),
        SHARE_Enterprise(7, "分享企业主页"),
        SHARE_ACTIVITION(8, "分享活动"),
        SHARE_PRODUCT(9, "分享产品"),
        SHARE_REPORT(10, "分享报道"),
        SHARE_DEMAND(11, "分享需求");
        private int value;
        private String name;

        private TYPE(int value, String name) {
            this.value = value;
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public static boolean isCard(int type) {
        // Compares against ordinal(), which equals each constant's value only while the declared
        // order is kept; SHARE_USER is 5, so only 5, 6 and 7 return true.
        return (type == TYPE.SHARE_USER.ordinal() || type == TYPE.SHARE_CARD.ordinal()|| type == TYPE.SHARE_Enterprise.ordinal());
    }
}
