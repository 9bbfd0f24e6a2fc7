/*
 * Fills a company card (logo, name, short introduction) inside an existing view and makes the
 * whole card open that company's home page. The constructor, reached through of, looks up the
 * three child views at once, so rootView must already contain them. setCompanyData then writes the
 * values and attaches the click handler.
 */
package com.dravenex.kejibeidou.ui.application.helper;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.ui.common.EnterpriseHomePageActivity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.StringUtils;

/**
 * @function 资讯  Company Helper
 */
public class DetailCompanyHelper {
    private Context context;
    private View rootView;
    private ImageView ivCompanyLogo;
    private TextView tvCompanyName;
    private TextView tvCompanyIntroduction;


    public static DetailCompanyHelper of(Context context, View rootView) {
        return new DetailCompanyHelper(context, rootView);
    }

    private DetailCompanyHelper(Context context, View rootView) {
        this.context = context;
        this.rootView = rootView;
        init();
    }

    private void init() {
        ivCompanyLogo = (ImageView) rootView.findViewById(R.id.iv_company_logo);
        tvCompanyName = (TextView) rootView.findViewById(R.id.tv_company_name);
        tvCompanyIntroduction = (TextView) rootView.findViewById(R.id.tv_company_introduction);
    }

    /**
     * Each call replaces the card's click listener, so the latest companyCode is the one sent to
     * EnterpriseHomePageActivity under enterprise_code. The logo loads with the application
     * context, not the context passed in.
     */
    public void setCompanyData(String logoUrl, String companyName, String companyIntroduction, final String companyCode) {
        ImageLoaderUtils.getInstance().loadHeadEnterpriseImage(BaseApplication.getBaseApplication(), logoUrl, ivCompanyLogo);
        tvCompanyName.setText(companyName);
        // An empty introduction shows a fixed placeholder. Otherwise HTML is stripped by
        // StringUtils.getNoHTMLString, which is passed 20.
        if (StringUtils.isEmpty(companyIntroduction)) {
            tvCompanyIntroduction.setText("暂无简介");
        } else {
            tvCompanyIntroduction.setText(StringUtils.getNoHTMLString(companyIntroduction, 20));
        }
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, EnterpriseHomePageActivity.class);
                intent.putExtra("enterprise_code", companyCode);
                context.startActivity(intent);
            }
        });


    }


}
