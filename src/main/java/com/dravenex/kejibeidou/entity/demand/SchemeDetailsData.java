/*
 * Extends MessagesEntity with one SchemeDetailsEntity, stored in the solution field and exposed
 * through a getter and setter.
 */
package com.dravenex.kejibeidou.entity.demand;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

public class SchemeDetailsData extends MessagesEntity {
    private SchemeDetailsEntity solution;

    public SchemeDetailsEntity getSolution() {
        return solution;
    }

    public void setSolution(SchemeDetailsEntity solution) {
        this.solution = solution;
    }
}
