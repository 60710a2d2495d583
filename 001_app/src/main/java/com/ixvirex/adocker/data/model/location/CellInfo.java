/*
 * A mutable record for one cellular tower entry, holding network codes, coordinates, radio type
 * and coverage statistics; Lombok generates a getter and setter for every field at compile time.
 * Every numeric field is boxed, so any of them may be null.
 */
package com.ixvirex.adocker.data.model.location;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CellInfo {

    private Integer mcc;
    private Integer net;
    private Integer area;
    private Integer cell;
    private Double lon;
    private Double lat;
    private Double new_lon;
    private Double new_lat;
    private String radio;
    private Integer range;
    private Integer samples;
    private Integer changeable;
    private Integer unit;
    private Integer created;
    private Integer averageSignal;
    private Integer updated;
    private Integer id;

}
