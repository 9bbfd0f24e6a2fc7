/*
 * Extends MessagesEntity with one SchemeEditEntity, stored in solution and exposed through a
 * getter and setter.
 */
package com.dravenex.kejibeidou.entity.demand;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

public class SchemeEditData extends MessagesEntity {
    private SchemeEditEntity solution;

    public SchemeEditEntity getSolution() {
        return solution;
    }

    public void setSolution(SchemeEditEntity solution) {
        this.solution = solution;
    }
}
