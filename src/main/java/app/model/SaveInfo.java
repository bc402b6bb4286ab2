/*
 * Holds one node of a saved object tree: a class key, a value, string attributes and named lists
 * of child nodes. A random UUID gives each node its identity. toNode turns the tree into TreeNode
 * form, and newSavable builds a live object from the class key.
 */
package app.model;

import android.text.TextUtils;

import app.draw.element.ElementRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

/**
 * 序列化信息
 * 存储读取
 */
public class SaveInfo{
    public String className;
    public String uuid;
    public String value;
    public HashMap<String, String> attributes;
    /**
     * 子类节点 目前假设 子类都是列表
     */
    public HashMap<String, ArrayList<SaveInfo>> children;

    public SaveInfo() {
        attributes = new HashMap<>();
        children = new HashMap<>();
        // A fresh random id per instance, so two separately built SaveInfo objects are not equal
        // unless one's uuid is assigned from the other's.
        uuid = UUID.randomUUID().toString();
    }

    public TreeNode toNode() {
        TreeNode root = new TreeNode();
        root.name = className;
        root.value = value;

        for (String key : attributes.keySet()) {
            if (!root.children.contains(key)) {
                TreeNode node = new TreeNode();
                node.name = key;
                node.value = attributes.get(key);
                node.children = null;
                root.children.add(node);
            }
        }

        // Each child key becomes one TreeNode whose children are the converted list items; null
        // items are skipped, and an OutOfMemoryError while converting this level makes the call
        // return null instead of throwing.
        for (String key : children.keySet()) {
            try {
                TreeNode node = new TreeNode();
                node.name = key;
                node.value = null;

                ArrayList<SaveInfo> val = children.get(key);
                for (SaveInfo item : val) {
                    if (item == null) {
                        continue;
                    }

                    try {
                        node.children.add(item.toNode());
                    } catch (OutOfMemoryError error) {
                        return null;
                    }
                }

                root.children.add(node);
            } catch (OutOfMemoryError error) {
                return null;
            }
        }

        return root;
    }

    /**
     * Returns null when className is empty, when the registry gives no class name, or when loading
     * or no-argument instantiation fails; otherwise the new object is handed this SaveInfo.
     */
    public Savable newSavable() {
        Savable result = null;
        try {
            if (!TextUtils.isEmpty(className)) {
                Class<?> cls;
                String clsName = ElementRegistry.lookupClassName(className);

                if (!TextUtils.isEmpty(clsName)) {
                    cls = Class.forName(clsName);
                    result = (Savable) cls.newInstance();
                    result.setSaveInfo(this);
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public int hashCode() {
        return uuid.hashCode();
    }

    /**
     * Identity is the uuid alone, matching hashCode; since uuid is a public field, changing it
     * while the object sits in a hash-based collection makes it unfindable there.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SaveInfo) {
            return uuid.equals(((SaveInfo) obj).uuid);
        }
        return false;
    }
}
