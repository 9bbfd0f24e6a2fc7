/*
 * Describes one text row in a search list: a flag marking whether it is a title, its display text,
 * and an int that tells rows of different kinds apart.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.BaseEntity;

/**
 * @des 文字显示实体类，展示搜索标题和更多按钮
 */
public class SearchTitleMoreEntity extends BaseEntity {

  private boolean isTitle = true;
  private String textName;//显示标题名称
  private int what;//区分不同类型

  /**
   * The only constructor sets all three fields, so the value passed in always replaces the true
   * initializer on isTitle.
   */
  public SearchTitleMoreEntity(boolean isTitle, String textName, int what) {
    this.isTitle = isTitle;
    this.textName = textName;
    this.what = what;
  }

  public boolean isTitle() {
    return isTitle;
  }

  public void setTitle(boolean title) {
    isTitle = title;
  }

  public String getTextName() {
    return textName;
  }

  public void setTextName(String textName) {
    this.textName = textName;
  }

  public int getWhat() {
    return what;
  }

  public void setWhat(int what) {
    this.what = what;
  }
}
