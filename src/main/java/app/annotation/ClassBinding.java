package app.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 运行时可见的注解，指定一个关联的类。
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ClassBinding {
    /**
     * 是否空值安全，默认为 true
     */
    boolean nullSafe() default true;

    /**
     * 关联的 Class 类型
     */
    Class value();
}
