package com.elvitro.ui;

import android.os.Bundle;

/**
 * 订单详情 of an order received (extras book_id and type): WDBaoMingDetialActivity's order view, which reads
 * the order's state itself.
 */
public class WDDingDanDetialActivity extends WDBaoMingDetialActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("id", getIntent().getStringExtra("book_id")).putExtra("title", "订单详情");
        super.onCreate(savedInstanceState);
    }
}
