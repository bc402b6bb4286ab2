/*
 * Builds a TreeNode tree from SAX events. Each element start creates a node, attaches it under the
 * node on top of the stack (or makes it the root), and pushes it, and each element end pops it.
 * Non-blank text becomes the top node's value and is also passed to an optional callback.
 * startDocument must run first because it creates the stack. Calling setTerminated(true) makes the
 * next element start throw SAXTerminatorException, which ends the parse.
 */
package com.syviza.easinoteio.reader;

import android.text.TextUtils;

import app.model.TreeNode;

import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XmlTreeHandler extends DefaultHandler {
    private StringBuilder textBuffer = new StringBuilder();
    private TreeNode rootNode;
    private Stack<TreeNode> nodeStack;

    /**
     * Checked only when an element starts, so text and end events still run until the next start
     * tag.
     */
    private boolean terminated = false;//是否需要尽早完成幻灯片解析

    public interface ParseCallback {
        void onElementStart(String elementName);

        void onText(String text);

    }

    private ParseCallback callback; // 保持对回调接口的引用


    @Override
    public void startDocument() throws SAXException {
        System.out.println("\u2026\u2026\u2026\u2026开始解析文档\u2026\u2026\u2026\u2026\n");
        nodeStack = new Stack<>();
    }

    @Override
    public void endDocument() throws SAXException {
        System.out.println("\n\u2026\u2026\u2026\u2026结束解析文档\u2026\u2026\u2026\u2026");
        System.out.println("\n\u2026\u2026\u2026\u2026Stack size \u2026\u2026\u2026\u2026" + nodeStack.size());
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        if (terminated) throw new SAXTerminatorException();//尽早结束此幻灯片解析
        if (callback != null) {
            callback.onElementStart(qName); // 调用回调方法，传递开始的元素名
        }
        // Clearing here keeps a parent's text from being prepended to its first child's text.
        textBuffer.setLength(0);
        if (rootNode == null) {
            rootNode = new TreeNode();
            rootNode.name = qName;
            nodeStack.push(rootNode);
        } else {
            TreeNode node = new TreeNode();
            node.name = qName;
            TreeNode parent = nodeStack.peek();
            parent.children.add(node);
            nodeStack.push(node);
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        // A text run may arrive in several calls, so the buffer accumulates. For "ab" delivered as
        // "a" then "b", onText gets "a" and then "ab", and the node's value ends as "ab".
        String contents = textBuffer.append(ch, start, length).toString();
        // A whitespace-only run is discarded and leaves the node's value unchanged.
        if (TextUtils.isEmpty(contents.trim()) || contents.equals("\n")) {
            textBuffer.setLength(0);
        } else {
            if (callback != null) {
                callback.onText(contents); // 调用回调方法，传递文本内容
            }
            TreeNode node = nodeStack.peek();
            node.value = contents;
        }
    }


    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // The buffer is reset so that text after a closing tag starts fresh. If that text is
        // non-blank, it replaces the parent's earlier value.
        textBuffer.setLength(0);
        nodeStack.pop();
    }

    public TreeNode getRootNode() {
        return rootNode;
    }

    public void setTerminated(boolean t) {
        terminated = t;
    }

    public boolean isTerminated() {
        return terminated;
    }

    public void setCallback(ParseCallback callback) {
        this.callback = callback;
    }
}
