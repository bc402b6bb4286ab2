package com.evrebex.myou.update.json;

/**
 * Kinds of tokens in a JSON stream.
 */
public enum JsonToken {
  BEGIN_ARRAY, END_ARRAY, BEGIN_OBJECT, END_OBJECT, NAME, STRING, NUMBER,

  BOOLEAN, NULL, END_DOCUMENT;
}
