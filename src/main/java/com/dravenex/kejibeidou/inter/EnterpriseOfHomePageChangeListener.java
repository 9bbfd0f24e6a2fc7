/*
 * Implementers receive the replacement EnterpriseOfHomePageEntity as the only argument.
 */
package com.dravenex.kejibeidou.inter;

import com.dravenex.kejibeidou.entity.EnterpriseOfHomePageEntity;

/**
 * 从首页进行活动时，更换当前企业联络人
 */

public interface EnterpriseOfHomePageChangeListener {
    void enterpriseOfHomePageChange(EnterpriseOfHomePageEntity enterpriseEntity);
}
