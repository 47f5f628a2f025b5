/*
 * Holds a text label, two nullable Double values and a Float scale. The constructor sets them once
 * and only getters read them afterwards.
 */
package app.tables;

import java.io.Serializable;

public class LabeledValues implements Serializable {

    private String label;
    private Double firstValue;
    private Double secondValue;
    private Float scale;


    /**
     * Boxed types mean any argument may be null, and nothing here checks for that.
     */
    public LabeledValues(String label, Double firstValue, Double secondValue, Float scale) {
        this.label = label;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.scale = scale;
    }

    public Double getSecondValue() {
        return secondValue;
    }

    public String getLabel() {
        return label;
    }

    public Double getFirstValue() {
        return firstValue;
    }

    public Float getScale() {
        return scale;
    }
}
