/*
 * An immutable value: Lombok generates getters only and a constructor that takes name, address,
 * latitude and longitude in that order.
 */
package com.ixvirex.adocker.data.model.location;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * A place kept in the location history: an optional name, its address and its coordinates.
 */
@Getter
@AllArgsConstructor
public class AddressInfo {

    private String name;
    private String address;
    private double latitude;
    private double longitude;
}
