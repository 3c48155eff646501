/*
 * Callback registered through IMetric.addValueListener, handed each new value as a string.
 */
package com.zalrivik.metrics;

public interface IValueListener {
    public void valueChanged(String newValue);
}
