/*
 * Pairs an integer result code with a message string from a shell command. The public constructor
 * sets both values, and the setters let a caller replace either one afterwards.
 */
package com.renvivex.sdk.model;

/**
 * Shell命令后加上特殊返回值的结果模型
 *
 */
public class SDKShellResult {
    private int result;
    private String message;

    private SDKShellResult() {
    }

    public SDKShellResult(int result, String message) {
        this();
        this.result = result;
        this.message = message;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
