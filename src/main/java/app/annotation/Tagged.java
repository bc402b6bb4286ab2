package app.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 描述：自定义注解
 */

@Retention(RetentionPolicy.RUNTIME) // 注解会在class字节码文件中存在，在jvm中也会存在
/**
 * ElementTypeCONSTRUCTOR 构造器声明
 * ElementTypeFIELD 成员 包括：枚举常量
 * ElementTypeLOCAL_VARIABLE 用于描述局部变量
 * ElementTypeMETHOD 方法
 * ElementTypePACKAGE 用于描述包
 * ElementTypeTYPE 用于描述类、接口(包括注解类型) 或enum
 * 设置注解生命周期属性，属性值可以是：
 * 1、SOURCE:注解将被编译器丢弃
 *
 * 2、CLASS:注解在class文件中可用，但会被JVM丢弃
 *
 * 3、RUNTIME:JVM在运行期间会保留注解，因此可以使用反射机制读取注解信息。
 */
@Target({ElementType.TYPE})
// 设置注解作用的目标类型，此处设置注解作用在类上
public @interface Tagged {
    /**
     * 设置属性，如果设置了默认值，在使用注解时，tag属性可以不设置
     */
    String tag() default "";
}
