/*
 * Serializable version-check result with a download link, an int update flag and notes.
 */
package com.alterix.module_my.bean;

import java.io.Serializable;

/**
 * Description : 版本类
 */
public class CheckVersionVo implements Serializable {

    public String downloadUrl;     // 下载链接
    public int updateFlag;          // 是否强制更新
    public String remark;          // 更新信息
}
