/*
 * Holds one XML node, with a name, optional text and child nodes, and offers two outputs: writing
 * the whole subtree through an XmlTreeWriter, or converting it recursively into SaveInfo objects.
 */
package app.model;

import com.syviza.easinoteio.writer.XmlTreeWriter;

import java.util.ArrayList;

/**
 * 描述：XML出入口 XML的节点结构，树结构
 */
public class TreeNode {
    public String name;
    public String value;
    /**
     * 默认不为null 子节点
     * 可以不存在子节点
     */
    public ArrayList<TreeNode> children;

    public TreeNode() {
        children = new ArrayList<TreeNode>();
    }

    /**
     * 保存内容
     * @param filename 文件名
     */
    public void saveToFile(String filename) {
        XmlTreeWriter writer = new XmlTreeWriter(filename);
        writer.writeNode(this);
        writer.finish();
    }

    /**
     * 获得存储内容。
     * @return SaveInfo 存储内容
     */
    public SaveInfo toSaveInfo() {
        SaveInfo info = new SaveInfo();
        // 保存信息的对象
        info.className = name;
        info.value = value;

        if (children != null) {
            for (TreeNode node : children) {
                // A leaf child (one with no children of its own) becomes an attribute keyed by its
                // name, and is skipped when its value is null. A child that has children becomes a
                // list of its converted children under its name, and its own value is not kept.
                if (node.children == null || node.children.isEmpty()) {
                    if (node.value != null) {
                        // 属性
                        info.attributes.put(node.name, node.value);
                    }
                } else {
                    ArrayList<SaveInfo> list = new ArrayList<SaveInfo>();
                    for (TreeNode item : node.children) {
                        list.add(item.toSaveInfo());
                    }
                    info.children.put(node.name, list);
                }
            }
        }

        return info;
    }

    /**
     * Matches either a String equal to name or another TreeNode with the same name; value and
     * children are not compared.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof String) {
            return ((String) obj).equals(name);
        }

        if (obj instanceof TreeNode) {
            return ((TreeNode) obj).name.equals(name);
        }

        return false;
    }
}
