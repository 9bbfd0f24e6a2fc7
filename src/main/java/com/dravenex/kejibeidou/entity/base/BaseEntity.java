/*
 * Common Serializable root for entity classes, fixing their serialVersionUID at 1.
 */
package com.dravenex.kejibeidou.entity.base;

import java.io.Serializable;

public class BaseEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    
    public BaseEntity() {
        
    }

}
