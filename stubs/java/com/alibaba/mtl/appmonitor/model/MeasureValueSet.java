// Stand-in for the Alibaba MTL monitor SDK, which isn't served: the measured values of a stat
// commit (name to number).
package com.alibaba.mtl.appmonitor.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class MeasureValueSet {

    private final Map<String, Double> values = new LinkedHashMap<>();

    public MeasureValueSet setValue(String name, double value) {
        values.put(name, value);
        return this;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
