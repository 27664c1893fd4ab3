package com.alterix.module_my.event;

//账户设置页面返回刷新个人中心信息
public class RefreshPersonInfoEvent {
}
