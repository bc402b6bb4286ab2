/*
 * Unchecked wrapper that carries an underlying exception as its cause.
 */
package com.syviza.easinoteio.writer;

public class InvalidateDataException extends RuntimeException{

    public InvalidateDataException(Exception e){
        super(e);
    }
}
