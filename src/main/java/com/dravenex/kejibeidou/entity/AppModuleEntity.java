package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.BaseEntity;

/**
 * An application module of the home page list (ApplicationHomepageData.appList). No screen
 * reads its fields, so it declares none.
 */
public class AppModuleEntity extends BaseEntity {

}
