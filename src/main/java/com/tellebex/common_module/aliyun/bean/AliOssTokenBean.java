/*
 * Serializable holder for storage credentials, the bucket names and the base URL; its fields are
 * public and set directly.
 */
package com.tellebex.common_module.aliyun.bean;

import java.io.Serializable;

public class AliOssTokenBean implements Serializable {
    public String accessKeyId;
    public String accessKeySecret;
    public String securityToken;
    public String bucketName;
    public String bucketNameCategory;
    public String baseUrl;
}
