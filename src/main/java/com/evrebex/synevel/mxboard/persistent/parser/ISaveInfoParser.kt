package com.evrebex.synevel.mxboard.persistent.parser

import com.evrebex.synevel.mxboard.persistent.converter.ISaveInfoConverter
import com.evrebex.synevel.mxboard.persistent.saveinfo.base.ElementSaveInfo
import java.io.File
import java.io.InputStream

/**
 * 信息解析
 */
interface ISaveInfoParser {

    /**
     * 注册自定义类型转换器
     * @param saveInfoConverter 自定义类型转换器
     * @param type 待转换的类型，数组和集合请使用[com.evrebex.synevel.mxboard.persistent.converter.json.JsonCollectionConverter]
     */
    fun registerSaveInfoConverter(saveInfoConverter: ISaveInfoConverter, type: Class<*>)

    /**
     * 为类名定义别名，方便在生成的xml文件和json中显示，例如：
     * 未增加别名时：
     *  <persistent.saveinfo.element.UserSaveInfo>
     *      <BoardGuid></BoardGuid>
     *      <DeviceInfo></DeviceInfo>
     *      <ExtGuid></ExtGuid>
     *      <Guid>9600a6bf-599f-4d0d-95ce-e375c8415cc0</Guid>
     *      <UserData></UserData>
     *   </persistent.saveinfo.element.UserSaveInfo>
     * 增加别名=UserSaveInfo后
     *  <UserSaveInfo>
     *      <BoardGuid></BoardGuid>
     *      <DeviceInfo></DeviceInfo>
     *      <ExtGuid></ExtGuid>
     *      <Guid>9600a6bf-599f-4d0d-95ce-e375c8415cc0</Guid>
     *      <UserData></UserData>
     *  </UserSaveInfo>
     *
     * 增加别名后，从源头上一定程度的约束了转换的类型（防止拼写错误等原因），而且清晰流畅
     *
     * 别名设置的时候需要注意，可以把自身类作为别名，例如UserSaveInfo，也可以跟属性名相同，例如Document,里面还有Document类型的成员变量,但是不推荐！！
     * 否则当解析遇到Document的标签名时，无法判断是Document本身还是Document成员变量, 最终只能解析为一个结果!
     *
     * @param alias 类的别名
     * @param type  设置了别名的类
     */
    fun aliasClass(alias: String, type: Class<*>)

    /**
     * 为类成员变量定义别名
     * @param alias  成员变量的别名
     * @param type 类
     * @param fieldName 成员变量名
     */
    fun aliasField(alias: String, type: Class<*>, fieldName: String)

    /**
     * 处理注解
     */
    fun processAnnotation(type: Class<*>)

    /**
     * 忽略保存类的某个某个字段
     * @param type 忽略的类
     * @param fieldName 需要忽略的字段
     */
    fun omitField(type: Class<*>, fieldName: String)

    /**
     * 字段作为属性
     * @param type 类型
     * @param fieldName 字段名
     */
    fun fieldAsAttribute(type: Class<*>, fieldName: String)

    /**
     * 增加隐式集合，只能在xml使用，json不支持
     */
    fun addImplicitCollection(type: Class<*>, fieldName: String, itemFieldName : String? = null, itemType : Class<*>? = null, keyFieldName : String? = null)

    /**
     * 忽略解析xml/json中的某个类型的[com.evrebex.synevel.mxboard.persistent.saveinfo.element]中的信息
     */
    fun addOmitElementsSaveInfo(vararg elementTypes: Class<out ElementSaveInfo>)

    /**
     * 移除忽略解析xml/json中的某个类型的[com.evrebex.synevel.mxboard.persistent.saveinfo.element]中的信息
     */
    fun removeOmitElementsSaveInfo(vararg elementTypes: Class<out ElementSaveInfo>)

    /**
     * 序列化 [SaveInfo] 到 xml 文件
     * @param saveInfo SaveInfo对象
     * @return xml文本字符串
     */
    fun <T> deparse(saveInfo: T): String


    /**
     * 从xml字符串反序列化为 [SaveInfo]
     * @param content  string类型的xml字符串信息
     * @return [SaveInfo] doc树信息
     */
    fun <T> parse(content: String): T

    /**
     * 从xml字符串反序列化为 [SaveInfo]
     * @param inputStream  input stream类型的xml流信息
     * @return [SaveInfo] doc树信息
     */
    @Throws(SaveInfoParserException::class)
    fun <T> parse(inputStream: InputStream): T

    /**
     * 从xml字符串反序列化为 [SaveInfo]
     * @param file  file类型的xml文件信息
     * @return [SaveInfo] doc树信息
     */
    @Throws(SaveInfoParserException::class)
    fun <T> parse(file: File): T
}
