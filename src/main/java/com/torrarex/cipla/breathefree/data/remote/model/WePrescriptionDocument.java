/*
 * Describes one prescribed item: the product document, duration, quantity, owned count, price,
 * status and date, plus a flag and a list of device-change records. All fields are boxed or
 * references, so each reads null until its setter runs, and getters hand back the stored objects
 * without copying.
 */
package com.torrarex.cipla.breathefree.data.remote.model;

import com.torrarex.cipla.breathefree.data.local.model.jsonfields.ChangeOfDeviceJson;

import java.util.List;

public class WePrescriptionDocument extends WeBaseEntity{

    /**
     * This flag and changeOfDeviceList are set independently and nothing here keeps them
     * consistent, so a true flag may come with a null or empty list.
     */
    private Boolean changeOfDevice;

    private WeProductDocument product;

    private Long duration;

    private Long quantity;

    private Long ownedRx;

    /**
     * Price is a Double while quantity and duration are Long; any total must be computed by the
     * caller, with null checks first to avoid unboxing failures.
     */
    private Double price;

    private String status;

    private Long date;

    private List<ChangeOfDeviceJson> changeOfDeviceList;

    public Boolean getChangeOfDevice() {
        return changeOfDevice;
    }

    public List<ChangeOfDeviceJson> getChangeOfDeviceList() {
        return changeOfDeviceList;
    }

    public Long getDate() {
        return date;
    }

    public Long getDuration() {
        return duration;
    }

    public Long getOwnedRx() {
        return ownedRx;
    }

    public Double getPrice() {
        return price;
    }

    public WeProductDocument getProduct() {
        return product;
    }

    public Long getQuantity() {
        return quantity;
    }

    public String getStatus() {
        return status;
    }

    public void setChangeOfDevice(Boolean changeOfDevice) {
        this.changeOfDevice = changeOfDevice;
    }

    public void setChangeOfDeviceList(List<ChangeOfDeviceJson> changeOfDeviceList) {
        this.changeOfDeviceList = changeOfDeviceList;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public void setOwnedRx(Long ownedRx) {
        this.ownedRx = ownedRx;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setProduct(WeProductDocument product) {
        this.product = product;
    }

    public void setQuantity(Long quantity) {
        this.quantity = quantity;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
