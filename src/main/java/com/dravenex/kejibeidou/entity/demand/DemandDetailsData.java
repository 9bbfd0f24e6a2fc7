/*
 * Adds a single DemandDetailsEntity, held in the demand field, to the fields inherited from
 * MessagesEntity.
 */
package com.dravenex.kejibeidou.entity.demand;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

public class DemandDetailsData extends MessagesEntity {
    private DemandDetailsEntity demand;

    public DemandDetailsEntity getDemand() {
        return demand;
    }

    public void setDemand(DemandDetailsEntity demand) {
        this.demand = demand;
    }
}
