package com.elvitro;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Template of the host and wedding-style screens: layout(), then initView(), initData(), setOnClick() and logic().
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout());
        ButterKnife.bind(this);
        initView();
        initData();
        setOnClick();
        logic();
    }

    public abstract int layout();

    public void initView() {
    }

    public void initData() {
    }

    public void setOnClick() {
    }

    public void logic() {
    }
}
