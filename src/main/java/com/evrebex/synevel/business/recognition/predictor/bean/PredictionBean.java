/*
 * Declares an empty class with no fields or methods.
 */
package com.evrebex.synevel.business.recognition.predictor.bean;

public class PredictionBean {
}
