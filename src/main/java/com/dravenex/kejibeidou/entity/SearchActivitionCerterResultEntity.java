package com.dravenex.kejibeidou.entity;

import java.io.Serializable;

/**
 * One hit of the activity-centre search, the element type of SearchActivitionCerterResultData's
 * page. No screen reads its members (the activity-centre search lists SearchAllEntity hits), so it
 * declares none.
 */
public class SearchActivitionCerterResultEntity implements Serializable {

    /**
     * With no fields, a serialized instance carries no data.
     */
    private static final long serialVersionUID = 1L;
}
