package com.dravenex.kejibeidou.entity;

import java.io.Serializable;

/**
 * One tag module of SearchTagsData's moduleList. No screen reads its members, so it declares none.
 */
public class SearchTagsEntity implements Serializable {

    /**
     * With no fields, a serialized instance carries no data.
     */
    private static final long serialVersionUID = 1L;
}
