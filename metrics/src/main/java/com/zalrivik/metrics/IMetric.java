/*
 * Contract for a metric computed from an Eclipse IAdaptable, read back as a string and observed
 * through registered value listeners.
 */
package com.zalrivik.metrics;

import org.eclipse.core.runtime.IAdaptable;

public interface IMetric {
    public String getValue();
    public void calculate(IAdaptable adaptable);
    public void addValueListener(IValueListener valueListener);
    public void dispose();
}
