/*
 * Serializable result of one file upload: whether it succeeded, the local absolute path and the
 * cloud storage URL. toString quotes both strings for logging.
 */
package com.tellebex.common_module.aliyun.bean;

import java.io.Serializable;

public class PersistenceResponse implements Serializable {
    //文件是否上传成功
    public boolean success;
    //文件绝对路径
    public String fileAbsPath;
    //阿里云存储的路径
    public String cloudUrl;

    @Override
    public String toString() {
        return "PersistenceResponse{" +
                "success=" + success +
                ", fileAbsPath='" + fileAbsPath + '\'' +
                ", cloudUrl='" + cloudUrl + '\'' +
                '}';
    }
}
