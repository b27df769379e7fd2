package app.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 运行时可见的名称注解：一个主名称及若干备用名称。
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Alias {
    /**
     * 主名称
     */
    String value();

    /**
     * 备用名称，默认为空
     */
    String[] alternate() default {};
}
