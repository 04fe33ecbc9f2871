/*
 * Base activity whose onCreate places the subclass layout inside a shared frame with a title bar
 * and binds views. It then creates the ViewModel named by the generic argument, and calls
 * initView, initViewModel and initData in that order. Subclasses that extend a parameterized
 * BaseActivity have mViewModel set before initView; otherwise it stays null.
 */
package com.tortelin.zhuose.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.tortelin.zhuose.R;

import java.lang.reflect.ParameterizedType;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 页面基类：标题栏 + layoutId()的内容，ButterKnife绑定，按泛型参数创建ViewModel（原始类型使用时没有ViewModel）
 */
public abstract class BaseActivity<VM extends ViewModel> extends AppCompatActivity {
    protected AppCompatActivity mActivity;
    protected VM mViewModel;
    View mTitleBar;
    TextView mTvTitle;
    private Unbinder mUnbinder;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        setContentView(R.layout.activity_base);
        // The subclass layout is attached inside base_fl_content, so the title views from
        // activity_base exist when binding runs next.
        getLayoutInflater().inflate(layoutId(), findViewById(R.id.base_fl_content), true);
        mUnbinder = ButterKnife.bind(this);
        // getGenericSuperclass looks only at the immediate parent, so a subclass of a concrete
        // activity such as RegisteredActivity2 gets no ViewModel here.
        if (getClass().getGenericSuperclass() instanceof ParameterizedType) {
            Class<VM> vmClass = (Class<VM>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            // A provider scoped to this activity returns the same instance across configuration
            // changes.
            mViewModel = new ViewModelProvider(this).get(vmClass);
        }
        initView(savedInstanceState);
        initViewModel();
        initData();
    }

    protected abstract int layoutId();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

    protected abstract void initViewModel();

    /**
     * 显示标题栏并设置标题
     */
    protected void setTitleCenterText(String title) {
        // Makes the title bar visible; screens that never call this keep whatever visibility
        // activity_base gives it.
        mTitleBar.setVisibility(View.VISIBLE);
        mTvTitle.setText(title);
    }

    protected void onLeftImageClick(View view) {
        finishThis();
    }

    protected void finishThis() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view bindings made in onCreate.
        mUnbinder.unbind();
    }
}
