// Stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.constant.SpinnerStyle.
// Only Translate exists here: the footer sits below the content and moves with it.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
