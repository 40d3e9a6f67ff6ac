/*
 * Carries a picked car brand, model and model id.
 */
package com.talnobex.evcharge.network.event;

public class PickerCarBrandModelEvent {

    private String brand;

    private String model;

    private String modelId;

    /**
     * The arguments come in modelId, model, brand order, the reverse of the field listing, so
     * swapping two of them still compiles.
     */
    public PickerCarBrandModelEvent(String modelId, String model, String brand) {
        this.modelId = modelId;
        this.model = model;
        this.brand = brand;
    }

    public String getBrand() {
        return brand;
    }

    public String getModel() {
        return model;
    }

    public String getmodelId() {
        return modelId;
    }
}
