// Stands in for the virtual-app engine's fake cell-tower record (location area and cell id).
package com.ixvirex.adocker.virtual.remote.vloc;

public class VCell {

    /** Location area code. */
    public int area;
    /** Cell id. */
    public int cell;

    public VCell() {
    }

    @Override
    public String toString() {
        return "VCell{area=" + area + ", cell=" + cell + "}";
    }
}
