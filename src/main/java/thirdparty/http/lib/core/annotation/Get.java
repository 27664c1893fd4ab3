/*
 * Class-level annotation kept at runtime that carries a GET path. ApiImpl reads it by reflection,
 * and @Post on the same class overrides it.
 */
package thirdparty.http.lib.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Get请求的接口路径, 由ApiImpl在请求时读取
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Get
{
    String value();
}
