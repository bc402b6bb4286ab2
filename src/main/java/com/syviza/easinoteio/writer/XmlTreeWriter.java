package com.syviza.easinoteio.writer;

import android.text.TextUtils;

import app.model.TreeNode;

import java.io.File;
import java.util.ArrayList;

public class XmlTreeWriter {

    private XmlWriter xmlWriter;
    private int depth = 0;

    /**
     * Missing parent directories are created and any existing file is deleted before the header is
     * written.
     */
    public XmlTreeWriter(String path){
        File file = new File(path);
        if(!file.getParentFile().exists()){
            file.getParentFile().mkdirs();
        }
        if (file.exists()) {
            file.delete();
        }
        xmlWriter = new XmlWriter(path);
        xmlWriter.writeHeader();
    }

    /**
     * Each node starts on a new line with four spaces per depth level. A node with a non-empty
     * value and no children is written and closed on that line.
     */
    public void writeNode(TreeNode node){
        xmlWriter.writeChar('\n');
        writeIndent(depth);
        xmlWriter.startTag(node.name);
        ArrayList<TreeNode> children = node.children;
        boolean hasChildren = children != null && children.size() > 0;
        if(!TextUtils.isEmpty(node.value)){
        	xmlWriter.writeText(node.value);
        	if(!hasChildren) xmlWriter.endTag(node.name);
        }
        if(hasChildren){
            depth ++;
            for(TreeNode child : node.children){
                writeNode(child);
            }
            depth --;
        }
        // Nodes without a value, or with children, are closed on their own line after their children.
        if(TextUtils.isEmpty(node.value) || hasChildren) {
	        xmlWriter.writeChar('\n');
	        writeIndent(depth);
	        xmlWriter.endTag(node.name);
        }
    }

    private void writeIndent(int depth){
        while (depth > 0){
            xmlWriter.writeText("    ");
            depth --;
        }
    }

    /**
     * Buffered output reaches the file only when this is called.
     */
    public void finish(){
        xmlWriter.close();
    }
}
