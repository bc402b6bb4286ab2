package com.evrebex.synevel.display.element.select

/**
 * Element元素与框选轨迹的路径冲突关系
 */
enum class PathRelation(val value: String) {
    //  路径交叉
    INTERSECT("intersect"),
    // 路径包含
    INCLUSION("inclusion"),
    // 路径剥离
    DISSOCIATE("dissociate");
}
