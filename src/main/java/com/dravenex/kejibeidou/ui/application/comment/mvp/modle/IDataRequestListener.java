/*
 * Success-only callback that receives the already parsed response object, typed as Object.
 */
package com.dravenex.kejibeidou.ui.application.comment.mvp.modle;

public interface IDataRequestListener {
    void loadSuccess(Object result);
}
