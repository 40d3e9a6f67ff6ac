// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.components.YAxis): a left or right
// value axis; without a given maximum it leaves 10% room above the data.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    private final AxisDependency mAxisDependency;

    public YAxis(AxisDependency position) {
        mAxisDependency = position;
        mYOffset = 0f;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    @Override
    public void calculate(float dataMin, float dataMax) {
        super.calculate(dataMin, mCustomAxisMax ? dataMax : dataMax + Math.abs(dataMax - dataMin) * 0.1f);
    }
}
